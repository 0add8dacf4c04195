/*
 * Maps each scale factor chosen by AbsKConvertOperator to a string resource read through the
 * Context passed at construction. UnitUtils creates a fresh instance per conversion and calls
 * convert at once; a null Context only fails when onUnitCreate calls getString.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/***************************************************************************************************
 * 类说明：视在功率换算
 */
public class ApparentPowerKConvertOperator extends AbsKConvertOperator {
    private Context ctx;

    public ApparentPowerKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long factor) {
        if (factor == 1000) {
            return ctx.getString(R.string.unitutil_25);
        } else if (factor == 1000 * 1000) {
            return ctx.getString(R.string.unitutil_26);
        } else if (factor == 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_27);
        } else if (factor == 1000L * 1000 * 1000 * 1000) {
            return ctx.getString(R.string.unitutil_28);
        } else {
            // Reached by factor 1 and by any unlisted factor.
            return ctx.getString(R.string.unitutil_24);
        }
    }
}
