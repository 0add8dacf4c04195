/*
 * Frame layout whose height is forced to what is left of the screen after the status bar and a set
 * of fixed-size bars around the chart.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draradex.solarmanpro.util.MeasureUtil;

public class PlantChartContainer extends FrameLayout {
    public PlantChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int topToolbarHeight =         MeasureUtil.dip2px(getContext(),50);     //50dp
        int commonTabHeight =           MeasureUtil.dip2px(getContext(),40);        //40dp
        int toolBarBottomMargin =      MeasureUtil.dip2px(getContext(),10);        //10dp
        int itemPickerHeight =         MeasureUtil.dip2px(getContext(),40);       //40dp
        int textViewDateHeight =        MeasureUtil.dip2px(getContext(),20);      //20dp
        int textViewDateMarginTop =     MeasureUtil.dip2px(getContext(),5);     //5dp
        int datePickerHeight =          MeasureUtil.dip2px(getContext(),80);

        // The fixed parts add up to 50+40+10+40+20+5+80 = 245 dp. If they convert to 490 px on a
        // 1920 px screen with a 50 px status bar, the height is 1920 − 50 − 490 = 1380 px.
        int minusHeight = MeasureUtil.getScreenHeight(getContext()) - MeasureUtil.getStatusHeight(getContext()) - topToolbarHeight
            - commonTabHeight - toolBarBottomMargin - itemPickerHeight - textViewDateHeight - textViewDateMarginTop - datePickerHeight;
        // EXACTLY replaces whatever height the parent offered, while the width spec passes through
        // unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minusHeight, MeasureSpec.EXACTLY));
    }
}
