/*
 * EditText limited to digits and to CODE_LENGTH characters by a length filter. Every text change
 * passes the new length to the optional listener, and getCode returns the current characters one
 * by one.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Input for a numeric verification code of at most 6 characters. Each change reports the number
 * of characters entered.
 */
public class CodeInput extends EditText {

    public static final int CODE_LENGTH = 6;

    public interface TextWatcher {
        void onTextWatcher(int textCount);
    }

    private TextWatcher mTextWatcher;

    public CodeInput(Context context) {
        this(context, null);
    }

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Brings up the numeric keyboard for this field.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set from attributes; longer input, such as a paste, is cut to 6
        // characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before setTextWatcher is called are not reported.
                if (mTextWatcher != null) {
                    // Reports only the count, e.g. 6 once the code is complete; the caller reads
                    // the digits through getCode.
                    mTextWatcher.onTextWatcher(s.length());
                }
            }
        });
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
    }

    /**
     * The characters entered so far, in order.
     */
    public List<Character> getCode() {
        // A new list each call; it is empty when nothing has been entered.
        List<Character> code = new ArrayList<>();
        CharSequence text = getText();
        for (int i = 0; i < text.length(); i++) {
            code.add(text.charAt(i));
        }
        return code;
    }
}
