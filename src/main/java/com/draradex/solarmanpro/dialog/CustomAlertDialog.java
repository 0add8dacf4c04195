/*
 * Builds a themed alert dialog with a title, either a message or a custom view, and up to two
 * buttons, and offers a ready-made Wi-Fi prompt. Builder collects settings through chained
 * setters. create inflates the library layout, fills it, hides whatever was not supplied and wires
 * each button to call its listener and then dismiss. showConnectWiFiManuallyDialog uses the
 * Builder either to open the system Wi-Fi settings on the positive button or to run a fallback on
 * the negative one.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.trannergypro.R;

public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomAlertDialog(Context context) {
        super(context);
    }

    /**
     * Fields stay null until their setters run, and create treats null as absent: a null button
     * text hides that button, and a null message falls back to the content view. Setters overwrite
     * earlier calls, so the last call wins.
     */
    public static class Builder {
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;
        private Context context;
        private String title;
        /**
         * Kept as a CharSequence so that setMessage(CharSequence) can carry styled text through to
         * the TextView.
         */
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelByBackKey(boolean isCan){
            canCancelByBackKey = isCan;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean isCan) {
            canCancelOnTouchOutSide = isCan;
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

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Builds a new dialog and inflates a new layout on every call, so one Builder can produce
         * several dialogs with the same settings, unless a content view is set, since a view can
         * have only one parent.
         */
        public CustomAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Style and layout ids come from the com.draradex.rxwidget library's R, not the app's R.
            final CustomAlertDialog dialog = new CustomAlertDialog(context,com.draradex.rxwidget.R.style.AlertActivity_AlertStyle);
            // Cancelling with the back key is allowed by default and cancelling by an outside
            // touch is not, unless the Builder setters changed them.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);

            final View layout = inflater.inflate(com.draradex.rxwidget.R.layout.custom_alert_dialog, null);
            // The layout is attached at full width and wrapped height before any of its views are
            // filled.
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView)layout.findViewById(com.draradex.rxwidget.R.id.tvTitle)).setText(title);

            // The divider between the two buttons is hidden whenever either button is missing.
            View line = layout.findViewById(com.draradex.rxwidget.R.id.line);

            //处理按钮
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive))
                        .setText(positiveButtonText);
                // Without a listener the button shows its text but gets no handler here, so a tap
                // neither calls back nor dismisses.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The callback runs before dismiss, so it still sees the
                                    // dialog open. dismiss can throw IllegalArgumentException when
                                    // the window is already detached; that exception goes to
                                    // ExceptionUtil instead of crashing the click.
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
                // With only the negative button left, it gets the
                // selector_btn_choose_or_not_bottom background instead of its layout default. If
                // neither text is set, both buttons end up hidden and the dialog has no buttons.
                layout.findViewById(com.draradex.rxwidget.R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative)).setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            }
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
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
                // Mirrors the positive case. The background is applied to the positive button even
                // when that button is itself hidden.
                layout.findViewById(com.draradex.rxwidget.R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive)).setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            }

            //处理内容
            if (message != null) {
                ((TextView) layout.findViewById(com.draradex.rxwidget.R.id.tvMessage))
                        .setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                ((LinearLayout) layout.findViewById(com.draradex.rxwidget.R.id.lyContent))
                        .setVisibility(View.GONE);
            }

            // A message takes precedence: when both a message and a content view are set, the
            // content view is ignored. When neither is set, the content area is hidden, leaving
            // only the title and buttons. The layout becomes the content view last, once every
            // part is configured.
            dialog.setContentView(layout);
            return dialog;
        }
    }


    /**
     * Shows the prompt at once on activity, using message as the title and no body. The positive
     * button starts the system Wi-Fi settings screen for a result, so the outcome returns to
     * activity's onActivityResult with request code 13. The negative button runs failRunnable,
     * which must be non-null. Both buttons dismiss the dialog after their action.
     */
    public static void showConnectWiFiManuallyDialog(final Activity activity, String message, final Runnable failRunnable) {
        new CustomAlertDialog.Builder(activity)
                .setTitle(message)
                .setPositiveButton(MyApplication.getAppContext().getResources().getString(R.string.custom_alert_dialog_1),
                        new OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                activity.startActivityForResult(new Intent(
                                                Settings.ACTION_WIFI_SETTINGS),
                                        13);
                            }

                        })
                .setNegativeButton(MyApplication.getAppContext().getResources().getString(R.string.custom_alert_dialog_2),
                        new OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                failRunnable.run();
                            }
                        }).create().show();
    }
}
