/*
 * Supplies labels for Abs10KConvertOperator's scales of 10^4, 10^6 and 10^8, each read as a string
 * resource through the Context held in ctx.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/***************************************************************************************************
 * 类说明：
 * <p>
 * 小时单位换算（有绝对值）
 */
public class Hour10kConvertOperator extends Abs10KConvertOperator {

    private Context ctx;

    public Hour10kConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long factor) {
        if (factor == 10 * 1000) {
            return ctx.getString(R.string.unitutil_35);
        } else if (factor == 100 * 10 * 1000) {
            return ctx.getString(R.string.unitutil_36);
        } else if (factor == 100 * 100 * 10 * 1000) {
            return ctx.getString(R.string.unitutil_37);
        } else {
            // Factor 1, used for magnitudes below 10,000, and any unlisted value get this label.
            return ctx.getString(R.string.unitutil_34);
        }
    }
}
