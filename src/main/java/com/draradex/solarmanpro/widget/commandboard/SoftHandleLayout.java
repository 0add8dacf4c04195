package com.draradex.solarmanpro.widget.commandboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Layout with a bottom panel (the auto-height view) that takes the soft keyboard's place: it
 * follows the keyboard's height, and closing the keyboard while it is up shows the panel
 * instead. mKeyboardState: 100 nothing open, 101 panel open, 102 soft keyboard up.
 */
public class SoftHandleLayout extends LinearLayout {

    protected static final int KEYBOARD_STATE_NONE = 100;
    protected static final int KEYBOARD_STATE_FUNC = 101;
    protected static final int KEYBOARD_STATE_SOFT = 102;

    protected Context mContext;
    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    private View mAutoHeightLayoutView;
    // the keyboard's last height, 0 until it was seen
    private int mAutoViewHeight;
    private final Rect mVisibleFrame = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener mKeyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = getRootView();
            root.getWindowVisibleDisplayFrame(mVisibleFrame);
            int keyboardHeight = root.getHeight() - mVisibleFrame.bottom;
            if (keyboardHeight > root.getHeight() / 4) {
                if (mKeyboardState != KEYBOARD_STATE_SOFT || mAutoViewHeight != keyboardHeight) {
                    OnSoftKeyboardPop(keyboardHeight);
                }
            } else if (mKeyboardState == KEYBOARD_STATE_SOFT) {
                mKeyboardState = isAutoViewShown() ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_NONE;
            }
        }
    };

    public SoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardWatcher);
        super.onDetachedFromWindow();
    }

    /**
     * The soft keyboard came up with this height.
     */
    public void OnSoftKeyboardPop(int keyboardHeight) {
        mAutoViewHeight = keyboardHeight;
        mKeyboardState = KEYBOARD_STATE_SOFT;
    }

    public void setAutoHeightLayoutView(View view) {
        mAutoHeightLayoutView = view;
    }

    private boolean isAutoViewShown() {
        return mAutoHeightLayoutView != null && mAutoHeightLayoutView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the panel, as high as the keyboard once its height is known.
     */
    public void showAutoView() {
        if (mAutoHeightLayoutView == null) {
            return;
        }
        if (mAutoViewHeight > 0) {
            ViewGroup.LayoutParams params = mAutoHeightLayoutView.getLayoutParams();
            params.height = mAutoViewHeight;
            mAutoHeightLayoutView.setLayoutParams(params);
        }
        mAutoHeightLayoutView.setVisibility(View.VISIBLE);
        mKeyboardState = KEYBOARD_STATE_FUNC;
    }

    public void hideAutoView() {
        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(View.GONE);
        }
        mKeyboardState = KEYBOARD_STATE_NONE;
    }

    /**
     * Brings up the soft keyboard for the field; it takes the panel's place.
     */
    public void openSoftKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(View.GONE);
        }
        mKeyboardState = KEYBOARD_STATE_SOFT;
    }

    /**
     * Hides the soft keyboard; when it was up, the panel is shown in its place.
     */
    public void closeSoftKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        if (mKeyboardState == KEYBOARD_STATE_SOFT) {
            showAutoView();
        }
    }
}
