package com.draradex.commonutil.apputil;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece. Each set* call styles the piece appended just before it,
 * e.g. append("Status: ").setForegroundColor(gray).append(value).setBold().
 */
public class SpanUtils {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Range of the piece appended last, which the set* calls style.
     */
    private int start;
    private int end;

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        end = builder.length();
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils appendLine(CharSequence text) {
        return append(text + "\n");
    }

    /**
     * Appends a drawable resource inline, in place of one placeholder character.
     */
    public SpanUtils appendImage(int resourceId) {
        start = builder.length();
        builder.append(" ");
        end = builder.length();
        builder.setSpan(new ImageSpan(context, resourceId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpan(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setBold() {
        return setSpan(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return setSpan(new UnderlineSpan());
    }

    /**
     * The TextView showing the text needs a LinkMovementMethod for the click to arrive.
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return setSpan(clickSpan);
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils setSpan(Object span) {
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
