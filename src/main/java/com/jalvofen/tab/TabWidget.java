/*
 * Lays out the tab views in weighted slots of a container and tracks which one is selected. Each
 * view gets a TabViewClickedListener that knows its index and whether it is checkable. Clicks on
 * checkable tabs move the selection highlight and report SINGLE_CLICKED or DOUBLE_CLICKED. Clicks
 * on other tabs report JUST_CLICKED and leave the selection alone. FragmentTabHost listens to
 * these reports and calls setSelectedTabIndex to change the selection from code.
 */
package com.jalvofen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class TabWidget extends FrameLayout {

    private LinearLayout lyContainer;
    /**
     * Keyed by tab index; used to move the selected state from one view to another.
     */
    private Map<Integer, TabView> tabViews;
    /**
     * Starts at 0 before any click or call.
     */
    private int mCurrentSelectedIndex = 0;
    private OnTabSelectionChanged mSelectionChangedListener;

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabViews = new HashMap<>();
        View v = inflate(getContext(), R.layout.tab_widget_layout, this);
        lyContainer = (LinearLayout) v.findViewById(R.id.lyContainer);

    }

    public void setTabSelectionListener(OnTabSelectionChanged l) {
        mSelectionChangedListener = l;
    }

    public void addTabView(int tabIndex, TabView tabView, boolean isCheckable) {

        tabViews.put(tabIndex, tabView);
        tabView.setOnTabViewClickedListener(new TabViewClickedListener(tabIndex, isCheckable));
        // Width 0 with weight 1 gives every tab an equal share of the container.
        lyContainer.addView(tabView, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }


    public int getSelectedTabIndex() {
        return mCurrentSelectedIndex;
    }

    public void setSelectedTabIndex(int selectedTabIndex) {

        // Drawables are updated only on a real change, but the index is stored either way.
        if (mCurrentSelectedIndex != selectedTabIndex) {
            updateStateDrawable(selectedTabIndex);
        }

        mCurrentSelectedIndex = selectedTabIndex;
    }

    private void updateStateDrawable(int selectedIndex) {

        // The bound compares against the tab count, which fits indices numbered from 0: with three
        // tabs, index 3 changes nothing.
        if (tabViews != null && selectedIndex < tabViews.size()) {
            tabViews.get(mCurrentSelectedIndex).setSelected(false);
            tabViews.get(selectedIndex).setSelected(true);
        }
    }

    private class TabViewClickedListener implements TabView.OnTabViewClickedListener {

        private int mTabIndex;
        private boolean isCheckable;

        public TabViewClickedListener(int tabIndex, boolean isCheckable) {
            mTabIndex = tabIndex;
            this.isCheckable = isCheckable;
        }

        @Override
        public void onClicked() {
            // Clicking the tab that is already selected keeps its highlight but still reports
            // SINGLE_CLICKED below.
            if (mCurrentSelectedIndex != mTabIndex && isCheckable) {
                updateStateDrawable(mTabIndex);
                mCurrentSelectedIndex = mTabIndex;

            }
            if (mSelectionChangedListener != null && isCheckable) {
                mSelectionChangedListener.onTabSelectionChanged(mTabIndex, ClickedType.SINGLE_CLICKED);
            }
            if (mSelectionChangedListener != null && !isCheckable) {
                mSelectionChangedListener.onTabSelectionChanged(mTabIndex, ClickedType.JUST_CLICKED);
            }
        }

        @Override
        public void onDoubleClicked() {
            // Double taps on non-checkable tabs report nothing.
            if (isCheckable && mSelectionChangedListener != null) {
                mSelectionChangedListener.onTabSelectionChanged(mTabIndex, ClickedType.DOUBLE_CLICKED);
            }
        }
    }

    interface OnTabSelectionChanged {
        void onTabSelectionChanged(int tabIndex, int clickedType);
    }

    public static class ClickedType {
        public static final int SINGLE_CLICKED = 0;
        public static final int DOUBLE_CLICKED = 1;
        public static final int JUST_CLICKED = 3;
    }
}
