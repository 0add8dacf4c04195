package com.draradex.solarmanpro.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.trannergypro.R;

import java.util.Locale;

/**
 * Highlighting of search keywords in result rows.
 */
public class KeyWordUtil {

    /**
     * Colours every occurrence of keyword in text (ignoring case) with text_blue. An empty keyword
     * leaves the text plain.
     */
    public static SpannableString matcherSearchTitle(String text, String keyword) {
        SpannableString s = new SpannableString(text);
        if (keyword == null || keyword.length() == 0) {
            return s;
        }
        int color = MyApplication.getAppContext().getResources().getColor(R.color.text_blue);
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerKey = keyword.toLowerCase(Locale.getDefault());
        int index = lowerText.indexOf(lowerKey);
        while (index >= 0) {
            s.setSpan(new ForegroundColorSpan(color), index, index + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = lowerText.indexOf(lowerKey, index + lowerKey.length());
        }
        return s;
    }
}
