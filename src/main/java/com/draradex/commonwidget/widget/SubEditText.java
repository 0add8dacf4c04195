package com.draradex.commonwidget.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that reports each change of its text to a SubEditTextWatcher, and changes typed by the
 * user (not made through setText) to a SubEditTextChangedByUser.
 */
public class SubEditText extends EditText {

    public interface SubEditTextWatcher {
        void onTextChanged(int length, String text);
    }

    public interface SubEditTextChangedByUser {
        void onTextChanged(String text);
    }

    private SubEditTextWatcher mWatcher;
    private SubEditTextChangedByUser mChangedByUser;
    // true while setText runs, so that change is not taken for the user's
    private boolean mSettingText;
    // true while setTextToggleWatcher runs, so the watcher is not told
    private boolean mWatcherOff;

    public SubEditText(Context context) {
        this(context, null);
    }

    public SubEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SubEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (mWatcher != null && !mWatcherOff) {
                    mWatcher.onTextChanged(text.length(), text);
                }
                if (mChangedByUser != null && !mSettingText) {
                    mChangedByUser.onTextChanged(text);
                }
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mSettingText = true;
        try {
            super.setText(text, type);
        } finally {
            mSettingText = false;
        }
    }

    public void setSubEditTextWatcher(SubEditTextWatcher watcher) {
        mWatcher = watcher;
    }

    public void setSubEditTextChangedByUser(SubEditTextChangedByUser changedByUser) {
        mChangedByUser = changedByUser;
    }

    /**
     * Sets the text without telling the SubEditTextWatcher.
     */
    public void setTextToggleWatcher(String text) {
        mWatcherOff = true;
        try {
            setText(text);
        } finally {
            mWatcherOff = false;
        }
    }
}
