/*
 * Base fragment that caches its host activity, cast to type T, and that activity's application
 * context when attached, plus empty refresh hooks for subclasses to override.
 */
package com.draradex.basecomponent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class AbstractFragment<T extends AbstractActivity> extends RxFragment {

    private boolean isLog = false;
    protected T mPActivity;
    protected Context mAppContext;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast is checked only against AbstractActivity, the bound of T; a mismatch with T
        // shows up later, where the field is used.
        mPActivity = (T) getActivity();
        mAppContext = mPActivity.getApplicationContext();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 刷新
     */
    public void onUpdate() {

    }

    /**
     * 重复刷新
     */
    public void onDoubleClickedUpdate() {

    }
}
