/*
 * Builds an update notice dialog with a single confirm button. The Builder only stores the title,
 * message, start and end times, type, range and button settings. create() inflates
 * update_notice_dialog, formats the times through DateTimeUtil, and gets the type and range text
 * from UpdateNoticeUtil. It then fills the views and returns the dialog without showing it. The
 * button dismisses the dialog first and then reports to the optional listener.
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
import android.widget.TextView;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;

import java.util.TimeZone;

public class UpdateNoticeDialog extends Dialog {

    public UpdateNoticeDialog(Context context, boolean cancelable,
                              OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UpdateNoticeDialog(Context context, int style) {
        super(context, style);
    }

    public UpdateNoticeDialog(Context context) {
        super(context);
    }

    /**
     * The TextView and Button fields are rebound on every create(), so they always refer to the
     * views of the most recently created dialog.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String buttonText;
        private String updateMessage;
        /**
         * Times are long values passed to DateTimeUtil together with GMT and the device default
         * time zone; a time that is never set stays 0 and is still formatted.
         */
        private long updateStartTime;
        private long updateEndTime;
        /**
         * Stays 0 when setUpdateType is not called; UpdateNoticeUtil turns the int into both the
         * display text and the tips.
         */
        private int updateType;
        private String updateRange;
        private boolean canCancelByBackKey;
        private boolean canCancelOnTouchOutSide;
        private android.content.DialogInterface.OnClickListener buttonClickListener;

        private TextView tvUpdateTitle;
        private TextView tvUpdateTips;
        private TextView tvUpdateTime;
        private TextView tvUpdateType;
        private TextView tvUpdateTypeTips;
        private TextView tvUpdateRange;
        private TextView tvUpdateMsg;
        private Button btnOk;
        private LinearLayout lyContent;
        private LinearLayout lyTime;
        private LinearLayout lyType;
        private LinearLayout lyRange;
        private LinearLayout lyMsg;

        /**
         * Same defaults as CustomTipsDialog.Builder: the back key cancels the dialog, and a touch
         * outside it does not.
         */
        public Builder(Context context) {
            this.canCancelOnTouchOutSide = false;
            this.canCancelByBackKey = true;
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUpdateMsg(int msg) {
            this.updateMessage = (String) context.getText(msg);
            return this;
        }

        public Builder setUpdateMsg(String msg) {
            this.updateMessage = msg;
            return this;
        }

        public Builder setUpdateStartTime(long time) {
            this.updateStartTime = time;
            return this;
        }

        public Builder setUpdateEndTime(long time) {
            this.updateEndTime = time;
            return this;
        }

        public Builder setUpdateType(int Type) {
            this.updateType = Type;
            return this;
        }

        public Builder setUpdateRange(String Range) {
            this.updateRange = Range;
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

        /**
         * The listener is optional; create() checks it for null before calling it.
         */
        public Builder setButtonStrAndListener(String text,
                                               android.content.DialogInterface.OnClickListener listener) {
            this.buttonText = text;
            this.buttonClickListener = listener;
            return this;
        }

        public Builder setButtonStrAndListener(int Text,
                                               android.content.DialogInterface.OnClickListener listener) {
            this.buttonText = (String) context.getText(Text);
            this.buttonClickListener = listener;
            return this;
        }

        /**
         * Unlike CustomTipsDialog, nothing is hidden here: every view is filled whichever setters
         * were called, and StringUtil.formatStr is given "--" for the title, message and button
         * text.
         */
        public UpdateNoticeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final UpdateNoticeDialog dialog = new UpdateNoticeDialog(context,
                    R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(com.draradex.trannergypro.R.layout.update_notice_dialog, null);

            // The layout was inflated without a parent, so these parameters set its size: full
            // width, with height wrapped to content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // find the views
            tvUpdateTitle = (TextView) layout.findViewById(com.draradex.trannergypro.R.id.tvUpdateTitle);
            tvUpdateTips = (TextView) layout.findViewById(com.draradex.trannergypro.R.id.tvUpdateTips);
            tvUpdateTime = (TextView) layout.findViewById(com.draradex.trannergypro.R.id.tvUpdateTime);
            tvUpdateType = (TextView) layout.findViewById(com.draradex.trannergypro.R.id.tvUpdateType);
            tvUpdateTypeTips = (TextView) layout.findViewById(com.draradex.trannergypro.R.id.tvUpdateTypeTips);
            tvUpdateRange = (TextView) layout.findViewById(com.draradex.trannergypro.R.id.tvUpdateRange);
            tvUpdateMsg = (TextView) layout.findViewById(com.draradex.trannergypro.R.id.tvUpdateMsg);
            btnOk = (Button) layout.findViewById(com.draradex.trannergypro.R.id.btnOk);
            //init views
            tvUpdateTitle.setText(StringUtil.formatStr(title, "--"));
            // Both times use the pattern "yyyy/MM/dd HH:mm" and are joined below with a hyphen for
            // tvUpdateTime.
            String strStartTime = DateTimeUtil.getDateTimeFromTimeInMillis(updateStartTime, "yyyy/MM/dd HH:mm", TimeZone.getTimeZone("GMT"), TimeZone.getDefault());
            String strEndTime = DateTimeUtil.getDateTimeFromTimeInMillis(updateEndTime, "yyyy/MM/dd HH:mm", TimeZone.getTimeZone("GMT"), TimeZone.getDefault());
            String strType = UpdateNoticeUtil.getUpdateNoticeTypeStr(updateType);
            String strUpdateRange = UpdateNoticeUtil.getUpdateNoticeRange(updateRange);
            // The same format string gets its four arguments in two orders. When AppUtil.getLanInt
            // returns 1, the order is start, end, range, type; any other value puts type first,
            // then start, end and range. A change to update_notice_dialog_2 has to keep both
            // orders matching its placeholders.
            if(AppUtil.getLanInt(context)== 1){
                tvUpdateTips.setText(String.format(context.getResources().getString(com.draradex.trannergypro.R.string.update_notice_dialog_2), strStartTime,strEndTime, strUpdateRange,strType));
            }else{
                tvUpdateTips.setText(String.format(context.getResources().getString(com.draradex.trannergypro.R.string.update_notice_dialog_2), strType,strStartTime,strEndTime, strUpdateRange));
            }
            tvUpdateTime.setText(strStartTime + "-" + strEndTime);
            tvUpdateType.setText(strType);
            // The tips come from UpdateNoticeUtil for the raw type value, not from strType.
            tvUpdateTypeTips.setText(UpdateNoticeUtil.getUpdateNoticeTypeTips(updateType));
            tvUpdateRange.setText(strUpdateRange);
            tvUpdateMsg.setText(StringUtil.formatStr(updateMessage, "--"));
            btnOk.setText(StringUtil.formatStr(buttonText, "--"));
            // Dismiss runs before the listener, the reverse of CustomTipsDialog, so the listener
            // is called on a dialog that is already dismissed. An IllegalArgumentException from
            // dismiss is passed to ExceptionUtil and the listener still runs, receiving
            // BUTTON_NEGATIVE as its which value.
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        ExceptionUtil.handleException(e);
                    }
                    if (buttonClickListener != null)
                        buttonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // Returned unshown; the caller must still call show().
            return dialog;
        }
    }
}
