/*
 * Shows the about screen. onCreate reads an optional url extra, inflates the layout, binds views
 * and fills in the version. Most click handlers open WebViewActivity with a localized title and
 * one of the page addresses held in fields. Others open a WeChat screen, start an upgrade check
 * through Bugly's Beta, or finish through AppUtil. The feedback handler sets FeedbackAPI's UI
 * strings, uses the url extra for both avatars, and opens its page. The store handler tries a
 * store app first, then a web page, then shows a toast.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends AbstractActivity {

    /**
     * Stores url under "url", which onCreate reads back with getStringExtra, so this depends on
     * startActivity_ putting the bundle into the intent extras.
     */
    public static void startFrom(Activity ctx, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AppUtil.startActivity_(ctx, AboutActivity.class, bundle);
    }


    /**
     * Each page address is built once per instance: the api.web.url system property if set,
     * otherwise a default base, plus a page path. privacyUrl reads the same property but has a
     * different default base.
     */
    private final String functionUrl = System.getProperty("api.web.url", "http://www.vendor.example") + "/product_profile.html";
    private final String faqUrl = System.getProperty("api.web.url", "http://www.vendor.example") + "/questions.html";
    private final String privacyUrl = System.getProperty("api.web.url", "http://www.vendorpv.example") + "/zh-cn/privacystatement.html";
    /**
     * This is the base address alone, with no page path appended.
     */
    private final String officeUrl = System.getProperty("api.web.url", "http://www.vendor.example");
    /**
     * This fixed address ignores api.web.url.
     */
    private final String weboUrl = "http://weibo.com/u/1000000000";

    @BindView(R.id.ivApp)
    ImageView ivApp;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvVersion)
    SubTextView tvVersion;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.ly_1)
    LinearLayout ly1;
    @BindView(R.id.ly_2)
    LinearLayout ly2;
    @BindView(R.id.ly_3)
    LinearLayout ly3;
    @BindView(R.id.ly_4)
    LinearLayout ly4;
    @BindView(R.id.ly_5)
    LinearLayout ly5;
    @BindView(R.id.ly_6)
    LinearLayout ly6;
    @BindView(R.id.tvOffice)
    SubTextView tvOffice;
    @BindView(R.id.tvWeibo)
    SubTextView tvWeibo;
    @BindView(R.id.tvWechat)
    SubTextView tvWechat;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Set in onCreate; it is null when the activity is started without the extra, and onFeedback
     * then substitutes an empty string.
     */
    private String url;

    @Override
    protected void onCreate(Bundle arg0) {

        super.onCreate(arg0);

        url = getIntent().getStringExtra("url");

        setContentView(R.layout.about_activity);

        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout; otherwise tvVersion below would be null.
        ButterKnife.bind(this);

        tvVersion.setText(AppUtil.getVersion(mAppContext));
    }

    /**
     * The six rows map in order to product profile, FAQ, feedback, privacy statement, store page
     * and upgrade check.
     */
    @OnClick(R.id.ly_1)
    void onFunction() {

        WebViewActivity.startFrom(mPActivity, mAppContext.getString(R.string.aboutactivity_7), functionUrl);
    }

    @OnClick(R.id.ly_2)
    void onFAQ() {
        WebViewActivity.startFrom(mPActivity, mAppContext.getString(R.string.aboutactivity_8), faqUrl);
    }

    @OnClick(R.id.ly_3)
    void onFeedback() {
        // The map is applied with setUICustomInfo before openFeedbackActivity, so the feedback
        // page opens with these texts and colours.
        Map<String, String> uiCustomInfoMap = new HashMap<>();
        uiCustomInfoMap.put("enableAudio", "1"); //设置是否允许语音反馈
        // A null url becomes "" so the map never holds a null avatar value.
        uiCustomInfoMap.put("avatar", url==null?"":url); //设置用户的头像
        uiCustomInfoMap.put("toAvatar", url==null?"":url); //设置反馈系统的头像
        uiCustomInfoMap.put("themeColor", "#0084ff");
        uiCustomInfoMap.put("hideLoginSuccess", "true");  //设置隐藏登陆成功Toast
        uiCustomInfoMap.put("profilePlaceholder", mAppContext.getString(R.string.aboutactivity_9));
        uiCustomInfoMap.put("profileTitle", mAppContext.getString(R.string.aboutactivity_10));
        uiCustomInfoMap.put("chatInputPlaceholder", mAppContext.getString(R.string.aboutactivity_11));
        uiCustomInfoMap.put("profileUpdateTitle", mAppContext.getString(R.string.aboutactivity_12));
        uiCustomInfoMap.put("profileUpdateDesc", mAppContext.getString(R.string.aboutactivity_13));
        uiCustomInfoMap.put("profileUpdatePlaceholder", mAppContext.getString(R.string.aboutactivity_14));
        uiCustomInfoMap.put("profileUpdateCancelBtnText", mAppContext.getString(R.string.aboutactivity_15));
        uiCustomInfoMap.put("profileUpdateConfirmBtnText", mAppContext.getString(R.string.aboutactivity_16));
        uiCustomInfoMap.put("sendBtnText", mAppContext.getString(R.string.aboutactivity_17));
        uiCustomInfoMap.put("pageTitle", mAppContext.getString(R.string.aboutactivity_18));
        uiCustomInfoMap.put("photoFromCamera", mAppContext.getString(R.string.aboutactivity_19));
        uiCustomInfoMap.put("photoFromAlbum", mAppContext.getString(R.string.aboutactivity_20));
        uiCustomInfoMap.put("voiceContent", mAppContext.getString(R.string.aboutactivity_21));
        uiCustomInfoMap.put("voiceCancelContent", mAppContext.getString(R.string.aboutactivity_22));
        uiCustomInfoMap.put("voiceReleaseContent", mAppContext.getString(R.string.aboutactivity_23));

        FeedbackAPI.setUICustomInfo(uiCustomInfoMap);


        // A non-empty return is treated as an error and shown as a toast; null or "" means the
        // page opened, since TextUtils.isEmpty treats both as empty.
        String errorMsg = FeedbackAPI.openFeedbackActivity(AboutActivity.this);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(mAppContext, errorMsg);
        }
    }

    @OnClick(R.id.ly_4)
    void onPrivacy() {

        WebViewActivity.startFrom(mPActivity, mAppContext.getString(R.string.aboutactivity_24), privacyUrl);
    }

    @OnClick(R.id.ly_5)
    void onScope() {
        // The first attempt targets one store app's activity with a market link for this package;
        // resolveActivity returns null when that app is not installed.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");//腾讯应用宝
        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                // This path starts through AppUtil.startActivity_, while the fallbacks below call
                // startActivity directly.
                AppUtil.startActivity_(this, intent);
            } else {
                // The fallback opens the web store page; if nothing can view it, the
                // aboutactivity_25 toast is shown.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.draradex.solarmanpro"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.aboutactivity_25));
                }
            }
        } catch (Exception e) {
            // The handling is wrapped in its own try because the fallback can throw too, and so
            // can contains when the exception message is null; both cases reach ExceptionUtil
            // through e1.
            try {
                // Only an ActivityNotFoundException whose message contains "tencent" retries with
                // the web page; any other exception goes straight to ExceptionUtil.
                if (e instanceof ActivityNotFoundException && e.getMessage().contains("tencent")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.draradex.solarmanpro"));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.aboutactivity_26));
                    }
                } else {
                    ExceptionUtil.handleException(e);
                }
            } catch (Exception e1) {
                ExceptionUtil.handleException(e1);
            }
        }
    }

    @OnClick(R.id.ly_6)
    void onUpdateCheck() {

        // Both flags are passed to Beta as given; the check and any prompt are left to that
        // library.
        Beta.checkUpgrade(true, false);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Finishes through AppUtil rather than calling finish directly, as the other navigation
        // here also goes through AppUtil.
        AppUtil.finish_(mPActivity);
    }


    @OnClick(R.id.tvOffice)
    void onOffice() {

        WebViewActivity.startFrom(mPActivity, mAppContext.getString(R.string.aboutactivity_27), officeUrl);
    }

    @OnClick(R.id.tvWeibo)
    void onWeibo() {

        WebViewActivity.startFrom(mPActivity, mAppContext.getString(R.string.aboutactivity_28), weboUrl);
    }

    @OnClick(R.id.tvWechat)
    void onWeChat() {

        WeChatActivity.startFrom(mPActivity);
    }


}
