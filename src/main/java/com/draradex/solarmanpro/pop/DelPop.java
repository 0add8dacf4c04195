/*
 * Shows a full-screen delete confirmation popup with delete and cancel options. Both options
 * dismiss the popup and then report an ActionType code to the listener; a tap on the background
 * only dismisses.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import butterknife.OnClick;

import com.draradex.trannergypro.R;

public class DelPop extends AbsPop{

    public DelPop(Context ctx){
        super();

        // The popup is attached to the view before being set as content, so handlers can dismiss
        // it.
        popView = PopView.build(ctx,PopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }


    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener onPopActionToggledListener) {
        popView.setOnPopActionToggledListener(onPopActionToggledListener);
    }

    public static class PopView extends AbsPopView{

        public PopView(Context ctx){
            super(ctx,R.layout.popupwindow_del);
        }

        @OnClick(R.id.tvDel)
        void onDel(){
            mPop.dismiss();
            notify(new PopAction(ActionType.del,null));
        }

        @OnClick(R.id.tvCancel)
        void onTakePhoto(){
            mPop.dismiss();
            notify(new PopAction(ActionType.canel,null));
        }

        @OnClick(R.id.root)
        void onEdit(){
            mPop.dismiss();
        }

    }

    /**
     * Codes sent in PopAction; del is 0 and canel is 1.
     */
    public static class ActionType{
        public static final int del = 0;
        public static final int canel = 1;
    }
}
