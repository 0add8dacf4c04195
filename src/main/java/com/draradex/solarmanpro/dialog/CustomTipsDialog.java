/*
 * Builds a themed tip dialog with up to two buttons from a custom layout. Callers configure a
 * CustomTipsDialog.Builder with fluent setters that only store values. create() then inflates the
 * layout, fills the title, buttons and message, hides whichever parts were left unset, and returns
 * the dialog without showing it, so show() must still be called. A button listener receives the
 * dialog and the matching DialogInterface constant, and the dialog then dismisses itself.
 * showConnectWiFiManuallyDialog is a ready-made use of the builder that offers either a jump to
 * the system Wi-Fi settings or a continue action.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.trannergypro.R;

public class CustomTipsDialog extends Dialog {

    public CustomTipsDialog(Context context, boolean cancelable,
                            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomTipsDialog(Context context, int style) {
        super(context, style);
    }

    public CustomTipsDialog(Context context) {
        super(context);
    }

    /**
     * The positive button opens the system Wi-Fi settings screen for a result and the negative
     * button runs connectedAction; either one then dismisses the dialog through the builder's
     * click handler. The message becomes the dialog title and no message body is set, so create()
     * hides the content area. Button labels are read from the application context, not from the
     * activity.
     */
    public static void showConnectWiFiManuallyDialog(final Activity activity, String message, final Runnable connectedAction) {
        Builder builder = new Builder(activity);
        builder.setTitle(message).setPositiveButton(MyApplication.getAppContext().getResources().getString(R.string.custom_alert_dialog_1),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_WIFI_SETTINGS);
                        // 13 is the request code the activity gets back in onActivityResult when
                        // the user leaves the settings screen.
                        activity.startActivityForResult(intent, 13);
                    }
                }).setNegativeButton(MyApplication.getAppContext().getResources().getString(R.string.custom_alert_dialog_2),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        // connectedAction is called with no null check, so callers must pass a
                        // non-null Runnable.
                        connectedAction.run();
                    }
                }).create().show();
    }

    /**
     * Collects dialog settings; nothing is inflated until create(), and each create() call builds
     * a new dialog from the values stored at that moment.
     */
    public static class Builder {

        private Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private boolean canCancelByBackKey;
        private boolean canCancelOnTouchOutSide;
        private android.content.DialogInterface.OnClickListener positiveButtonClickListener;
        private android.content.DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * Defaults: the back key cancels the dialog, and a touch outside it does not.
         */
        public Builder(Context context) {
            this.canCancelOnTouchOutSide = false;
            this.canCancelByBackKey = true;
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelByBackKey(boolean isCan) {
            this.canCancelByBackKey = isCan;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean isCan) {
            this.canCancelOnTouchOutSide = isCan;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The content view is used only when no message is set; a non-null message takes priority
         * and this view is then ignored.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Returns a new, unshown dialog on each call. When a button's text is null, that button
         * and the line view are hidden, and the other button gets the
         * selector_btn_choose_or_not_bottom background. A message fills tvMessage. With no
         * message, a content view replaces the children of lyContent; with neither, lyContent is
         * hidden. For example, when only setNegativeButton was called, btnPositive and line are
         * GONE and btnNegative gets that background.
         */
        public CustomTipsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomTipsDialog dialog = new CustomTipsDialog(context,
                    com.draradex.rxwidget.R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            // Inflated with no parent, so the root's XML layout parameters are dropped and the
            // ViewGroup.LayoutParams passed to addContentView below set the size instead.
            View layout = inflater.inflate(R.layout.custom_tips_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(com.draradex.rxwidget.R.id.tvTitle)).setText(this.title);
            // The line view is hidden whenever either button text is null.
            View line = layout.findViewById(com.draradex.rxwidget.R.id.line);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive))
                        .setText(positiveButtonText);
                // A button with text but no listener is visible but has no click handler, so
                // tapping it calls nothing and does not dismiss the dialog.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener runs before dismiss, so it is called while the
                                    // dialog is still open; an IllegalArgumentException from
                                    // dismiss is passed to ExceptionUtil instead of propagating.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        ExceptionUtil.handleException(e);
                                    }
                                }
                            });
                }
            } else {
                // Runs when no positive text was set; btnNegative gets the bottom background even
                // if the next block hides it too, which happens when both texts are null.
                layout.findViewById(com.draradex.rxwidget.R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative))
                        .setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Reports BUTTON_NEGATIVE and keeps the same order as the
                                    // positive handler: run the listener, then dismiss.
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        ExceptionUtil.handleException(e);
                                    }
                                }
                            });
                }
            } else {
                layout.findViewById(com.draradex.rxwidget.R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive))
                        .setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(com.draradex.rxwidget.R.id.tvMessage))
                        .setText(message);
            } else {
                // With no message and no content view the whole content area is hidden.
                if (contentView == null) {
                    ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent))
                            .setVisibility(View.GONE);
                } else {
                    ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent))
                            .removeAllViews();
                    ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent))
                            .addView(contentView, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            // setContentView replaces the window content with this layout, the last step before
            // the unshown dialog is returned.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
