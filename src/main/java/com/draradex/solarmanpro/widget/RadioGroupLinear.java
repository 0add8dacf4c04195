package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * LinearLayout that works as a RadioGroup for the radio buttons it holds, at any depth: checking
 * one unchecks the others. check() reports the change to the listener; checkBySet() can set the
 * checked button without telling it.
 */
public class RadioGroupLinear extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLinear group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private int mLastCheckedId = View.NO_ID;
    // true while this group changes a button's state itself
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            // checked by the user
            setCheckedStateForView(mCheckedId, false);
            setCheckedId(buttonView.getId(), true);
        }
    };

    public RadioGroupLinear(Context context) {
        super(context);
    }

    public RadioGroupLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attachButtons(child);
    }

    /**
     * Hooks the radio buttons in the added view; a checked one becomes the group's choice.
     */
    private void attachButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                if (mCheckedId != button.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                setCheckedId(button.getId(), true);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id and tells the listener, unless it is already checked.
     */
    public void check(int id) {
        checkBySet(id, true);
    }

    /**
     * Checks the button with this id without telling the listener.
     */
    public void checkBySet(int id) {
        checkBySet(id, false);
    }

    public void checkBySet(int id, boolean notifyListener) {
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        setCheckedStateForView(mCheckedId, false);
        setCheckedStateForView(id, true);
        setCheckedId(id, notifyListener);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    /**
     * The id checked last; unlike getCheckedRadioButtonId it never goes back to NO_ID.
     */
    public int getLastCheckedId() {
        return mLastCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id, boolean notifyListener) {
        mCheckedId = id;
        if (id != View.NO_ID) {
            mLastCheckedId = id;
        }
        if (notifyListener && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        if (viewId == View.NO_ID) {
            return;
        }
        View view = findViewById(viewId);
        if (view instanceof CompoundButton) {
            mProtectFromCheckedChange = true;
            ((CompoundButton) view).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }
}
