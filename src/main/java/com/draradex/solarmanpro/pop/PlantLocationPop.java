/*
 * Offers navigation, location and cancel choices in a popup and reports the one chosen. The
 * constructor builds the view, hands it the popup window and sets it as the content. Each label
 * handler dismisses the popup and then notifies a PopAction with one of the ActionType codes,
 * while a background tap only dismisses.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import butterknife.OnClick;

import com.draradex.trannergypro.R;

public class PlantLocationPop extends AbsPop {

    public PlantLocationPop(Context context) {
        popView = PopView.build(context, PopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(final OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    /**
     * Codes sent as the PopAction type: 0 for cancel, 1 for navigation, 2 for location.
     */
    public static class ActionType {
        public static final int CANCEL = 0;
        public static final int NAVIGATION = 1;
        public static final int LOCATION = 2;
    }
    public static class PopView extends AbsPop.AbsPopView {

        public PopView(Context context) {
            super(context, R.layout.popupwindow_plant_location);
        }

        /**
         * onPick sends NAVIGATION and onTake sends LOCATION; the method names do not match the
         * codes they send.
         */
        @OnClick(R.id.tvNavigation)
        void onPick() {
            mPop.dismiss();
            notify(new PopAction(ActionType.NAVIGATION, null));
        }

        @OnClick(R.id.tvLocation)
        void onTake() {
            mPop.dismiss();
            notify(new PopAction(ActionType.LOCATION, null));
        }


        /**
         * Unlike a background tap, the cancel label sends CANCEL, so the listener is told of the
         * choice.
         */
        @OnClick(R.id.tvCancel)
        void onCancel() {
            mPop.dismiss();
            notify(new PopAction(ActionType.CANCEL, null));
        }

        /**
         * Dismisses without notifying, so no listener call follows a background tap.
         */
        @OnClick(R.id.root)
        void onEdit() {
            mPop.dismiss();
        }
    }

}
