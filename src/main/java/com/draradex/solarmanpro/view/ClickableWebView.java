package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for the map pages: while a finger is down the parents may not take the gesture, so
 * taps and drags reach the page.
 */
public class ClickableWebView extends WebView {

    public ClickableWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }
}
