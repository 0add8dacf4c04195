/*
 * Keeps one Matrix that maps the bitmap onto the view. initMatrix sets it once a bitmap and a view
 * size are both known. Drags and pinches then post-modify it, and keepFrameCovered clamps it after
 * each change. clip() replays the same matrix onto a frame-sized canvas. mMatrixReady keeps later
 * layout passes from resetting the user's gestures; a new bitmap or a size change clears it.
 */
package com.draradex.solarmanpro.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the picture under the ClipView frame (centred, of ClipView's shared size). One finger
 * moves it, two fingers zoom it; the picture always covers the frame. clip() returns the part
 * inside the frame.
 */
public class ClipImageView extends ImageView {

    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    // the smallest scale at which the picture still covers the frame
    private float mMinScale = 1f;
    /**
     * Cleared by setImageBitmap and onSizeChanged; set only by initMatrix after it has run fully.
     */
    private boolean mMatrixReady;
    private float mLastX;
    private float mLastY;
    private ScaleGestureDetector mScaleDetector;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps zoom-out at mMinScale. Example: scale 0.5, mMinScale 0.4, factor 0.7
                // gives 0.35, so factor becomes 0.4 / 0.5 = 0.8 and the scale lands on 0.4
                // exactly.
                if (scale * factor < mMinScale) {
                    factor = mMinScale / scale;
                }
                // Scaling about the focus point keeps the spot between the fingers still on
                // screen.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Even a zoom that stays above the minimum can pull an edge inside the frame, so
                // the position is re-clamped.
                keepFrameCovered();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        mMatrixReady = false;
        super.setImageBitmap(bm);
        // Before layout, getWidth() is 0 and initMatrix returns early; onSizeChanged runs it again
        // once the view has a size.
        initMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMatrixReady = false;
        initMatrix();
    }

    /**
     * Scales the picture to just cover the frame and centres it.
     */
    private void initMatrix() {
        if (mMatrixReady || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF frame = getFrame();
        int bw = mBitmap.getWidth();
        int bh = mBitmap.getHeight();
        // max makes both sides cover the frame. Example: a 600x600 frame and a 1200x800 bitmap
        // give max(0.5, 0.75) = 0.75, so the bitmap shows at 900x600.
        mMinScale = Math.max(frame.width() / bw, frame.height() / bh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        // Centres the scaled picture in the view. Since getFrame also centres the frame, the
        // picture starts centred on the frame.
        mMatrix.postTranslate((getWidth() - bw * mMinScale) / 2f, (getHeight() - bh * mMinScale) / 2f);
        setImageMatrix(mMatrix);
        mMatrixReady = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first, so pinches are tracked alongside the drag
        // handling below.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // restart the drag from the pointer that stays down
                int index = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving only with one finger and no pinch in progress stops the picture jumping
                // when fingers are added or lifted.
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                }
                // The last position is updated even when nothing moved, so the next drag step
                // starts from where the finger now is.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
        }
        // All events are consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * The picture's part inside the frame, at the size shown; null without a picture.
     */
    public Bitmap clip() {
        if (mBitmap == null) {
            return null;
        }
        // Makes sure the matrix is set. If the view still has no size, the frame is 0 wide and
        // null is returned below.
        initMatrix();
        RectF frame = getFrame();
        int w = Math.round(frame.width());
        int h = Math.round(frame.height());
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Moves the frame's top-left corner to the bitmap's origin. Drawing through the same
        // matrix then reproduces what the frame shows, in screen pixels.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(mMatrix);
        // Bitmap filtering smooths the picture when it is scaled.
        canvas.drawBitmap(mBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private RectF getFrame() {
        // ClipView's static frame size, clamped so the frame never exceeds this view.
        float w = Math.min(ClipView.select_rect_w, getWidth());
        float h = Math.min(ClipView.select_rect_h, getHeight());
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Only uniform scales and translations are ever posted, so MSCALE_X equals the scale on
        // both axes.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that it covers the frame on every side.
     */
    private void keepFrameCovered() {
        // The bitmap's bounds mapped into view coordinates, as currently shown.
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(image);
        RectF frame = getFrame();
        float dx = 0;
        float dy = 0;
        // Only one side per axis is corrected: at or above mMinScale the picture is at least as
        // wide as the frame, so both edges cannot be exposed at once. Example: image.left 20 and
        // frame.left 0 give dx = -20.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }
}
