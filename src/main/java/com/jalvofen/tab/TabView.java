/*
 * Turns touches on one tab into two callbacks for TabWidget: a normal click listener reports
 * single clicks, and a GestureDetector fed from onTouchEvent reports double taps. The listener is
 * set by TabWidget.addTabView and may be null, in which case neither callback fires.
 */
package com.jalvofen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {

    private OnTabViewClickedListener mListener;
    private GestureDetector mGestureDetector;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClicked();
                }
            }
        });

        GestureDetector.SimpleOnGestureListener l = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleClicked();
                }
                return super.onDoubleTap(e);
            }
        };
        mGestureDetector = new GestureDetector(getContext(), l);
        mGestureDetector.setOnDoubleTapListener(l);
    }

    public void setOnTabViewClickedListener(OnTabViewClickedListener l) {
        mListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Every event still goes to super, which performs the normal click, so each tap of a
        // double tap also fires onClicked.
        return super.onTouchEvent(event);
    }

    interface OnTabViewClickedListener {
        void onClicked();

        void onDoubleClicked();
    }
}
