/*
 * Gives Abs10KConvertOperator one label per scale factor; UnitUtils.convertMoney builds a new
 * instance on every call and calls convert on it at once.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/***************************************************************************************************
 * 类说明：金额
 */
public class Money10kConvertOperator extends Abs10KConvertOperator {

    private Context ctx;

    public Money10kConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long factor) {
        if (factor == 10 * 1000) {
            return ctx.getString(R.string.unitutil_17);
        } else if (factor == 100 * 10 * 1000) {
            return ctx.getString(R.string.unitutil_18);
        } else if (factor == 100 * 100 * 10 * 1000) {
            return ctx.getString(R.string.unitutil_19);
        } else {
            // The default label covers factor 1 and anything not matched above.
            return ctx.getString(R.string.unitutil_16);
        }
    }
}
