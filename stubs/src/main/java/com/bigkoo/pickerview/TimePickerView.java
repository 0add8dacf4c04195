// Stand-in for the Android-PickerView 3.x library (not served by Maven Central); not the library
// itself: only the members this app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog with one wheel per field of its type (year, month, day), limited to the
 * range set on the builder. OK reports the picked date, at 00:00 of its first day for the fields
 * not shown, to the OnTimeSelectListener together with the view passed to show(v).
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder mBuilder;

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Opens the picker; v is handed back to the listener.
     */
    public void show(final View v) {
        Context context = mBuilder.context;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        Calendar start = mBuilder.startDate;
        Calendar end = mBuilder.endDate;
        Calendar current = (Calendar) mBuilder.date.clone();
        if (start != null && current.before(start)) {
            current = (Calendar) start.clone();
        }
        if (end != null && current.after(end)) {
            current = (Calendar) end.clone();
        }

        mYearPicker = createPicker(context, start != null ? start.get(Calendar.YEAR) : 1900,
                end != null ? end.get(Calendar.YEAR) : 2100, current.get(Calendar.YEAR), mBuilder.labels[0]);
        wheels.addView(mYearPicker);
        if (mBuilder.type != Type.YEAR) {
            mMonthPicker = createPicker(context, 1, 12, current.get(Calendar.MONTH) + 1, mBuilder.labels[1]);
            wheels.addView(mMonthPicker);
        }
        if (mBuilder.type == Type.YEAR_MONTH_DAY) {
            mDayPicker = createPicker(context, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH),
                    current.get(Calendar.DAY_OF_MONTH), mBuilder.labels[2]);
            wheels.addView(mDayPicker);
            // Keep the day wheel within the length of the chosen month.
            NumberPicker.OnValueChangeListener updateDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
                    mDayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            mYearPicker.setOnValueChangedListener(updateDays);
            mMonthPicker.setOnValueChangedListener(updateDays);
        }

        new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBuilder.listener != null) {
                            mBuilder.listener.onTimeSelect(getPickedDate(), v);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static NumberPicker createPicker(Context context, int min, int max, int value, final String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        if (label != null && label.length() > 0) {
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    return v + label;
                }
            });
        }
        return picker;
    }

    /**
     * The wheels' date, moved into the builder's range.
     */
    private Date getPickedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYearPicker.getValue(),
                mMonthPicker != null ? mMonthPicker.getValue() - 1 : Calendar.JANUARY,
                mDayPicker != null ? mDayPicker.getValue() : 1);
        if (mBuilder.startDate != null && c.before(mBuilder.startDate)) {
            return mBuilder.startDate.getTime();
        }
        if (mBuilder.endDate != null && c.after(mBuilder.endDate)) {
            return mBuilder.endDate.getTime();
        }
        return c.getTime();
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String[] labels = new String[]{"", "", "", "", "", ""};
        private int dividerColor;
        private int contentSize;
        private Calendar date = Calendar.getInstance();
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Texts shown after the year, month, day, hour, minute and second values.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * Kept only; the platform wheels keep their own divider.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * Kept only; the platform wheels keep their own text size.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * The date the wheels start at.
         */
        public Builder setDate(Calendar date) {
            if (date != null) {
                this.date = date;
            }
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
