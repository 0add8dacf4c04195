/*
 * Supplies the unit labels for AbsKConvertOperator's thousand-step scales, one string resource per
 * factor, looked up through the stored Context each time a conversion runs.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/***************************************************************************************************
 * 类说明：电量单位换算
 */
public class CapacityKConvertOperator extends AbsKConvertOperator {
    private Context ctx;

    public CapacityKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long factor) {
        if (factor == 1000) {
            return ctx.getString(R.string.unitutil_12);
        } else if (factor == 1000 * 1000) {
            return ctx.getString(R.string.unitutil_13);
        } else if (factor == 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_14);
        } else if (factor == 1000L * 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_15);
        } else {
            // Factor 1, used for the band below 1,000, and any other unlisted value land here.
            return ctx.getString(R.string.unitutil_11);
        }
    }
}
