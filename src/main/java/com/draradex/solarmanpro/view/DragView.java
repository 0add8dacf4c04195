/*
 * Slides the foreground child sideways with a ViewDragHelper, between 0 and minus the background
 * child's width, and reports open/closed changes and taps. Touches pass first through
 * onInterceptTouchEvent, which records the down point and asks the helper whether to take the
 * gesture, then through onTouchEvent, which feeds the helper and uses the touch slop to tell taps
 * from swipes. On release the helper callback picks a target by fling velocity or by the halfway
 * point, and computeScroll animates the row there. When the helper goes idle, the foreground's
 * left edge decides mOpened, and onLayout re-applies that offset so an open row stays open after a
 * layout pass.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Swipe-to-reveal row. Its first child is the background (for example a delete button), laid out
 * at the right edge; its second child is the foreground row. Swiping the foreground left by the
 * background's width opens the row, swiping right closes it. Taps are reported as foreground or
 * background clicks; a tap on the foreground of an open row closes it. While disabled the row
 * does not swipe, but taps are still reported.
 */
public class DragView extends FrameLayout {

    /**
     * onOpened and onClosed come only from setOpened, so each one fires only when the state
     * actually flips.
     */
    public interface DragStateListener {
        void onOpened(DragView dragView);

        void onClosed(DragView dragView);

        void onForegroundViewClick(DragView dragView, View v);

        void onBackgroundViewClick(DragView dragView, View v);
    }

    /**
     * Created once in the constructor with this view as parent; it tracks the foreground drag and
     * runs the settle animation.
     */
    private final ViewDragHelper mDragHelper;
    /**
     * Pixel distance a pointer may move and still count as a tap; a larger sideways move also
     * stops the parent from intercepting.
     */
    private final int mTouchSlop;
    private View mBackgroundView;
    private View mForegroundView;
    /**
     * Last state reported to the listener; it lags behind the view during a drag or settle and is
     * updated when the helper goes idle, or by setEnabled.
     */
    private boolean mOpened;
    /**
     * Follows setEnabled and gates capture, interception and feeding the helper, but not tap
     * detection.
     */
    private boolean mDragEnabled = true;
    /**
     * Also set in onInterceptTouchEvent, because when a child consumes the down only the intercept
     * sees it, yet later moves and the up may arrive here.
     */
    private float mDownX;
    private float mDownY;
    private DragStateListener mDragStateListener;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the foreground is captured; a touch that starts on the background child
                // never drags.
                return mDragEnabled && child == mForegroundView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper treat horizontal moves as drags; without a
                // background the range is 0 and nothing moves.
                return getDragRange();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within [-range, 0]: with an 80 px background, left -120 becomes -80
                // and left 15 becomes 0, so the row moves only leftward and never past the
                // background.
                return Math.max(-getDragRange(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int range = getDragRange();
                boolean open;
                // A fast fling left opens and a fast fling right closes, whatever the position;
                // otherwise the row opens only past half the range, e.g. range 80 opens when left
                // is below -40.
                if (xvel < -mDragHelper.getMinVelocity()) {
                    open = true;
                } else if (xvel > mDragHelper.getMinVelocity()) {
                    open = false;
                } else {
                    open = releasedChild.getLeft() < -range / 2;
                }
                // This only starts the settle; computeScroll advances it frame by frame, so a
                // redraw is posted.
                mDragHelper.settleCapturedViewAt(open ? -range : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(DragView.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Reached after a settle or drag ends; any left edge below 0 counts as open.
                if (state == ViewDragHelper.STATE_IDLE && mForegroundView != null) {
                    setOpened(mForegroundView.getLeft() < 0);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is the contract: index 0 is the background, index 1 the foreground; with
        // fewer children these are null.
        mBackgroundView = getChildAt(0);
        mForegroundView = getChildAt(1);
    }

    public void setOnDragStateListener(DragStateListener listener) {
        mDragStateListener = listener;
    }

    /**
     * Disabling also closes an open row at once.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mDragEnabled = enabled;
        if (!enabled && mForegroundView != null && mForegroundView.getLeft() != 0) {
            // Stops any settle in progress before the view is moved, so no later animation frame
            // pulls the row back open.
            mDragHelper.abort();
            // Shifting by minus the current left moves it straight to 0 without animation, e.g.
            // left -80 is shifted by +80.
            mForegroundView.offsetLeftAndRight(-mForegroundView.getLeft());
            // The direct offset triggers no drag-state callback, so the closed state is reported
            // here.
            setOpened(false);
        }
    }

    private int getDragRange() {
        // Width is 0 before layout, which leaves an empty drag range.
        return mBackgroundView == null ? 0 : mBackgroundView.getWidth();
    }

    private void setOpened(boolean opened) {
        // Drops repeated reports, e.g. a drag that ends where it started notifies nobody.
        if (opened == mOpened) {
            return;
        }
        mOpened = opened;
        if (mDragStateListener != null) {
            if (opened) {
                mDragStateListener.onOpened(this);
            } else {
                mDragStateListener.onClosed(this);
            }
        }
    }

    private void close() {
        // Returns false when the foreground is already at 0, and then nothing is posted; mOpened
        // changes later, via the idle callback.
        if (mDragHelper.smoothSlideViewTo(mForegroundView, 0, mForegroundView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // a layout pass puts the foreground back at 0
        if (mOpened && mForegroundView != null) {
            // Uses the current background width, so an open row lines up with the background even
            // if its width changed.
            mForegroundView.offsetLeftAndRight(-getDragRange());
        }
    }

    @Override
    public void computeScroll() {
        // Returns true until the target is reached; the helper then goes idle and the state
        // callback runs.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        // While disabled nothing is intercepted, so child views handle their own touches.
        return mDragEnabled && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mForegroundView == null) {
            return super.onTouchEvent(event);
        }
        if (mDragEnabled) {
            // Fed every event so it can capture on down and track velocity for onViewReleased.
            mDragHelper.processTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // a sideways swipe keeps the list from scrolling
                if (mDragEnabled && Math.abs(x - mDownX) > mTouchSlop && Math.abs(x - mDownX) > Math.abs(y - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up within the slop of the down on both axes: with slop 16, a down at
                // (100,40) and an up at (110,45) is a tap, an up at (120,40) is not; a cancel
                // never taps.
                if (Math.abs(x - mDownX) < mTouchSlop && Math.abs(y - mDownY) < mTouchSlop) {
                    onTap(x, y);
                }
                break;
        }
        // Claims every event so the rest of the gesture, including the up needed for tap
        // detection, keeps coming here.
        return true;
    }

    private void onTap(float x, float y) {
        // Hit test against the foreground's current bounds, so on an open row the uncovered strip
        // on the right counts as background.
        boolean onForeground = x >= mForegroundView.getLeft() && x < mForegroundView.getRight()
                && y >= mForegroundView.getTop() && y < mForegroundView.getBottom();
        if (onForeground) {
            // Any offset, even a partly open row, makes a tap close the row instead of clicking.
            if (mForegroundView.getLeft() != 0) {
                close();
            } else if (mDragStateListener != null) {
                mDragStateListener.onForegroundViewClick(this, mForegroundView);
            }
        } else if (mDragStateListener != null) {
            // Any tap outside the foreground's bounds is reported as a background click, with the
            // background child as the view.
            mDragStateListener.onBackgroundViewClick(this, mBackgroundView);
        }
    }
}
