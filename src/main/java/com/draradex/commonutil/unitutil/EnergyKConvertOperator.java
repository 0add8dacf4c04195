/*
 * Labels the scales AbsKConvertOperator picks, reading string resources through the Context given
 * to the constructor; only factors 10^3, 10^6 and 10^9 have their own label.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/***************************************************************************************************
 * 类说明：
 * <p>
 * 能量操作
 */
public class EnergyKConvertOperator extends AbsKConvertOperator {
    private Context ctx;

    public EnergyKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long factor) {
        if (factor == 1000) {
            return ctx.getString(R.string.unitutil_7);
        } else if (factor == 1000 * 1000) {
            return ctx.getString(R.string.unitutil_8);
        } else if (factor == 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_9);
        } else {
            // Factor 1 and every other value, including the 10^12 factor the base class passes for
            // magnitudes of 10^12 and up, get this label.
            return ctx.getString(R.string.unitutil_6);
        }
    }
}
