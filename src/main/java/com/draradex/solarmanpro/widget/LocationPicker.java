/*
 * Builds a dialog of four NumberPickers from the initial decimal degrees, then on OK joins the
 * picker values into a degrees-minutes-seconds string. Latitude is limited to 90 degrees,
 * longitude to 180. The listener is called only on OK; cancel does nothing.
 */
package com.draradex.solarmanpro.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Dialog to type a latitude or longitude as hemisphere, degrees, minutes and seconds. On OK the
 * listener gets the value as text in the form the screens show and parse, e.g. "30°15'36\"",
 * with a leading "-" for south or west.
 */
public class LocationPicker {

    public enum Type {
        LAT, LON
    }

    public interface ValueChoosedListener {
        void onValueChooseed(Type type, String value);
    }

    private final Activity mActivity;
    private final Type mType;
    /**
     * Decimal degrees; a negative value selects S or W.
     */
    private final double mValue;
    private final ValueChoosedListener mListener;

    public LocationPicker(Activity activity, Type type, double value, ValueChoosedListener listener) {
        mActivity = activity;
        mType = type;
        mValue = value;
        mListener = listener;
    }

    public void show() {
        int maxDegree = mType == Type.LAT ? 90 : 180;
        String[] hemispheres = mType == Type.LAT ? new String[]{"N", "S"} : new String[]{"E", "W"};

        // seconds are truncated, as in PlantGeoUtil.convertToSexagesimal
        double abs = Math.min(Math.abs(mValue), maxDegree);
        // Worked example: 30.26 gives degree 30, 0.26 × 60 = 15.6 gives minute 15, 0.6 × 60 = 36
        // gives second 36; a longitude of 200 is first clamped to 180.
        int degree = (int) abs;
        int minute = (int) ((abs - degree) * 60);
        int second = (int) (((abs - degree) * 60 - minute) * 60);

        final NumberPicker npHemisphere = newPicker(0, 1);
        npHemisphere.setDisplayedValues(hemispheres);
        // Index 1 is S or W, matching the minus sign added on OK.
        npHemisphere.setValue(mValue < 0 ? 1 : 0);
        // Both ends are included, so the degree picker offers 0 to 90 or 0 to 180.
        final NumberPicker npDegree = newPicker(0, maxDegree);
        npDegree.setValue(degree);
        final NumberPicker npMinute = newPicker(0, 59);
        npMinute.setValue(minute);
        final NumberPicker npSecond = newPicker(0, 59);
        npSecond.setValue(second);

        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(npHemisphere);
        layout.addView(npDegree);
        layout.addView(newMark("°"));
        layout.addView(npMinute);
        layout.addView(newMark("'"));
        layout.addView(npSecond);
        layout.addView(newMark("\""));

        new AlertDialog.Builder(mActivity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int d = npDegree.getValue();
                        int m = npMinute.getValue();
                        int s = npSecond.getValue();
                        // the maximum degree has no minutes or seconds
                        if (d == npDegree.getMaxValue()) {
                            m = 0;
                            s = 0;
                        }
                        // Hemisphere S with 12, 5 and 0 gives "-12°5'0\""; minutes and seconds are
                        // not zero-padded.
                        String sign = npHemisphere.getValue() == 1 ? "-" : "";
                        if (mListener != null) {
                            mListener.onValueChooseed(mType, sign + d + "°" + m + "'" + s + "\"");
                        }
                    }
                })
                .show();
    }

    /**
     * Range is inclusive at both ends.
     */
    private NumberPicker newPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(mActivity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        return picker;
    }

    private TextView newMark(String mark) {
        TextView tv = new TextView(mActivity);
        tv.setText(mark);
        return tv;
    }
}
