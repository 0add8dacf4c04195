/*
 * Shows a popup with up to four action slots built from a list of entries, and reports which entry
 * the user picked. DevicePop builds its DevicePopView, gives it the popup window and sets it as
 * the window's content. Callers pass entries through setDatas and register a listener that is
 * handed on to the view. setDatas fills slot labels and icons in list order, and each slot's
 * handler dismisses the popup and notifies a PopAction carrying that entry's own type. Tapping the
 * background or the cancel button dismisses without notifying.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.bean.DevicePopListBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.List;

public class DevicePop extends AbsPop {

    /**
     * The view is given the popup window before it becomes the window's content; its click
     * handlers later call mPop.dismiss().
     */
    public DevicePop(Context context) {
        popView = DevicePopView.build(context, DevicePopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * Forwards to the view after a null check on popView; when popView is null the call does
     * nothing.
     */
    public void setDatas(List<DevicePopListBean> datas) {
        if (popView != null) {
            ((DevicePopView) popView).setDatas(datas);
        }
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        // The listener is kept by the view, because the view's click handlers are where notify is
        // called.
        popView.setOnPopActionToggledListener(listener);
    }


    /**
     * Integer action codes; the slot handlers below send each entry's getType() value rather than
     * choosing one of these directly.
     */
    public static class ActionType {
        public static final int EDIT_DEVICE = 0;
        public static final int DELETE_DEVICE = 1;
        public static final int STATION_DEVICE = 2;
        public static final int COLLECTOR_DEVICE = 3;
    }

    /**
     * Binds four slots, each a layout holding an icon button and a label, and maps slot n to list
     * index n-1.
     */
    public static class DevicePopView extends AbsPopView {

        @BindView(com.draradex.configlib.R.id.tv1)
        SubTextView tv1;
        @BindView(com.draradex.configlib.R.id.tv2)
        SubTextView tv2;
        @BindView(com.draradex.configlib.R.id.tv3)
        SubTextView tv3;
        @BindView(com.draradex.configlib.R.id.tv4)
        SubTextView tv4;
        @BindView(com.draradex.configlib.R.id.ly1)
        LinearLayout ly1;
        @BindView(R.id.ly2)
        LinearLayout ly2;
        @BindView(R.id.ly3)
        LinearLayout ly3;
        @BindView(R.id.ly4)
        LinearLayout ly4;
        @BindView(R.id.btn_1)
        SubImageButton btn1;
        @BindView(R.id.btn_2)
        SubImageButton btn2;
        @BindView(R.id.btn_3)
        SubImageButton btn3;
        @BindView(R.id.btn_4)
        SubImageButton btn4;

        /**
         * Shared between setDatas and the click handlers. The handlers read the type from this
         * list at tap time, so replacing it changes what later taps send.
         */
        private List<DevicePopListBean> datas;

        public DevicePopView(Context context) {
            super(context, R.layout.popupwindow_invert_edit);
        }

        // Shows one slot per entry when there are one to four entries
        public void setDatas(List<DevicePopListBean> _datas) {
            // The list is stored before the checks. A null or empty list still replaces the old
            // one and makes every slot handler return early, while the views keep whatever they
            // showed before.
            datas = _datas;
            if (datas == null || datas.isEmpty()) return;
            // Exactly one branch runs for sizes one to four. For example, size 3 shows ly1 to ly3,
            // fills tv1–tv3 and btn1–btn3 from indexes 0–2, and hides ly4. Hidden slots use
            // INVISIBLE, so they keep their layout space.
            if (datas.size() == 1) {
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.INVISIBLE);
                ly3.setVisibility(View.INVISIBLE);
                ly4.setVisibility(View.INVISIBLE);
                tv1.setText(StringUtil.formatStr(datas.get(0).getTitle()));
                btn1.setImageResource(datas.get(0).getResId());
            }
            if (datas.size() == 2) {
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.VISIBLE);
                ly3.setVisibility(View.INVISIBLE);
                ly4.setVisibility(View.INVISIBLE);
                tv1.setText(StringUtil.formatStr(datas.get(0).getTitle()));
                btn1.setImageResource(datas.get(0).getResId());
                tv2.setText(StringUtil.formatStr(datas.get(1).getTitle()));
                btn2.setImageResource(datas.get(1).getResId());
            }
            if (datas.size() == 3) {
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.VISIBLE);
                ly3.setVisibility(View.VISIBLE);
                ly4.setVisibility(View.INVISIBLE);
                tv1.setText(StringUtil.formatStr(datas.get(0).getTitle()));
                btn1.setImageResource(datas.get(0).getResId());
                tv2.setText(StringUtil.formatStr(datas.get(1).getTitle()));
                btn2.setImageResource(datas.get(1).getResId());
                tv3.setText(StringUtil.formatStr(datas.get(2).getTitle()));
                btn3.setImageResource(datas.get(2).getResId());
            }
            // A list of five or more entries matches no branch, so visibility, labels and icons
            // stay as they were.
            if (datas.size() == 4) {
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.VISIBLE);
                ly3.setVisibility(View.VISIBLE);
                ly4.setVisibility(View.VISIBLE);
                tv1.setText(StringUtil.formatStr(datas.get(0).getTitle()));
                btn1.setImageResource(datas.get(0).getResId());
                tv2.setText(StringUtil.formatStr(datas.get(1).getTitle()));
                btn2.setImageResource(datas.get(1).getResId());
                tv3.setText(StringUtil.formatStr(datas.get(2).getTitle()));
                btn3.setImageResource(datas.get(2).getResId());
                tv4.setText(StringUtil.formatStr(datas.get(3).getTitle()));
                btn4.setImageResource(datas.get(3).getResId());
            }
            // each slot's button says the word of the entry it now sends
            btn1.setContentDescription(tv1.getText());
            btn2.setContentDescription(tv2.getText());
            btn3.setContentDescription(tv3.getText());
            btn4.setContentDescription(tv4.getText());
        }

        @OnClick(com.draradex.trannergypro.R.id.root)
        void onWholeBackGroundClicked() {
            // Background taps only dismiss; no action is sent.
            mPop.dismiss();
        }

        @OnClick(com.draradex.trannergypro.R.id.btn_5)
        void onCancel() {
            // Cancel also dismisses without sending any action.
            mPop.dismiss();
        }

        @OnClick(com.draradex.trannergypro.R.id.btn_1)
        void onEditInvert() {
            // With no entries the tap is ignored and the popup stays open. Otherwise the popup is
            // dismissed before the listener is notified.
            if (datas == null || datas.isEmpty()) return;
            mPop.dismiss();
            // The action type is the first entry's getType(), not a fixed code; the second
            // PopAction argument is null in every handler here.
            notify(new PopAction(datas.get(0).getType(), null));
        }

        @OnClick(com.draradex.trannergypro.R.id.btn_2)
        void onStation() {
            // Slot 2 needs at least two entries. With one entry, 1 <= 1 holds, so the tap returns
            // without dismissing.
            if (datas == null || datas.size() <= 1) return;
            mPop.dismiss();
            notify(new PopAction(datas.get(1).getType(), null));
        }

        @OnClick(com.draradex.trannergypro.R.id.btn_3)
        void onCollector() {
            // Index 2 exists only when the size is at least 3. With two entries, the check 2 <= 2
            // ignores the tap.
            if (datas == null || datas.size() <= 2) return;
            mPop.dismiss();
            notify(new PopAction(datas.get(2).getType(), null));
        }

        @OnClick(com.draradex.trannergypro.R.id.btn_4)
        void onEditCollector() {
            // The same guard applies to the fourth slot: only a list of four or more entries lets
            // btn4 send datas.get(3).getType().
            if (datas == null || datas.size() <= 3) return;
            mPop.dismiss();
            notify(new PopAction(datas.get(3).getType(), null));
        }
    }
}
