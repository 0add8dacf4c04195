/*
 * A base DialogFragment that applies two cancel flags to its dialog, removes the title bar and
 * guards against showing or dismissing twice. The flags may be set before the dialog exists:
 * onCreateView applies them then, and the setters also push them onto a live dialog. singletonShow
 * adds the fragment only when it is neither showing nor already added. singletonDismiss closes it
 * only while it is showing.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.draradex.solarmanpro.util.ExceptionUtil;

public class BaseFragmentDialog extends DialogFragment {
    protected Dialog dialog;
    protected boolean canCancelonTouchOutSide = false;
    protected boolean canCancelByBackKey = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(canCancelByBackKey);
        dialog.setCanceledOnTouchOutside(canCancelonTouchOutSide);
        // Title removal must be requested before any content reaches the window. Returning null
        // adds no fragment view, so any content must come from a subclass.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return null;
    }

    public boolean isShowingDialog(){
        return getDialog()==null? false:getDialog().isShowing();
    }

    public void singletonShow(FragmentManager fm, String tag){
        if(!isShowingDialog() && !isAdded()) {
            try{
                show(fm, tag);
            }catch (Exception e){
                // show can throw, for example after the host has saved its state. The exception is
                // handed to ExceptionUtil and the dialog simply does not appear.
                ExceptionUtil.handleException(e);
            }
        }
    }

    public void singletonShow(FragmentManager fm){
        // Uses the class's canonical name as the default tag, so every instance of one subclass
        // shares the same tag.
        singletonShow(fm,getClass().getCanonicalName());
    }

    public void singletonDismiss(){
        if(isShowingDialog())
            dismissAllowingStateLoss();

    }

    public boolean isCanCancelonTouchOutSide() {
        return canCancelonTouchOutSide;
    }

    public void setCanCancelonTouchOutSide(boolean canCancelonTouchOutSide) {
        this.canCancelonTouchOutSide = canCancelonTouchOutSide;
        if(getDialog()!=null){
            getDialog().setCanceledOnTouchOutside(this.canCancelonTouchOutSide);
        }
    }

    public boolean isCanCancelByBackKey() {
        return canCancelByBackKey;
    }

    public void setCanCancelByBackKey(boolean canCancelByBackKey) {
        this.canCancelByBackKey = canCancelByBackKey;
        if(getDialog()!=null){
            setCancelable(this.canCancelByBackKey);
        }

    }
}
