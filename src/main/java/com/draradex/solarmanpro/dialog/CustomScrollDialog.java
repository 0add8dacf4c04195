/*
 * Builds a themed information dialog with a title, a message capped at twelve visible lines that
 * the user can drag to scroll, and a single button. Builder gathers the texts and the click
 * listener through chained setters, and create() inflates the layout, fills and wires its views
 * and returns a dialog the caller still has to show. Texts are read once, inside create(). The
 * button's listener is read from the builder only when the button is clicked.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.trannergypro.R;

/**
 * Information dialog for a long text: a title, a message that scrolls inside the dialog and one
 * button. It is built only through Builder.
 */
public class CustomScrollDialog extends Dialog {

    /**
     * Lines of the message shown at once; longer texts scroll.
     */
    private static final int MESSAGE_MAX_LINES = 12;

    /**
     * The theme is a style resource id handed to Dialog; create() always passes
     * AlertActivity_AlertStyle.
     */
    public CustomScrollDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Defaults: the back key cancels the dialog, a touch outside does not.
     */
    public static class Builder {
        /**
         * The same context inflates the layout and owns the dialog. The text fields stay null
         * unless set, and TextView shows a null text as empty.
         */
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The listener may be null, in which case the button only dismisses. The anonymous click
         * handler reads this field at click time, so calling this again after create() changes the
         * listener but not the button text.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Uses the custom_tips_dialog layout with its negative button and divider hidden. The
         * button runs the listener, then dismisses the dialog.
         */
        public CustomScrollDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomScrollDialog dialog = new CustomScrollDialog(context,
                    com.draradex.rxwidget.R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // Inflated with no parent, so the root's own layout params are dropped; setContentView
            // below supplies full width and wrapped height instead.
            View layout = inflater.inflate(R.layout.custom_tips_dialog, null);

            ((TextView) layout.findViewById(com.draradex.rxwidget.R.id.tvTitle)).setText(title);

            TextView tvMessage = (TextView) layout.findViewById(com.draradex.rxwidget.R.id.tvMessage);
            tvMessage.setText(message);
            // maxLines alone would cut off text past twelve lines; the ScrollingMovementMethod on
            // the next line lets the TextView itself scroll the rest.
            tvMessage.setMaxLines(MESSAGE_MAX_LINES);
            tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

            layout.findViewById(com.draradex.rxwidget.R.id.btnNegative).setVisibility(View.GONE);
            layout.findViewById(com.draradex.rxwidget.R.id.line).setVisibility(View.GONE);
            Button btnPositive = (Button) layout.findViewById(com.draradex.rxwidget.R.id.btnPositive);
            btnPositive.setBackgroundResource(com.draradex.rxwidget.R.drawable.selector_btn_choose_or_not_bottom);
            btnPositive.setText(positiveButtonText);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        // The dialog and BUTTON_POSITIVE are passed in the same form AlertDialog
                        // uses, so listeners written for AlertDialog work unchanged.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // The listener runs before dismiss. dismiss can throw IllegalArgumentException
                    // when the dialog's window is no longer attached, for example once its
                    // activity has gone; the exception goes to ExceptionUtil rather than crashing
                    // the click.
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        ExceptionUtil.handleException(e);
                    }
                }
            });
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Returned without being shown; the caller calls show().
            return dialog;
        }
    }
}
