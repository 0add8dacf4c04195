/*
 * Offers phone, modify and cancel choices in a popup and reports the pick. The constructor builds
 * the view, passes it the popup window and sets it as the content. Each label handler dismisses
 * and then notifies a PopAction with an ActionType code, and a background tap only dismisses.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import butterknife.OnClick;

import com.draradex.trannergypro.R;

public class PlantPhonePop extends AbsPop {

    public PlantPhonePop(Context context) {
        popView = PopView.build(context, PopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(final OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    /**
     * Codes sent as the PopAction type: 0 for cancel, 1 for phone, 2 for modify.
     */
    public static class ActionType {
        public static final int CANCEL = 0;
        public static final int PHONE = 1;
        public static final int MODIFY = 2;
    }

    public static class PopView extends AbsPop.AbsPopView {

        public PopView(Context context) {
            super(context, R.layout.popupwindow_plant_phone);
        }

        /**
         * onPick sends PHONE and onTake sends MODIFY; the method names do not match the codes.
         */
        @OnClick(R.id.tvPhone)
        void onPick() {
            mPop.dismiss();
            notify(new PopAction(ActionType.PHONE, null));
        }

        @OnClick(R.id.tvModify)
        void onTake() {
            mPop.dismiss();
            notify(new PopAction(ActionType.MODIFY, null));
        }


        /**
         * The cancel label still notifies, with CANCEL, unlike a background tap.
         */
        @OnClick(R.id.tvCancel)
        void onCancel() {
            mPop.dismiss();
            notify(new PopAction(ActionType.CANCEL, null));
        }

        /**
         * Dismisses without notifying, so no listener call follows.
         */
        @OnClick(R.id.root)
        void onEdit() {
            mPop.dismiss();
        }
    }

}
