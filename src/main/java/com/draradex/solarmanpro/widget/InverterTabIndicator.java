/*
 * Three-tab indicator built from inverter_tabindicator_layout: a RadioGroupLinear of three buttons
 * and an ImageView cursor that slides under the checked tab. Cursor x positions offset, one and
 * two are computed from the screen width and cursor width on the first layout that finds the
 * cursor measured. A user check goes through switchTo, which animates from the current position to
 * the new one and calls the IndicatorClickedListener when the animation ends. setIndicatorByHand
 * jumps directly instead. currIndex holds the selected tab and decides where initCursorPos first
 * places the cursor.
 */
package com.draradex.solarmanpro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.trannergypro.R;

public class InverterTabIndicator extends FrameLayout {

    private RadioGroupLinear mRadioGroupLinear;
    private RadioButton radioBtn1, radioBtn2, radioBtn3;

    private int currIndex = 0;// 当前页卡编号
    private int bmpw = 0;// 指示线图片宽度
    private int offset = 0;
    private int one, two;
    private ImageView ivIndicator;
    private IndicatorClickedListener mListener;

    public InverterTabIndicator(Context context) {
        this(context, null);
    }

    public InverterTabIndicator(Context context, AttributeSet attr) {
        super(context, attr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.inverter_tabindicator_layout, null);
        mRadioGroupLinear = (RadioGroupLinear) view.findViewById(R.id.rg);
        radioBtn1 = (RadioButton) view.findViewById(R.id.tv_cursor_1);
        radioBtn2 = (RadioButton) view.findViewById(R.id.tv_cursor_2);
        radioBtn3 = (RadioButton) view.findViewById(R.id.tv_cursor_3);
        ivIndicator = (ImageView) view.findViewById(R.id.iv_cursor);

        mRadioGroupLinear.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // Checked ids map to tab indexes 0 to 2; any other id is ignored.
                switch (checkedId) {
                    case R.id.tv_cursor_1:
                        switchTo(0);
                        break;
                    case R.id.tv_cursor_2:
                        switchTo(1);
                        break;
                    case R.id.tv_cursor_3:
                        switchTo(2);
                        break;
                }
            }
        });
        addView(view);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        invalidate();
    }

    public void setIndicatorListener(IndicatorClickedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, but initCursorPos only does work until bmpw becomes nonzero.
        initCursorPos();
    }

    public void initCursorPos() {
        // bmpw of 0 means not yet set up; if the cursor has not been measured its width is still 0
        // and the next layout tries again.
        if (bmpw == 0) {
            bmpw = ivIndicator.getMeasuredWidth();// 初始化图片宽度
            int screenW = MeasureUtil.getScreenWidth(getContext());
            // Four equal gaps across the screen: with screen width 1080 and cursor width 200,
            // offset is (1080 - 600) / 4 = 120, one is 440 and two is 760, so the cursor spans
            // 120-320, 440-640 or 760-960; integer division drops any remainder.
            offset = (screenW - bmpw * 3) / 4;
            one = offset * 2 + bmpw;
            two = offset * 3 + bmpw * 2;
            // Uses currIndex so a tab chosen by setIndicatorByHand before the first layout is
            // still placed correctly.
            switch (currIndex) {
                case 0:
                    setIndicatorPos(offset);
                    break;
                case 1:
                    setIndicatorPos(one);
                    break;
                case 2:
                    setIndicatorPos(two);
                    break;
            }
        }
    }

    private void switchTo(final int from) {
        // An animation runs only between two different tabs; re-checking the current tab matches
        // no branch, so nothing moves and the listener is not called.
        switch (from) {
            case 0:
                if (currIndex == 1) {
                    setIndicatorPos(from, one, offset);
                } else if (currIndex == 2) {
                    setIndicatorPos(from, two, offset);
                }
                break;
            case 1:
                if (currIndex == 0) {
                    setIndicatorPos(from, offset, one);
                } else if (currIndex == 2) {
                    setIndicatorPos(from, two, one);
                }
                break;
            case 2:
                if (currIndex == 0) {
                    setIndicatorPos(from, offset, two);
                } else if (currIndex == 1) {
                    setIndicatorPos(from, one, two);
                }
                break;
        }
        // currIndex changes at once, before the 100 ms animation finishes.
        currIndex = from;
    }

    /**
     * setX exists from API 11, which the annotation declares.
     */
    @TargetApi(11)
    private void setIndicatorPos(int indicatorPos) {
        if (ivIndicator != null) {
            ivIndicator.setX(indicatorPos);
        }
    }

    private void setIndicatorPos(final int index, final int oldPos, final int newPos) {
        // Animates x from oldPos to newPos over 100 ms, calling setIndicatorPos(int) on each
        // frame; the listener receives index only when the animation ends.
        ValueAnimator animation = ValueAnimator.ofInt(oldPos, newPos);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                setIndicatorPos((Integer) va.getAnimatedValue());
            }
        });
        animation.setEvaluator(new IntEvaluator());
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(100);
        animation.start();
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null) {
                    mListener.onIndicatorClicked(index);
                }
            }
        });
    }

    /**
     * Checks the button and jumps the cursor with no animation; before the first initCursorPos,
     * offset, one and two are still 0, so the cursor sits at x 0 until layout places it from
     * currIndex.
     */
    public void setIndicatorByHand(int index) {
        switch (index) {
            case 0:
                mRadioGroupLinear.checkBySet(R.id.tv_cursor_1);
                setIndicatorPos(offset);
                currIndex = 0;
                break;
            case 1:
                mRadioGroupLinear.checkBySet(R.id.tv_cursor_2);
                setIndicatorPos(one);
                currIndex = 1;
                break;
            case 2:
                mRadioGroupLinear.checkBySet(R.id.tv_cursor_3);
                setIndicatorPos(two);
                currIndex = 2;
                break;
        }
    }

    public int getCurIndex() {
        return currIndex;
    }

    public interface IndicatorClickedListener {
        void onIndicatorClicked(int index);
    }
}
