/*
 * Hosts a row of tab views and shows one Fragment per tab, switching between them with
 * FragmentManager transactions. The TabWidget reports clicks through the listener set in initView.
 * Single clicks go to onTabChanged, which calls doTabChanged to hide the previous fragment and
 * add, attach or show the new one. Each fragment is tagged with its tab index as a string, so
 * onAttachedToWindow can find fragments the FragmentManager restored. setup must run before the
 * view is attached, and until then a tab change only records mCurTabIndex.
 */
package com.jalvofen.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class FragmentTabHost extends FrameLayout {

    /**
     * Holds one entry per addFragment call with a non-null class, in insertion order; lookups scan
     * it by tabIndex, not by list position.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    /**
     * Id of the view that doTabChanged adds each new fragment into.
     */
    private final int mContainerId;
    private OnTabChangedListener onTabChangedListener;
    private OnTabDoubleClickedListener onTabDoubleClickedListener;
    private OnTabJustClickedListener onTabJustClickedListener;
    /**
     * Tab whose fragment is currently shown; null until the first switch, or until
     * onAttachedToWindow finds the current tab's fragment already active.
     */
    private TabInfo mLastTab;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; while false, addFragment,
     * replace and onTabChanged make no fragment transactions.
     */
    private boolean mAttached;
    private TabWidget mTabWidget;
    /**
     * Index to show on attach; it starts at 0, so tab 0 appears unless another index was chosen
     * first, and doTabChanged throws if no TabInfo has that index.
     */
    private int mCurTabIndex = 0;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainerId = R.id.content;
        initView();
    }

    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
    }

    public void setOnTabDoubleClickedListener(OnTabDoubleClickedListener onTabDoubleClickedListener) {
        this.onTabDoubleClickedListener = onTabDoubleClickedListener;
    }

    public void setOnTabJustClickedListener(OnTabJustClickedListener onTabJustClickedListener) {
        this.onTabJustClickedListener = onTabJustClickedListener;
    }

    private void initView() {
        View v = inflate(getContext(), R.layout.tab_host_layout, this);
        mTabWidget = (TabWidget) v.findViewById(R.id.ly);
        mTabWidget.setTabSelectionListener(new TabWidget.OnTabSelectionChanged() {
            @Override
            public void onTabSelectionChanged(int tabIndex, int clickedType) {
                // The widget has already updated its own selection before calling here; only
                // single clicks switch fragments, while the other two types only notify their
                // listener.
                if (clickedType == TabWidget.ClickedType.SINGLE_CLICKED) {
                    onTabChanged(tabIndex);
                } else if (clickedType == TabWidget.ClickedType.DOUBLE_CLICKED) {
                    if (onTabDoubleClickedListener != null) {
                        onTabDoubleClickedListener.onTabDoubleClicked(tabIndex);
                    }
                } else {
                    if (onTabJustClickedListener != null) {
                        onTabJustClickedListener.onTabJustClicked(tabIndex);
                    }
                }

            }
        });

    }

    /**
     * 返回当前选中的标签的位置
     *
     * @return 当前标签的位置
     */
    public int getCurrentTab() {
        // Returns -1 before any tab has been shown.
        return mLastTab != null ? mLastTab.tabIndex : -1;
    }

    /**
     * 根据位置选中标签
     *
     * @param tabIndex
     */
    public void setCurrentTab(int tabIndex) {
        // onTabChanged changes only the fragments, so the widget's highlight is updated separately
        // to match.
        onTabChanged(tabIndex);
        mTabWidget.setSelectedTabIndex(tabIndex);//更新标签状态
    }

    /**
     * 设置资源容器
     *
     * @param context         容器
     * @param fragmentManager
     */
    public void setup(Context context, FragmentManager fragmentManager) {
        // Must be called before the view is attached, since onAttachedToWindow uses
        // mFragmentManager without a null check.
        mContext = context;
        mFragmentManager = fragmentManager;
    }

    /**
     * 添加标签
     *
     * @param tabIndex 添加的位置 唯一标识
     * @param cls      资源
     */
    public void addFragment(int tabIndex, Class<? extends Fragment> cls, TabView tabView, Bundle args) {
        // Tabs added this way are checkable, so clicks on them switch fragments.
        addFragment(tabIndex, cls, tabView, true, args);
    }

    /**
     * 添加标签
     *
     * @param tabIndex    添加的位置 唯一标识
     * @param cls         资源
     * @param isCheckable 标签是否是可以选中的。
     */
    public void addFragment(int tabIndex, Class<? extends Fragment> cls, TabView tabView, boolean isCheckable, Bundle args) {
        // With a null class only the tab view is added; no TabInfo exists for it, so switching to
        // that index while attached throws in doTabChanged.
        if (cls != null) {
            TabInfo info = new TabInfo(tabIndex, cls, args);
            if (mAttached) {
                // If we are already attached to the window, then check to make sure this
                // tab's fragment is inactive if it exists.
                info.fragment = mFragmentManager.findFragmentByTag(Integer.toString(tabIndex));
                // A fragment left over from an earlier attachment, for example tab 2 found under
                // tag "2", is detached so that only the current tab's fragment stays active;
                // doTabChanged attaches it again when the tab is selected.
                if (info.fragment != null && !info.fragment.isDetached()) {
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    ft.detach(info.fragment);
                    ft.commit();
                }
            }
            mTabs.add(info);
        }
        mTabWidget.addTabView(tabIndex, tabView, isCheckable);
    }

    public void replace(int tabIndex, Class<? extends Fragment> cls, Bundle args) {
        // Every entry with a matching index is updated, not only the first.
        for (int i = 0; i < mTabs.size(); i++) {
            if (mTabs.get(i).tabIndex == tabIndex) {
                TabInfo tabInfo = mTabs.get(i);
                if (mAttached) {
                    // The old fragment is removed rather than detached, which also frees its tag
                    // for the fragment of the new class.
                    Fragment fragment = mFragmentManager.findFragmentByTag(Integer.toString(tabInfo.tabIndex));
                    if (fragment != null) {
                        FragmentTransaction ft = mFragmentManager.beginTransaction();
                        ft.remove(fragment);
                        ft.commit();
                    }
                }
                mTabs.get(i).clss = cls;
                // Clearing the fragment makes doTabChanged instantiate the new class the next time
                // this tab is shown.
                mTabs.get(i).fragment = null;
            }
        }
        if (mLastTab != null) {
            if (mLastTab.tabIndex == tabIndex) {
                // mLastTab still equals this tab but its fragment is now null, so doTabChanged
                // passes its check and adds the new fragment at once; other tabs pick up their new
                // class when next selected.
                onTabChanged(tabIndex);
            }
        }
    }

    /**
     * Returns null for an unknown index, and also for a known tab whose fragment has not been
     * created or found yet.
     */
    public Fragment findFragmentByIndex(int tabIndex) {
        if (mTabs != null) {
            for (TabInfo tabinfo : mTabs) {
                if (tabinfo.tabIndex == tabIndex) {
                    return tabinfo.fragment;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // One transaction is created lazily and shared by this loop and doTabChanged, so all
        // restore changes commit together.
        FragmentTransaction ft = null;
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);
            // Finds fragments the FragmentManager restored, for example after a configuration
            // change, by the tag doTabChanged gave them.
            tab.fragment = mFragmentManager.findFragmentByTag(Integer.toString(tab.tabIndex));
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tabIndex == mCurTabIndex) {
                    // The fragment for this tab is already there and
                    // active, and it is what we really want to have
                    // as the current tab.  It only needs showing if it was restored hidden.
                    mLastTab = tab;
                    // After this, doTabChanged makes no change for the current tab, because
                    // mLastTab already matches and its fragment is set.
                    if (tab.fragment.isHidden()) {
                        if (ft == null) {
                            ft = mFragmentManager.beginTransaction();
                        }
                        ft.show(tab.fragment);
                    }
                } else {
                    // This fragment was restored in the active state,
                    // but is not the current tab.  Deactivate it.
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }

        // We are now ready to go.  Make sure we are switched to the
        // correct tab.
        mAttached = true;
        // mAttached is set first so that later calls make transactions; doTabChanged adds the
        // current tab's fragment when none was restored.
        ft = doTabChanged(mCurTabIndex, ft);
        if (ft != null) {
            ft.commit();
            // Running the commit at once puts the current tab's fragment in place before this
            // method returns.
            mFragmentManager.executePendingTransactions();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Later tab changes only record mCurTabIndex until the view is attached again.
        mAttached = false;
    }

    /**
     * Called by the widget for single clicks, and by setCurrentTab and replace.
     */
    public void onTabChanged(int tabIndex) {
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabIndex, null);
            // Set after doTabChanged, so an unknown index that makes it throw leaves mCurTabIndex
            // unchanged.
            mCurTabIndex = tabIndex;
            if (ft != null) {
                ft.commit();
            }
        } else {
            // Applied by onAttachedToWindow, so an unknown index only throws then.
            mCurTabIndex = tabIndex;
        }
    }

    /**
     * Adds its steps to ft, or to a new transaction if ft is null, and returns the one used
     * without committing. It returns ft as given when the requested tab is already shown with a
     * fragment.
     */
    private FragmentTransaction doTabChanged(int tabIndex, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);
            // There is no break, so with duplicate indices the last entry wins.
            if (tab.tabIndex == (tabIndex)) {
                newTab = tab;
            }
        }
        if (newTab == null) {
            throw new IllegalStateException("No tab known for tag " + tabIndex);
        }
        // Also passes when the same tab is requested but replace has cleared its fragment.
        if (mLastTab != newTab || mLastTab.fragment == null) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }
            if (mLastTab != null) {
                if (mLastTab.fragment != null) {
                    // Previous fragments are hidden, not detached, so their views and state stay
                    // in memory for a quick switch back.
                    ft.hide(mLastTab.fragment);
                }
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // Builds the class by its name with the tab's args and tags it with the index
                    // as a string, for example tab 1 gets "1", which is how later lookups find it.
                    newTab.fragment = Fragment.instantiate(mContext,
                            newTab.clss.getName(), newTab.args);
                    ft.add(mContainerId, newTab.fragment,
                            Integer.toString(newTab.tabIndex));
                } else {
                    if (newTab.fragment.isDetached()) {
                        // Fragments detached by addFragment or onAttachedToWindow must be attached
                        // again before they are shown.
                        ft.attach(newTab.fragment);
                    }
                    ft.show(newTab.fragment);
                }
            }
            if (mLastTab != newTab) {
                if (onTabChangedListener != null) {
                    // With no previous tab the previous index is reported as 0, so the first
                    // switch to tab 2 reports (0, 2); re-selecting the same tab never notifies.
                    onTabChangedListener.onTabChanged(mLastTab == null ? 0 : mLastTab.tabIndex, tabIndex);
                }
            }
            mLastTab = newTab;
        }
        return ft;
    }

    // 标签对象类
    static final class TabInfo {
        /**
         * Matches the index given to TabWidget and the fragment's tag.
         */
        private final int tabIndex;
        private Class<? extends Fragment> clss;
        private final Bundle args;
        /**
         * Null until the fragment is created or found by tag; replace resets it to null.
         */
        private Fragment fragment;

        TabInfo(int tabIndex, Class<? extends Fragment> _tabClass, Bundle _args) {
            this.tabIndex = tabIndex;
            clss = _tabClass;
            args = _args;
        }
    }

    public interface OnTabChangedListener {
        // 当选中的标签改变时调用
        void onTabChanged(int previousTabIndex, int currentTabIndex);
    }

    public interface OnTabDoubleClickedListener {
        void onTabDoubleClicked(int tabIndex);
    }

    public interface OnTabJustClickedListener {
        void onTabJustClicked(int tabIndex);
    }

}
