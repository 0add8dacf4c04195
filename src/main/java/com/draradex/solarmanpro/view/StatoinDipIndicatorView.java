/*
 * Links a spinner group to four fixed dip values in both directions. A choice in the group is
 * turned into 0, 30, 60 or 90 and passed to the listener, and setDip turns one of those values
 * back into a group selection.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draradex.trannergypro.R;
import com.jalvofen.mutilspinner.SpinnerGroup;

public class StatoinDipIndicatorView extends FrameLayout {
    private OnValueChoosedListener listener;
    /**
     * Bound in the constructor from the inflated layout, so it is non-null once construction
     * finishes and setDip can be called.
     */
    SpinnerGroup mSpGroup;

    public StatoinDipIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.station_dip_indicator_view, this);
        mSpGroup = ButterKnife.findById(this, R.id.mSpGroup);
        mSpGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup spinnerGroup, int choosedId) {
                // With no listener set, a choice is dropped. An id outside these four cases
                // reports nothing.
                if (listener != null) {
                    switch (choosedId) {
                        case R.id.item1:
                            listener.onValueChoosed(0);
                            break;
                        case R.id.item3:
                            listener.onValueChoosed(30);
                            break;
                        case R.id.item4:
                            listener.onValueChoosed(60);
                            break;
                        case R.id.item5:
                            listener.onValueChoosed(90);
                            break;
                    }

                }
            }
        });
    }


    /**
     * Passing null stops further notifications, because the group callback checks for null before
     * each call.
     */
    public void setOnValueChoosedListener(OnValueChoosedListener listener) {
        this.listener = listener;
    }

    /**
     * Inverse of the mapping in the constructor. For example, 30 selects item3. Any other value,
     * such as 45, passes -1 to the group.
     */
    public void setDip(int dip) {
        switch (dip) {
            case 0:
                mSpGroup.setChoosedIdBySet(R.id.item1);
                break;
            case 30:
                mSpGroup.setChoosedIdBySet(R.id.item3);
                break;
            case 60:
                mSpGroup.setChoosedIdBySet(R.id.item4);
                break;
            case 90:
                mSpGroup.setChoosedIdBySet(R.id.item5);
                break;
            default:
                mSpGroup.setChoosedIdBySet(-1);
                break;
        }
    }

    /**
     * Receives the dip value that matches the chosen spinner item.
     */
    public interface OnValueChoosedListener {
        void onValueChoosed(int value);
    }
}
