/*
 * Drives the on-screen flow while a logger is configured onto a router. It reads a ConfigParam
 * from the launching intent and hands its logger and router settings to the inherited startConfig.
 * It then fills in the views as the base class calls back. Progress callbacks update the wave
 * gauge and the status text, and auto-connect failures show a Wi-Fi panel naming the target
 * network and return the settings-button clicks as an Observable. Success or failure shows the
 * result panel, and isSucceed records the outcome so the Next button can pick onSuccess or
 * onFailed.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonwidget.widget.SubToolbar;
import com.draradex.configlib.R;
import com.draradex.configlib.baseactivity.BaseConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.dialog.ConfigFailedTipDialog;
import com.draradex.configlib.dialog.NormalTipDialog;
import com.draradex.configlib.rxjava.transformer.ConfigingShowStatusTf;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.waveprogress.WaveLoadingView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DefaultConfigingActivity extends BaseConfigingActivity {

    @BindView(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @BindView(R.id.tvProcess)
    TextView tvProcess;
    @BindView(R.id.lyWiFiIncorrect)
    LinearLayout lyWiFiIncorrect;
    @BindView(R.id.lyResult)
    LinearLayout lyResult;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResultTip1)
    TextView tvResultTip1;
    @BindView(R.id.tvResultTip2)
    TextView tvResultTip2;
    @BindView(R.id.tvIncorrectDialogTitle)
    TextView tvIncorrectDialogTitle;
    @BindView(R.id.tvIncorrectDialogTip)
    TextView tvIncorrectDialogTip;
    @BindView(R.id.tvTargetSSID)
    TextView tvTargetSSID;
    @BindView(R.id.tvLoggerWiFiHelp)
    TextView tvLoggerWiFiHelp;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnSettingWifi)
    Button btnSettingWifi;
    @BindView(R.id.btnLogger)
    Button btnLogger;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    /**
     * Set in onCreate from the "configParam" extra and used right away, so the activity must be
     * started with that extra, as startFrom does.
     */
    protected ConfigParam configParam;
    /**
     * Becomes true only in onConfigSucceed and is never reset here, so Next calls onSuccess after
     * a success and onFailed otherwise.
     */
    private boolean isSucceed = false;


    /**
     * Passes the parameters as a Parcelable under the key "configParam", the same key that
     * onCreate reads back.
     */
    public static void startFrom(Activity ctx, ConfigParam configParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("configParam", configParam);
        ActivityUtils.startActivity_(ctx, DefaultConfigingActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configParam = getIntent().getParcelableExtra("configParam");

        setContentView(R.layout.configing_activity);
        // Binding comes before startConfig because the progress listener and the failure callbacks
        // write to the bound views.
        ButterKnife.bind(this);

        // The logger network is passed with WiFiSecureType.OPEN and null in the other logger
        // slots. The router SSID, auth, encryption, password and secure type all come from
        // configParam. Each progress string replaces the text of tvProcess.
        startConfig(
                configParam.getLoggerSSID(),
                null,
                null,
                WiFiSecureType.OPEN,
                configParam.getRouterSSID(),
                null,
                configParam.getRouterAuth(),
                configParam.getRouterEncry(),
                configParam.getRouterPwd(),
                configParam.getRouterSecureType(),
                new ConfigingShowStatusTf.ConfigProgressListener() {
                    @Override
                    public void onProgressListener(String progressStr) {
                        tvProcess.setText(progressStr);
                    }
                }
        );
        toolbar.setMidText("SN:" + configParam.getLoggerSn());
    }

    @OnClick(R.id.btnLogger)
    void onLogger() {
        // Turns whatever onLoggerLoad returns into a string with toString and hands it to
        // LoggerActivity.
        String jsonMes = onLoggerLoad().toString();
        LoggerActivity.startFrom(this, jsonMes);
    }



    @OnClick(R.id.btnNext)
    void onNextClicked() {
        if (isSucceed) {
            onSuccess();
        } else {
            onFailed();
        }
    }

    @OnClick(R.id.tvCancel)
    void onCancelClicked() {
        handleCancel();
        ActivityUtils.finish_(this);

    }

    @Override
    protected Observable<Void> onAutoConnectLoggerFailed(String loggerSSID) {

        // Builds a link of font size 12 with an underline. A click on it opens a help dialog made
        // of four strings, each followed by a blank line.
        final String url = getString(R.string.configlib_configinputrouterparamactivity_9);
        final SpanUtils span = new SpanUtils(this)
                .append(url)
                .setFontSize(12, true)
                .setUnderline()
                .setClickSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        String titleHelpTitle = getString(R.string.configlib_config_dialog_23);
                        SpanUtils s = new SpanUtils(mPActivity)
                                .append(getString(R.string.configlib_config_dialog_27))
                                .appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_24))
                                .appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_25))
                                .appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_28))
                                .appendLine().appendLine()
                        ;

                        NormalTipDialog d = new NormalTipDialog(titleHelpTitle, R.color.text_blue, s.create());
                        d.singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link white and underlined and makes the press highlight
                        // transparent. An exception from a resource lookup is only printed, and
                        // the paint keeps whatever was set before it.
                        try {
                            tvLoggerWiFiHelp.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.white));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The shared panel is reworded for the logger case, and the help link is shown; the router
        // case hides that link.
        btnSettingWifi.setText(getString(R.string.configlib_configinputrouterparamactivity_8));
        tvIncorrectDialogTitle.setText(getString(R.string.configlib_config_dialog_50));
        tvIncorrectDialogTip.setText(getString(R.string.configlib_config_dialog_51));
        tvLoggerWiFiHelp.setText(span.create());
        // LinkMovementMethod is what lets the ClickableSpan in this TextView receive taps.
        tvLoggerWiFiHelp.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoggerWiFiHelp.setVisibility(View.VISIBLE);
        lyWiFiIncorrect.setVisibility(View.VISIBLE);
        tvTargetSSID.setText(loggerSSID);
        // The returned stream emits taps on the settings button but keeps only the first tap in
        // any one-second window, so a double tap produces one event.
        return RxView.clicks(btnSettingWifi).throttleFirst(1, TimeUnit.SECONDS);
    }

    @Override
    protected Observable<Void> onAutoConnectRouterFailed(String routerSSID) {
        // Uses the same panel as the logger case with the router texts. The logger help link is
        // hidden in case an earlier logger failure made it visible.
        btnSettingWifi.setText(getString(R.string.configlib_configinputrouterparamactivity_15));
        tvIncorrectDialogTitle.setText(getString(R.string.configlib_config_dialog_48));
        tvIncorrectDialogTip.setText(getString(R.string.configlib_config_dialog_49));
        tvLoggerWiFiHelp.setVisibility(View.GONE);
        tvTargetSSID.setText(routerSSID);
        lyWiFiIncorrect.setVisibility(View.VISIBLE);

        return RxView.clicks(btnSettingWifi).throttleFirst(1, TimeUnit.SECONDS);
    }

    @Override
    protected void onConnectWiFiBySysSetSucceed() {
        // Hides the Wi-Fi panel once the connection through system settings succeeds; the failure
        // counterpart below leaves the screen unchanged.
        lyWiFiIncorrect.setVisibility(View.GONE);
    }

    @Override
    protected void onConnectWiFiBySysSetFailed(String currentSSID, String targetSSID) {

    }

    @Override
    protected void onConfigSucceed(LogMesBean logMesBean) {
        super.onConfigSucceed(logMesBean);

        // Recorded here so that a later Next click calls onSuccess instead of onFailed.
        isSucceed = true;
        lyWiFiIncorrect.setVisibility(View.GONE);
        lyResult.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.drawable.ic_config_success);
        tvResultTip1.setText(getString(R.string.configlib_configingactivity_20));
        tvResultTip2.setText(getString(R.string.configlib_configingactivity_21));
        btnNext.setText(getString(R.string.configlib_configingactivity_22));
        // Both result paths finish the gauge with the title 100% and a progress value of 0.
        waveLoadingView.setCenterTitle("100%");
        waveLoadingView.setProgressValue(0);

    }

    @Override
    protected void onConfigFailed(Throwable throwable, LogMesBean logMesBean) {
        // isSucceed is left unchanged, so Next calls onFailed. The second tip becomes a gray,
        // underlined link that opens ConfigFailedTipDialog.
        super.onConfigFailed(throwable, logMesBean);
        lyWiFiIncorrect.setVisibility(View.GONE);
        lyResult.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.drawable.ic_config_failed);
        tvResultTip1.setText(getString(R.string.configlib_configingactivity_23));
        final String url = getString(R.string.configlib_configingactivity_24);
        final SpanUtils span = new SpanUtils(this)
                .append(url)
                .setFontSize(12, true)
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ConfigFailedTipDialog d = new ConfigFailedTipDialog();
                        d.singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            tvResultTip2.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.text_gray));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        tvResultTip2.setText(span.create());
        tvResultTip2.setMovementMethod(LinkMovementMethod.getInstance());
        btnNext.setText(getString(R.string.configlib_configingactivity_25));
        waveLoadingView.setCenterTitle("100%");
        waveLoadingView.setProgressValue(0);

    }

    @Override
    protected void onProgressTimeout(Throwable throwable, LogMesBean logMesBean) {
        super.onProgressTimeout(throwable, logMesBean);

    }

    @Override
    protected void onProgressing(Long timeRest) {
        super.onProgressing(timeRest);
        // The title shows timeRest with a percent sign, while the wave level is its complement:
        // for timeRest 30 the title reads 30% and the progress value is 70.
        waveLoadingView.setCenterTitle(timeRest + "%");
        waveLoadingView.setProgressValue(100 - timeRest.intValue());
    }

    /**
     * Empty here; Next calls it after a success, and subclasses may override it.
     */
    protected void onSuccess() {

    }

    /**
     * Empty here; Next calls it whenever isSucceed is false.
     */
    protected void onFailed() {

    }

    @Override
    protected Observable<Boolean> onVerfyByNetObservable() {
        // Observable.never emits nothing and never completes or errors, so this class never
        // delivers a network verification result.
        return Observable.never();
    }

}
