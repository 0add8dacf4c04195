/*
 * Wraps a full-size PopupWindow whose content is an AbsPopView supplied by each subclass. The show
 * methods forward to the window but pass any exception to ExceptionUtil instead of letting it
 * reach the caller. A subclass hands the listener it receives to its view, and the view's notify
 * sends a PopAction carrying an integer code from that subclass's own ActionType table.
 */
package com.draradex.solarmanpro.pop;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.Variant;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.trannergypro.R;

public abstract class AbsPop {

    protected PopupWindow mPopWindow;
    protected AbsPopView popView;

    public AbsPop(){
        // Both dimensions match the parent, so the popup takes the whole available area and its
        // layout decides where the visible options sit.
        mPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // With the keyboard up, the popup is resized instead of being covered.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setAnimationStyle(R.style.popuStyle);
    }

    /**
     * This gravity overload of PopupWindow exists only from API 19; the annotation only silences
     * lint and does not guard older devices at run time.
     */
    @TargetApi(19)
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        try{
            mPopWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }catch (Exception e){
            ExceptionUtil.handleException(e);

        }
    }

    public void showAsDropDown(View anchor, int xoff, int yoff){
        try{
            mPopWindow.showAsDropDown(anchor, xoff, yoff);
        }catch (Exception e){
            ExceptionUtil.handleException(e);

        }
    }

    public void showAsDropDown(View anchor) {
        try{
            mPopWindow.showAsDropDown(anchor);
        }catch (Exception e){
            ExceptionUtil.handleException(e);

        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        try{
            mPopWindow.showAtLocation(parent, gravity, x, y);
        }catch (Exception e){
            ExceptionUtil.handleException(e);

        }
    }

    /**
     * Checking isShowing first makes extra dismiss calls do nothing.
     */
    public void dismiss(){
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    public boolean isShowing(){
        return mPopWindow.isShowing();
    }


    /**
     * Implementations forward the listener to their popView, where notify reads it.
     */
    abstract public void setOnPopActionToggledListener(OnPopActionToggledListener onPopActionToggledListener);

    public interface OnPopActionToggledListener{
        void onActionToggled(PopAction popAction);
    }

    /**
     * Action code plus an optional Variant parameter; the shown subclasses always pass null.
     */
    public static class PopAction{
        private int actionType;
        private Variant mParam;

        public PopAction(int actionType,@Nullable Variant mParam){
            this.actionType = actionType;
            this.mParam = mParam;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public Variant getmParam() {
            return mParam;
        }

        public void setmParam(Variant mParam) {
            this.mParam = mParam;
        }

    }

    /**
     * Popup content inflated from a layout id; it holds the popup so its click handlers can close
     * it.
     */
    public static class AbsPopView extends AbsFrameLayout<MainActivity>{

        protected PopupWindow mPop;
        private OnPopActionToggledListener mOnPopActionToggledListener;

        public AbsPopView(Context context,int contentView){
            super(context,null,contentView);
        }

        /**
         * Must be called before any handler runs, since each handler dismisses through mPop.
         */
        public void setPop(PopupWindow pop){
            mPop = pop;
        }

        public void setOnPopActionToggledListener(OnPopActionToggledListener onActionToggledListener) {
            mOnPopActionToggledListener = onActionToggledListener;
        }

        /**
         * With no listener set, the action is dropped silently.
         */
        protected void notify(PopAction popAction){
            if (null != mOnPopActionToggledListener) {
                mOnPopActionToggledListener.onActionToggled(popAction);
            }
        }

    }

}
