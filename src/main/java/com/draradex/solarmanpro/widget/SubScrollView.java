/*
 * Puts a RefreshInnerNestedScrollView inside the pull-to-refresh base, vertical only: a pull from
 * the start is allowed at the very top, from the end at the bottom. A scroll listener set in the
 * constructor compares each scrollY with the toggle position and notifies only when the side
 * changes.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

/**
 * Pull-to-refresh scroll view. It also reports when the scroll position passes a toggle
 * position (in dp): 1 when scrolled down past it, -1 when back above it.
 */
public class SubScrollView extends PullToRefreshBase<RefreshInnerNestedScrollView> {

    public interface ScrollOverTogglePosListener {
        void onScrollOverTogglePos(int highOrLow);
    }

    private int mTogglePosPx;
    /**
     * Starts false, and the toggle position starts at 0, so without setTogglePos the first scroll
     * event reports 1.
     */
    private boolean mOverTogglePos;
    private ScrollOverTogglePosListener mScrollOverTogglePosListener;

    public SubScrollView(Context context) {
        this(context, null);
    }

    public SubScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getRefreshableView returns the view that createRefreshableView built during the base
        // constructor.
        getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                checkTogglePos(scrollY);
            }
        });
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RefreshInnerNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new RefreshInnerNestedScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only when not scrolled at all.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RefreshInnerNestedScrollView scrollView = getRefreshableView();
        View scrollViewChild = scrollView.getChildAt(0);
        if (scrollViewChild != null) {
            // Bottom is reached when scrollY reaches the child's height minus this view's height,
            // e.g. child 2000 and view 800 gives scrollY of at least 1200.
            return scrollView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }

    public void setTogglePos(int togglePosDp) {
        // Converted to pixels once, e.g. 100 dp at density 3 gives 300 px; the cast drops any
        // fraction.
        mTogglePosPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, togglePosDp, getResources().getDisplayMetrics());
    }

    public void setOnScrollOverTogglePosListener(ScrollOverTogglePosListener listener) {
        mScrollOverTogglePosListener = listener;
    }

    private void checkTogglePos(int scrollY) {
        // Being exactly at the toggle position counts as past it.
        boolean over = scrollY >= mTogglePosPx;
        if (over == mOverTogglePos) {
            return;
        }
        mOverTogglePos = over;
        if (mScrollOverTogglePosListener != null) {
            mScrollOverTogglePosListener.onScrollOverTogglePos(over ? 1 : -1);
        }
    }
}
