/*
 * Shows the signed-in user's profile page: name, role, portrait and company name. Data is loaded
 * through a pull-to-refresh scroll view whose listener runs doGet. The result is stored in
 * userInfoRetBean, drawn by updateUI and passed to the activities opened from the four rows. A
 * first load starts when the view is created. Later loads are forced once per true value of two
 * shared-preference flags, which this class only reads and clears. Callbacks check scrollview for
 * null because onDestroyView unbinds the views while a request may still be running.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.solarmanpro.activity.AboutActivity;
import com.draradex.solarmanpro.activity.CompanyInfoActivity;
import com.draradex.solarmanpro.activity.SelfInfoActivity;
import com.draradex.solarmanpro.activity.SettingActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends AbstractFragment {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.lySelfInfo)
    LinearLayout lySelfInfo;
    @BindView(R.id.tvCompany)
    SubTextView tvCompany;
    @BindView(R.id.lyCompany)
    LinearLayout lyCompany;
    @BindView(R.id.lySet)
    LinearLayout lySet;
    @BindView(R.id.lyAbout)
    LinearLayout lyAbout;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.myScrollview)
    PullToRefreshScrollView scrollview;
    /**
     * Last user info received; null until the first successful load, and onSet passes it on even
     * then.
     */
    private GetUserInfoRetBean userInfoRetBean;
    /**
     * Kept so onDestroyView can release the bindings; set to null after use so unbind is not
     * called twice.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, since it uses scrollview.
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after it triggers a refresh, so each edit causes one reload
        // rather than one on every resume.
        boolean isEdit = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, false);
        if (isEdit) {
            scrollview.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, false);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        boolean isLogout = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_LOGOUT, false);
        if (isLogout) {
            // Same one-shot pattern as in onResume, keyed on the logout flag and checked when
            // onUpdate is called.
            scrollview.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_LOGOUT, false);
        }
    }

    private void initView() {
        // Set before the setRefreshing call below, because this library's manual refresh calls
        // this listener, and that is what starts the first load.
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doGet();
            }
        });
        scrollview.setRefreshing();
    }

    private void doGet() {
        // onRightReturn stores and draws the result; onFinish ends the pull-to-refresh state.
        UserServiceImpl.getUserInfo(1, mPActivity)
                .subscribe(new CommonSubscriber<GetUserInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetUserInfoRetBean getUserInfoRetBean) {
                        Logger.d(getUserInfoRetBean);
                        // A null result leaves the earlier data and UI untouched.
                        if (null != getUserInfoRetBean) {
                            userInfoRetBean = getUserInfoRetBean;
                            // The view may have been unbound before the response arrives; the data
                            // is still kept, but nothing is drawn.
                            if (null != scrollview) {
                                updateUI();
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Same guard as above: after unbind, scrollview is null.
                        if (null != scrollview) {
                            scrollview.onRefreshComplete();
                        }
                    }
                });
    }

    private void updateUI() {
        // The path prefix is joined directly to the picture name to form the portrait URL, with no
        // separator added.
        String basePath = userInfoRetBean.getPath();
        if (null != userInfoRetBean.getBuser()) {
            GetUserInfoRetBean.BuserBean buserBean = userInfoRetBean.getBuser();
            tvName.setText(StringUtil.formatStr(buserBean.getName()));
            // The role value is turned into an int by StringUtil.getIntValue and then mapped to
            // display text.
            tvRole.setText(StringUtil.parseUserRole(StringUtil.getIntValue(buserBean.getRole())));
            // The prefix and the picture name must both be non-null and non-empty. Otherwise the
            // default portrait is set, which replaces any picture from an earlier load.
            if (null != basePath && !basePath.equals("") && null != buserBean.getPic() && !buserBean.getPic().equals("")) {
                LoadImageUtil.loadImage(basePath + buserBean.getPic(), ivPortrait, R.drawable.ic_mine_portrait, ImageScaleType.EXACTLY);
            } else {
                ivPortrait.setImageResource(R.drawable.ic_mine_portrait);
            }
        }
        // With no company in the response, the company text keeps whatever it showed before.
        if (null != userInfoRetBean.getBCompany()) {
            GetUserInfoRetBean.BCompanyBean bcompanyBean = userInfoRetBean.getBCompany();
            tvCompany.setText(StringUtil.formatStr(bcompanyBean.getName()));
        }
    }

    /**
     * 个人信息
     */
    @OnClick(R.id.lySelfInfo)
    void onSelf() {
        // Taps before the first successful load do nothing.
        if (null != userInfoRetBean) {
            SelfInfoActivity.startFrom(mPActivity, userInfoRetBean);
        }
    }

    /**
     * 公司信息
     */
    @OnClick(R.id.lyCompany)
    void onCompany() {
        // Opens company info only when the response includes a company.
        if (null != userInfoRetBean && null != userInfoRetBean.getBCompany()) {
            CompanyInfoActivity.startFrom(mPActivity, userInfoRetBean);
        }
    }

    /**
     * 设置
     */
    @OnClick(R.id.lySet)
    void onSet() {
        // Opens settings even when no user info has loaded yet, passing null in that case.
        SettingActivity.startFrom(mPActivity, userInfoRetBean);
    }

    /**
     * 关于
     */
    @OnClick(R.id.lyAbout)
    void onAbout() {
        // Builds the same portrait URL as updateUI, but only null is tested here, so an empty
        // prefix or picture name still forms a URL; otherwise an empty string is passed.
        if (null != userInfoRetBean && null != userInfoRetBean.getBuser() && null != userInfoRetBean.getPath() && null != userInfoRetBean.getBuser().getPic()) {
            AboutActivity.startFrom(mPActivity, userInfoRetBean.getPath() + userInfoRetBean.getBuser().getPic());
        } else {
            AboutActivity.startFrom(mPActivity, "");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound views, which is why the request callbacks test
        // scrollview for null.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
