/*
 * Shows a full-screen popup with pick, take and cancel options for adding an image. Each option
 * closes the popup first and then reports its ActionType code to the listener set through
 * setOnPopActionToggledListener.
 */
package com.draradex.solarmanpro.pop;

import android.content.Context;

import butterknife.OnClick;

import com.draradex.trannergypro.R;

public class AddImagePop extends AbsPop{

    public AddImagePop(Context ctx){
        super();

        // The view gets the popup before becoming its content, so handlers can dismiss it.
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
            super(ctx,R.layout.popupwindow_add_image);
        }

        @OnClick(R.id.tvPick)
        void onPick(){
            mPop.dismiss();
            notify(new PopAction(ActionType.PICK,null));
        }

        @OnClick(R.id.tvTake)
        void onTake(){
            mPop.dismiss();
            notify(new PopAction(ActionType.TAKE,null));
        }

        @OnClick(R.id.tvCancel)
        void onCancel(){
            mPop.dismiss();
            notify(new PopAction(ActionType.CANCEL,null));
        }

        /**
         * A background tap closes the popup without notifying, so the listener hears nothing in
         * that case.
         */
        @OnClick(R.id.root)
        void onEdit(){
            mPop.dismiss();
        }

    }

    /**
     * Codes sent in PopAction; listeners compare getActionType against these.
     */
    public static class ActionType{
        public static final int CANCEL = 0;
        public static final int PICK = 1;
        public static final int TAKE = 2;
    }
}
