/*
 * Converts factors from AbsKConvertOperator into unit labels via string resources, covering 10^3
 * through 10^12; the 10^12 comparison uses a long literal so the constant does not overflow int.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/***************************************************************************************************
 * 类说明：
 * <p>
 * 功率单位换算
 */
public class PowerKConvertOperator extends AbsKConvertOperator {
    private Context ctx;

    public PowerKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long factor) {
        if (factor == 1000) {
            return ctx.getString(R.string.unitutil_2);
        } else if (factor == 1000 * 1000) {
            return ctx.getString(R.string.unitutil_3);
        } else if (factor == 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_4);
        } else if (factor == 1000L * 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_5);
        } else {
            // Factor 1, for magnitudes below 1,000, falls through to the base label.
            return ctx.getString(R.string.unitutil_1);
        }
    }
}
