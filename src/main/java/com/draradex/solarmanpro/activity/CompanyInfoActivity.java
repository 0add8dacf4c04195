/*
 * Shows a user's company profile, passed in as a parcelable GetUserInfoRetBean under the extra key
 * "userInfo". onCreate binds the views and calls initView once. initView fills the name, address,
 * type, member count and super-admin labels from the bean's BCompany part and loads the company
 * logo. The back button finishes the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ClassName:CompanyInfoActivity
 */

public class CompanyInfoActivity extends AbstractActivity{

    private GetUserInfoRetBean userInfoRetBean;

    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvAddress)
    SubTextView tvAddress;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.tvNum)
    SubTextView tvNum;
    @BindView(R.id.tvAdmin)
    SubTextView tvAdmin;

    public static void startFrom(Activity activity, GetUserInfoRetBean getUserInfoRetBean) {
        Bundle bundle = new Bundle();
        // This key must match the one initView reads back.
        bundle.putParcelable("userInfo", getUserInfoRetBean);
        AppUtil.startActivity_(activity, CompanyInfoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_info_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        userInfoRetBean = getIntent().getExtras().getParcelable("userInfo");
        // Without a bean or a company part, nothing is filled in and every view keeps its layout
        // content.
        if (userInfoRetBean == null || userInfoRetBean.getBCompany() == null) {
            return;
        }
        GetUserInfoRetBean.BCompanyBean bcompanyBean = userInfoRetBean.getBCompany();

        tvName.setText(StringUtil.formatStr(bcompanyBean.getName()));
        tvAddress.setText(StringUtil.formatStr(bcompanyBean.getAddress()));
        // The raw type is first turned into an int and then into display text, both by StringUtil.
        tvType.setText(StringUtil.parseCompanyType(StringUtil.getIntValue(bcompanyBean.getType())));
        tvNum.setText(StringUtil.formatStr(bcompanyBean.getMembers()));
        tvAdmin.setText(StringUtil.formatStr(bcompanyBean.getSupperAdmin()));

        // The logo URL is the response's base path joined directly to the logo name. For example,
        // path "img/" and logo3 "c.png" give "img/c.png", so the path must carry its own
        // separator. If either part is null, the default company image is shown instead.
        if (userInfoRetBean.getPath() != null && bcompanyBean.getLogo3() != null) {
            String logo3Url = userInfoRetBean.getPath() + bcompanyBean.getLogo3();
            LoadImageUtil.loadImage(logo3Url, ivPortrait, R.drawable.ic_company_portrait, ImageScaleType.EXACTLY);
        } else {
            ivPortrait.setImageResource(R.drawable.ic_company_portrait);
        }

    }

    @OnClick(R.id.btnBack)
    void onBack(){
        AppUtil.finish_(mPActivity);
    }

}
