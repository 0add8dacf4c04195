// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.utils;

/**
 * Maps chart values (x-index, y value) to pixels inside the content rectangle and back.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;

    private float mXChartMin = 0f;
    private float mDeltaX = 1f;
    private float mYChartMin = 0f;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * Sets the value ranges shown: x from xChartMin over deltaX, y from yChartMin over deltaY.
     * A zero range is treated as 1 so nothing divides by zero.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    /**
     * Converts value pairs {x, y, x, y, ...} to pixel pairs in place.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft()
                    + (pts[i] - mXChartMin) / mDeltaX * mViewPortHandler.contentWidth();
            pts[i + 1] = mViewPortHandler.contentBottom()
                    - (pts[i + 1] - mYChartMin) / mDeltaY * mViewPortHandler.contentHeight();
        }
    }

    /**
     * Converts pixel pairs {x, y, ...} back to value pairs in place.
     */
    public void pixelsToValue(float[] pixels) {
        float width = mViewPortHandler.contentWidth() == 0f ? 1f : mViewPortHandler.contentWidth();
        float height = mViewPortHandler.contentHeight() == 0f ? 1f : mViewPortHandler.contentHeight();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXChartMin + (pixels[i] - mViewPortHandler.contentLeft()) / width * mDeltaX;
            pixels[i + 1] = mYChartMin + (mViewPortHandler.contentBottom() - pixels[i + 1]) / height * mDeltaY;
        }
    }
}
