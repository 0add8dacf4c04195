/*
 * Draws the popup marker for a highlighted chart entry. It shows the value with two decimals and
 * the chart's unit, in the chart's own colour. For an UltraLineChart it also shows the entry's
 * String data as a date line, depending on the chart's date key. For an UltraBarChart the date
 * line is hidden. The offset overrides place the popup above the point and centre it, except at
 * the first point of a line chart.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.trannergypro.R;

public class ChartMarkerView extends MarkerView {

    private Chart mChart;
    private Entry entity;
    private TextView tvContent;
    private TextView tvDateTime;

    public ChartMarkerView(Context context, int layoutResource, Chart chart) {
        super(context, layoutResource);
        this.mChart = chart;
        // The font is read from the asset file each time a marker is built, and then set on both
        // labels.
        Typeface typeFace1 = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        tvContent = (TextView) findViewById(R.id.tv_1);
        tvDateTime = (TextView) findViewById(R.id.tv_2);
        tvContent.setTypeface(typeFace1);
        tvDateTime.setTypeface(typeFace1);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Kept so that getXOffset, which is called after this method, can check the entry's x
        // index.
        entity = e;
        if (mChart instanceof UltraLineChart) {
            // If the entry's data is not a String, the date label keeps whatever text it had
            // before.
            if (e.getData() instanceof String) {
                String xValue = (String) e.getData();
                tvDateTime.setText(xValue);
            }
            int color = getResources().getColor(((UltraLineChart) mChart).getFillColorRes());
            tvDateTime.setTextColor(color);
            tvContent.setTextColor(color);
            // The value is formatted with the pattern "#0.00" and the unit string is appended
            // directly, with no space.
            tvContent.setText(FormatUtil.format(e.getVal(), "#0.00") + ((UltraLineChart) mChart).getUnitStr());
            // Only date keys 0, 1 and 5 show the date line. Every other key hides it.
            if (((UltraLineChart) mChart).getDateKey() == 0 || ((UltraLineChart) mChart).getDateKey() == 1 || ((UltraLineChart) mChart).getDateKey() == 5) {
                tvDateTime.setVisibility(VISIBLE);
            } else {
                tvDateTime.setVisibility(GONE);
            }
        } else if (mChart instanceof UltraBarChart) {
            int color = getResources().getColor(((UltraBarChart) mChart).getBarColorRes());
            tvContent.setTextColor(color);
            tvContent.setText(FormatUtil.format(e.getVal(), "#0.00") + ((UltraBarChart) mChart).getUnitStr());
            tvDateTime.setVisibility(GONE);
        }

    }

    @Override
    public int getXOffset(float xpos) {
        // At x index 0 of a line chart the popup's left edge sits on the point instead of being
        // centred on it, so it does not reach left of the first point.
        if (entity != null && entity.getXIndex() == 0 && mChart instanceof UltraLineChart) {
            return 0;
        } else {
            return -(getWidth() / 2);
        }
    }

    @Override
    public int getYOffset(float ypos) {
        // Lifts the whole popup above the point with a 20 px gap.
        return -getHeight() - 20;
    }

}
