/*
 * Base activity for screens. On creation it sets the result to cancelled and caches itself, the
 * application context and the support fragment manager for subclasses. A back key press and a
 * left-button click both go through onBackKey, which removes this instance from the shared
 * ActivityManager stack and then finishes it. onDestroy removes it from that stack again before
 * teardown.
 */
package com.draradex.basecomponent.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.draradex.commonutil.apputil.ActivityManager;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

public class AbstractActivity extends RxFragmentActivity {

    protected AbstractActivity mPActivity;
    protected FragmentManager fragManager;
    protected Application mAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is cancelled by default, so a caller that started this activity for a result
        // gets cancellation unless a subclass sets another result.
        setResult(Activity.RESULT_CANCELED);
        mPActivity = this;
        mAppContext = (Application) getApplicationContext();
        fragManager = getSupportFragmentManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removal comes before the framework teardown, so an activity closed by any path leaves
        // the stack.
        popFromActivityStack();
        super.onDestroy();
    }

    public void onLeftClick() {
        onBackKey();
    }

    /**
     * Empty hook for subclasses that have a right-hand button.
     */
    public void onRightClick() {
    }

    public void onBackKey() {
        popFromActivityStack();
        finish();
    }

    private void popFromActivityStack() {
        ActivityManager mangager = ActivityManager.getStackManager();
        mangager.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackKey();
                break;
        }
        return true;
    }
}
