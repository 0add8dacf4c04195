/*
 * Builds a themed dialog that asks the user to pick one of two radio options, with a title,
 * optional extra content and up to two buttons. Builder collects labels, buttons, a starting mode
 * and a choice listener. create inflates the app's radio layout, preselects an option from mode
 * and wires the buttons. On the positive button the click listener runs, the dialog is dismissed,
 * and then the choice is reported as 1 or 2 through OnCheckTypeListener. Style, title, button and
 * content ids come from the rxwidget library's R, while the layout, radio group and radio buttons
 * come from the app's R.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.util.ExceptionUtil;

public class CustomRadioDialog extends Dialog {

    public CustomRadioDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomRadioDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomRadioDialog(Context context) {
        super(context);
    }

    /**
     * Null fields count as absent in create: a null button text hides that button, and a null
     * option label keeps the layout's own text. Later setter calls replace earlier ones.
     */
    public static class Builder {
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;
        private Context context;
        private String title;
        private String message1;
        private String message2;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;
        /**
         * Only the value 2 selects the second option at the start. 0, which is the default, and
         * every other value select the first.
         */
        private int mode;
        /**
         * Set only through setPositiveButton, so a choice is reported only when a positive button
         * with a click listener exists.
         */
        private OnCheckTypeListener mListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public Builder setMessage2(String message) {
            this.message2 = message;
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

        public Builder setMessage1(int message) {
            this.message1 = (String) context.getText(message);
            return this;
        }

        public Builder setMessage2(int message) {
            this.message2 = (String) context.getText(message);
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
                                         DialogInterface.OnClickListener listener,
                                         OnCheckTypeListener mListener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            this.mListener = mListener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener,
                                         OnCheckTypeListener mListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            this.mListener = mListener;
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

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Each call inflates a fresh layout and dialog. The preselection happens before the
         * buttons are wired, so the listener sees mode's choice if the user changes nothing.
         */
        public CustomRadioDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomRadioDialog dialog = new CustomRadioDialog(context, R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);

            final View layout = inflater.inflate(com.draradex.trannergypro.R.layout.custom_radio_dialog, null);
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView)layout.findViewById(R.id.tvTitle)).setText(title);

            View line = layout.findViewById(R.id.line);
            // Declared final because the positive click handler reads the checked id when the
            // button is pressed, not when the dialog is built.
            final RadioGroup rgCheck = (RadioGroup) layout.findViewById(com.draradex.trannergypro.R.id.rgCheck);
            RadioButton rBtn1 = (RadioButton) layout.findViewById(com.draradex.trannergypro.R.id.rBtn1);
            RadioButton rBtn2 = (RadioButton) layout.findViewById(com.draradex.trannergypro.R.id.rBtn2);

            if (mode == 2) {
                rgCheck.check(com.draradex.trannergypro.R.id.rBtn2);
            } else {
                rgCheck.check(com.draradex.trannergypro.R.id.rBtn1);
            }
            //处理按钮
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btnPositive))
                        .setText(positiveButtonText);
                // With no click listener the positive button gets no handler here, so neither the
                // click listener nor mListener is ever called.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    // dismiss may throw IllegalArgumentException when the window
                                    // is already detached. The exception goes to ExceptionUtil, so
                                    // the choice below is still reported.
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        ExceptionUtil.handleException(e);
                                    }

                                    if (rgCheck != null) {
                                        if (mListener != null) {
                                            // The checked id maps rBtn1 to 1 and anything else to
                                            // 2, including no selection. Example: mode 2
                                            // preselects rBtn2; if the user taps rBtn1 and then
                                            // the positive button, the listener receives 1.
                                            int strType = rgCheck.getCheckedRadioButtonId() == com.draradex.trannergypro.R.id.rBtn1 ? 1 : 2;
                                            mListener.onInPutStringCompleted(strType);
                                        }
                                    }
                                }
                            });
                }
            } else {
                // With only the negative button left, the divider is hidden and that button takes
                // the selector_btn_choose_or_not_bottom background.
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btnNegative))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The negative path reports no choice; only its click listener
                                    // runs before the dialog is dismissed.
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
                // If neither text is set, both buttons are hidden, and cancelling is the only way
                // the user can leave the dialog.
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            //处理内容
            if (message1 != null) {
                rBtn1.setText(message1);
            }
            if (message2 != null) {
                rBtn2.setText(message2);
            }
            // A content view replaces whatever lyContent holds in the layout. Without one,
            // lyContent is left as inflated rather than hidden.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // The layout becomes the dialog's content only after every part of it has been set.
            dialog.setContentView(layout);
            return dialog;
        }
    }

    /**
     * Receives the chosen option after the dialog has been dismissed: 1 for the first radio
     * button, 2 otherwise.
     */
    public interface OnCheckTypeListener {
        void onInPutStringCompleted(int type);
    }



}
