// Stand-in for the chart fork's XFixedLineChart (the fork of MPAndroidChart 2.x is not served by
// Maven Central); not the library itself: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.XFixedXAxisRenderer;

/**
 * Line chart whose x labels sit at their XEntry x-index (XFixedXAxisRenderer) rather than at
 * their position in the label list, so the x range can be e.g. seconds of a day.
 */
public class XFixedLineChart extends LineChart {

    public XFixedLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mXAxisRenderer = new XFixedXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }
}
