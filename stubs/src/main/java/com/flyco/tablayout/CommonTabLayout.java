// Stand-in for the FlycoTabLayout library (not served by Maven Central); not the library itself:
// only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equally wide tabs built from CustomTabEntity. Clicking a tab selects it and tells the
 * listener (onTabSelect, or onTabReselect for the current tab); setCurrentTab selects without
 * telling. With fragments, every fragment is added to the container and only the current one is
 * shown.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * Tabs here are plain TextViews with fixed title colours, and no indicator, underline, divider
     * or message dot is drawn. Only LinearLayout reads the AttributeSet, so no tl_ attribute has
     * any effect, whereas the library styles its tabs from those attributes.
     */
    private static final int TEXT_SELECT_COLOR = Color.parseColor("#333333");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");

    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();

    private int mCurrentTab;

    private OnTabSelectListener mListener;

    private FragmentManager mFragmentManager;

    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /**
     * Tabs plus fragments: the fragments are added to containerViewId of fa, hidden, and the
     * first one shown.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mFragments = fragments;
        for (Fragment fragment : fragments) {
            mFragmentManager.beginTransaction().add(containerViewId, fragment).hide(fragment).commit();
        }
        showFragment(0);
        setTabData(tabEntitys);
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(mTabEntitys.get(i).getTabTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean isSelect = i == position;
            tab.setSelected(isSelect);
            tab.setTextColor(isSelect ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tab.setTypeface(null, isSelect ? Typeface.BOLD : Typeface.NORMAL);
            CustomTabEntity entity = mTabEntitys.get(i);
            int icon = isSelect ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon > 0 ? icon : 0, 0, 0);
        }
    }

    private void showFragment(int index) {
        if (mFragmentManager == null) {
            return;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                mFragmentManager.beginTransaction().show(fragment).commit();
            } else {
                mFragmentManager.beginTransaction().hide(fragment).commit();
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
        showFragment(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the whole tab, which in this stub is the title TextView itself; in the library the
     * title TextView is a child of the tab view.
     */
    public TextView getTitleView(int tab) {
        return (TextView) getChildAt(tab);
    }
}
