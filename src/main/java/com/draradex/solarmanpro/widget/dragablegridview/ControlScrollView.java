package com.draradex.solarmanpro.widget.dragablegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView around the app grids. While a grid drags a cell it is taken out of control
 * (setInControl(false)) and then neither intercepts nor scrolls. At the end of every touch it
 * tells its ScrollState, so a drag never outlives the finger.
 */
public class ControlScrollView extends ScrollView {

    public interface ScrollState {
        void isCanDrag(boolean isCanDrag);

        void stopTouch();
    }

    private boolean mInControl = true;
    private ScrollState mScrollState;

    public ControlScrollView(Context context) {
        super(context);
    }

    public ControlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInControl(boolean inControl) {
        mInControl = inControl;
    }

    public void setScrollState(ScrollState scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScrollState != null) {
            mScrollState.stopTouch();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mInControl && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mInControl && super.onTouchEvent(ev);
    }
}
