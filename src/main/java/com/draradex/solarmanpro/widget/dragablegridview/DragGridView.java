/*
 * Lets the user reorder grid cells by dragging. A long press, accepted only after
 * setCanDrag(true), calls startDrag: it snapshots the cell into a bitmap, records where the finger
 * holds it and asks the parent to stop intercepting. While dragging, onTouchEvent maps each move
 * to the position under the finger and reports every change through OnChangeListener, and
 * drawChild hides the child at that position while dispatchDraw paints the snapshot at the finger.
 * dispatchTouchEvent stores the latest coordinates first, and both startDrag and dispatchDraw read
 * them. stopDrag ends the drag on up or cancel, or when called from outside.
 */
package com.draradex.solarmanpro.widget.dragablegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid whose cells can be reordered: a long press on a cell (while dragging is allowed) lifts it,
 * the finger carries it, and each time it passes over another cell the OnChangeListener is told
 * to move it there. The grid shows all its rows (it sits in a scroll view).
 */
public class DragGridView extends GridView {

    /**
     * Called with the current drag position and the cell now under the finger; the grid takes the
     * new position as its own whatever the listener does, so the listener is expected to move the
     * item in the adapter.
     */
    public interface OnChangeListener {
        void onChange(int from, int to);
    }

    public interface OnDragStartListener {
        void onDragStart();
    }

    public interface OnDragEndListener {
        void onDragEnd();
    }

    /**
     * Bitmap filtering smooths the scaled snapshot; the constructor's alpha of 200 makes the
     * lifted copy partly see-through.
     */
    private final Paint mDragPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * False by default, so long presses are declined until setCanDrag(true) is called.
     */
    private boolean mCanDrag;
    private boolean mDragging;
    /**
     * Adapter position of the lifted item, INVALID_POSITION outside a drag; it follows the finger
     * from cell to cell.
     */
    private int mDragPosition = INVALID_POSITION;
    private Bitmap mDragBitmap;
    /**
     * Latest touch point in this view's coordinates, updated for every event before the grid
     * handles it.
     */
    private float mTouchX;
    private float mTouchY;
    // where in the lifted cell the finger holds it
    private float mOffsetX;
    private float mOffsetY;
    private OnChangeListener mOnChangeListener;
    private OnDragStartListener mOnDragStartListener;
    private OnDragEndListener mOnDragEndListener;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed when dragging is switched off.
                if (!mCanDrag) {
                    return false;
                }
                startDrag(view, position);
                return true;
            }
        });
    }

    public void setCanDrag(boolean canDrag) {
        mCanDrag = canDrag;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public void setOnDragStartListener(OnDragStartListener onDragStartListener) {
        mOnDragStartListener = onDragStartListener;
    }

    public void setOnDragEndListener(OnDragEndListener onDragEndListener) {
        mOnDragEndListener = onDragEndListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the mode bits of a
        // MeasureSpec; AT_MOST with it lets GridView measure the height of every row instead of a
        // scrolling window.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stored before super dispatches, so the long-click handler, which fires while the finger
        // rests, reads the position of the latest event.
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(View cell, int position) {
        // createBitmap rejects a zero width or height, hence the floor of 1 for a cell not yet
        // laid out.
        mDragBitmap = Bitmap.createBitmap(Math.max(1, cell.getWidth()), Math.max(1, cell.getHeight()), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(mDragBitmap));
        // With the finger at (150, 230) on a cell whose left and top are 100 and 200, the offset
        // is (50, 30); dispatchDraw subtracts it, so the same point of the copy stays under the
        // finger.
        mOffsetX = mTouchX - cell.getLeft();
        mOffsetY = mTouchY - cell.getTop();
        mDragPosition = position;
        mDragging = true;
        // Keeps a scrolling parent from taking over the gesture once the cell is lifted.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mOnDragStartListener != null) {
            mOnDragStartListener.onDragStart();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside a drag the normal GridView handling runs, including the long-press detection
        // that starts one.
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition gives INVALID_POSITION over gaps and outside the items; such
                // points are skipped, so the drag position only ever lands on a real cell.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != mDragPosition) {
                    if (mOnChangeListener != null) {
                        mOnChangeListener.onChange(mDragPosition, position);
                    }
                    // Dragging from 2 across 3 to 4 reports (2, 3) and then (3, 4), always from
                    // the last reported position.
                    mDragPosition = position;
                }
                // Redrawn on every move, with or without a change, so the copy follows the finger.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        // Every event is consumed during a drag, so the gesture stays with this grid until it
        // ends.
        return true;
    }

    /**
     * Drops the lifted cell where it is; does nothing when no drag is going on.
     */
    public void stopDrag() {
        // A second call does nothing, so the end listener fires once per drag even if the touch
        // ends and an outside caller both stop it.
        if (!mDragging) {
            return;
        }
        mDragging = false;
        mDragPosition = INVALID_POSITION;
        mDragBitmap = null;
        invalidate();
        if (mOnDragEndListener != null) {
            mOnDragEndListener.onDragEnd();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // the cell under the finger is left empty; the lifted copy is drawn on top instead
        if (mDragging && indexOfChild(child) == mDragPosition - getFirstVisiblePosition()) {
            // Child indexes count from the first visible item: with item 8 first on screen and the
            // drag at position 11, child 3 is skipped.
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the copy lies on top; the bitmap check also covers frames
        // after stopDrag has cleared it.
        if (mDragging && mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, mTouchX - mOffsetX, mTouchY - mOffsetY, mDragPaint);
        }
    }
}
