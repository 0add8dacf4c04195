/*
 * Shows a popup with set, add and delete entries plus cancel, and reports the choice as a
 * PopAction. The constructor builds the view, gives it the popup window, applies the delete flag
 * and sets the view as the window content. Each entry handler dismisses and then notifies with an
 * ActionType code, and a background tap only dismisses.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.trannergypro.R;

public class PlantMorePop extends AbsPop {
    public PlantMorePop(Context context, boolean isCanDelete) {
        popView = PopView.build(context, PopView.class);
        popView.setPop(mPopWindow);
        ((PopView)popView).setIsCanDelete(isCanDelete);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    /**
     * Codes carried in PopAction: set 0, add 1, del 2, and canel 3, which the cancel label sends.
     */
    public static class ActionType {
        public static final int set = 0;
        public static final int add = 1;
        public static final int del = 2;
        public static final int canel = 3;

    }


    public static class PopView extends AbsPop.AbsPopView {
        public PopView(Context context) {
            super(context, R.layout.popupwindow_plant_more);
        }
        @BindView(R.id.lySet)
        LinearLayout lySet;
        @BindView(R.id.lyAdd)
        LinearLayout lyAdd;
        @BindView(R.id.lyDel)
        LinearLayout lyDel;

        /**
         * false uses INVISIBLE rather than GONE, so the delete entry keeps its space and the other
         * entries stay where they are.
         */
        public void setIsCanDelete(boolean isCanDelete){
            if (isCanDelete){
                lyDel.setVisibility(View.VISIBLE);
            }else {
                lyDel.setVisibility(View.INVISIBLE);
            }
        }

        @OnClick(R.id.lySet)
        void onSet() {
            mPop.dismiss();
            notify(new PopAction(ActionType.set, null));
        }

        @OnClick(R.id.lyAdd)
        void onAdd() {
            mPop.dismiss();
            notify(new PopAction(ActionType.add, null));
        }
        @OnClick(R.id.lyDel)
        void onDel() {
            mPop.dismiss();
            notify(new PopAction(ActionType.del, null));
        }

        /**
         * Despite its name, this handler is bound to tvCancel and sends canel.
         */
        @OnClick(R.id.tvCancel)
        void onTakePhoto() {
            mPop.dismiss();
            notify(new PopAction(ActionType.canel, null));
        }

        /**
         * Background tap: dismiss only, no action.
         */
        @OnClick(R.id.root)
        void onEdit() {
            mPop.dismiss();
        }
    }
}
