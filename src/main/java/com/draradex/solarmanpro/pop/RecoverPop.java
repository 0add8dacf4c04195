/*
 * Defines a popup offering delete-all, recover and cancel choices. The constructor builds a
 * PopView, hands it the popup window and makes the view the window's content, and listener
 * registration is forwarded to that view. Each choice closes the popup before reporting a
 * PopAction whose type is one of the ActionType codes.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import butterknife.OnClick;

import com.draradex.trannergypro.R;

public class RecoverPop extends AbsPop {

    public static class ActionType {
        public static final int del = 0;
        public static final int recover = 1;
        public static final int canel = 2;
    }

    public RecoverPop(Context ctx) {
        super();
        popView = PopView.build(ctx, PopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener onPopActionToggledListener) {
        popView.setOnPopActionToggledListener(onPopActionToggledListener);
    }

    public static class PopView extends AbsPopView {

        public PopView(Context context) {
            super(context, R.layout.popupwindow_recover);
        }

        @OnClick(R.id.tvDelAll)
        void onDel() {
            mPop.dismiss();
            notify(new PopAction(ActionType.del, null));
        }

        @OnClick(R.id.tvRecover)
        void onRecover() {
            mPop.dismiss();
            notify(new PopAction(ActionType.recover, null));
        }

        @OnClick(R.id.tvCancel)
        void onTakePhoto() {
            mPop.dismiss();
            notify(new PopAction(ActionType.canel, null));
        }

        /**
         * A tap on the root only closes the popup and sends no PopAction, so listeners are not
         * told about it.
         */
        @OnClick(R.id.root)
        void onEdit() {
            mPop.dismiss();
        }
    }

}
