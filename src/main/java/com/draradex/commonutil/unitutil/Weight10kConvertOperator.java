/*
 * Provides per-factor labels for Abs10KConvertOperator, whose bands switch at absolute values of
 * 10,000, 1,000,000 and 100,000,000, so a negative weight gets the same label as its magnitude.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/***************************************************************************************************
 * 类说明：重量（换算时带绝对值）
 */
public class Weight10kConvertOperator extends Abs10KConvertOperator {

    private Context ctx;

    public Weight10kConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long factor) {
        if (factor == 10 * 1000) {
            return ctx.getString(R.string.unitutil_21);
        } else if (factor == 100 * 10 * 1000) {
            return ctx.getString(R.string.unitutil_22);
        } else if (factor == 100 * 100 * 10 * 1000) {
            return ctx.getString(R.string.unitutil_23);
        } else {
            // Values under 10,000 in magnitude reach here with factor 1.
            return ctx.getString(R.string.unitutil_20);
        }
    }
}
