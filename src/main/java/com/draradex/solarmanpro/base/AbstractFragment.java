/*
 * Base fragment built on RxFragment. When attached, it caches its host activity, cast to T, and
 * the application context, so subclasses can use both from onAttach on. Each lifecycle callback
 * can log the class name through Logger, gated by isLog. Two empty hooks let outside code ask the
 * fragment to refresh.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class AbstractFragment<T extends com.draradex.basecomponent.activity.AbstractActivity> extends RxFragment {

    protected T mPActivity;
    protected Context mAppContext;
    /**
     * Gates all lifecycle logging in this class and starts false, so no callback logs unless a
     * subclass or edit sets it.
     */
    private boolean isLog = false;


    public AbstractFragment() {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because of erasure, the cast checks only that the host is a basecomponent
        // AbstractActivity; a host of a different subclass fails later, where it is used as T.
        // Both fields are null until this runs.
        mPActivity = (T) getActivity();
        mAppContext = mPActivity.getApplicationContext();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
        // The base implementation is returned as is, so subclasses that show a view must override
        // this method.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    /**
     * Empty refresh hook for subclasses to override; the default does nothing.
     */
    public  void onUpdate(){};

    /**
     * Empty hook for a refresh after a double click; the default does nothing.
     */
    public void onDoubleClickedUpdate() {
    }



}
