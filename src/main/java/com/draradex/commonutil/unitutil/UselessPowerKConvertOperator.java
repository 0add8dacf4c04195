/*
 * Labels AbsKConvertOperator's five scales with string resources read through ctx;
 * UnitUtils.convertUselessPower creates one per call and converts immediately.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/***************************************************************************************************
 * 类说明：无功功率单位换算
 */
public class UselessPowerKConvertOperator extends AbsKConvertOperator {
    /**
     * Not null-checked, so a null Context surfaces as NullPointerException from getString during
     * convert.
     */
    private Context ctx;

    public UselessPowerKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long factor) {
        if (factor == 1000) {
            return ctx.getString(R.string.unitutil_30);
        } else if (factor == 1000 * 1000) {
            return ctx.getString(R.string.unitutil_31);
        } else if (factor == 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_32);
        } else if (factor == 1000L * 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_33);
        } else {
            // Factor 1 and unmatched values get the base label.
            return ctx.getString(R.string.unitutil_29);
        }
    }
}
