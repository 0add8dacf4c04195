/*
 * Builds styled text for TextViews: absolute text sizes over chosen ranges, and one clickable,
 * underlined substring. getValueWithUnit turns a value and a unit into two size ranges through
 * SpanDescBeanBuilder. getTextSizeSpan then applies one AbsoluteSizeSpan per SpanDescBean over the
 * joined string. wrapperTvToClickable returns nothing; it writes the text and the movement method
 * straight into the given TextView.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextSpanUtils {

    /**
     * 设置指定范围字体大小
     * @param value 文本全部值
     * @param spanDescBeans 需要设置字体大小的描述bean,遵循end-start 等于 length
     */
    public static SpannableStringBuilder getTextSizeSpan(String value, List<SpanDescBean> spanDescBeans) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(value);
        for (SpanDescBean sb : spanDescBeans) {
            // The true argument makes the size dp-based. Start and end index into value, and
            // setSpan throws if they fall outside it or end comes before start.
            ssb.setSpan(new AbsoluteSizeSpan(sb.getTextSize(), true), sb.getStart(), sb.getEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return ssb;
    }

    /**
     * 解决前后text类型不一致，部分字体大小不一致问题
     * 获取不同字体大小的值
     *
     * @param value 数值
     * @param unit  单位
     */
    public static SpannableStringBuilder getValueWithUnit(String value, String unit, int valueTextSize, int unitTextSize) {
        SpanDescBeanBuilder builder = new SpanDescBeanBuilder();
        if (value != null) {
            builder.append(valueTextSize, 0, value.length());
        }

        if(unit != null){
            // The unit range starts where the value ends: value "12.5" and unit "kg" give 0–4 at
            // valueTextSize and 4–6 at unitTextSize over "12.5kg".
            int valueLength = value == null ? 0 : value.length();
            builder.append(unitTextSize, valueLength, valueLength + unit.length());
        }
        // A null part is joined as empty so the text lines up with the ranges above; if both are
        // null the list is empty and an empty builder comes back.
        return  getTextSizeSpan((value == null ? "" : value)+( unit==null?"":unit), builder.build());
    }

    /**
     * 设置部分文字可点击
     * @param totalStr 总文字
     * @param clickableStr 局部可点击文字
     */
    public static void wrapperTvToClickable(final Context ctx, final TextView tv, String totalStr, final String clickableStr,final Runnable runableAfterclick) {
        // Only the first occurrence of clickableStr becomes clickable; if it is absent, indexOf
        // returns -1 and setSpan rejects the negative start.
        int pStart = totalStr.indexOf(clickableStr);
        int pEnd = pStart + clickableStr.length();
        SpannableString spannableString = new SpannableString(totalStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                runableAfterclick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // The resource lookups are wrapped so that a failure leaves the default link
                    // style instead of breaking the draw.
                    tv.setHighlightColor(ctx.getResources().getColor(android.R.color.transparent));//设置点击变色
                    ds.setColor(ctx.getResources().getColor(android.R.color.black));
                    ds.setUnderlineText(true);    //下划线
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        //设置部分文字点击事件
        spannableString.setSpan(clickableSpan, pStart, pEnd, 0);
        //配置给TextView
        tv.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tv.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * One range [start, end) with a text size, as read by getTextSizeSpan.
     */
    public static class SpanDescBean {
        private int start;
        private int end;
        private int textSize;

        public SpanDescBean(int start, int end, int textSize) {
            this.start = start;
            this.end = end;
            this.textSize = textSize;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

    }

    public static class SpanDescBeanBuilder{

        /**
         * build hands out this same list, so later append calls also change a list already
         * returned.
         */
        private List<SpanDescBean> sdbs = new ArrayList<>();

        public SpanDescBeanBuilder append(int textSize,int start,int end){
            sdbs.add(new SpanDescBean(start,end,textSize));
            return this;
        }

        public List<SpanDescBean> build(){
            return sdbs;
        }

    }
}
