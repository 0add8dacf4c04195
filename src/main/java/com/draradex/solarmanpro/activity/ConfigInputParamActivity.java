/*
 * Input step of the logger configuration flow. The entry points pack the logger serial, the app
 * package name and optionally a plant id or scan flag into extras, and onCreate reads them back
 * before asking the server for the logger's last data frame. If that frame is recent, the
 * inherited onLoggerIsConfiged hook runs. Later, onNext and onCancelConfig choose where to go by
 * the plant id: a nonzero plantId means the flow started from plant detail, and zero means it
 * started from home or scan.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.configlib.activity.DefaultInputParamActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.util.TimeZone;

public class ConfigInputParamActivity extends DefaultInputParamActivity {

    private long plantId;
    private boolean isFromScan;

    {
        isFromScan = false;
    }

    /**
     * Only this entry point stores plantId; the others leave it absent, so onCreate reads 0.
     */
    public static void startFromPlantDetail(Activity ctx, long plantId, String loggerSn) {
        Bundle bundle = new Bundle();
        bundle.putString("loggerSn", loggerSn);
        bundle.putString("packageName", com.draradex.trannergypro.R.class.getPackage().getName());
        bundle.putLong("plantId", plantId);
        ActivityUtils.startActivity_(ctx, ConfigInputParamActivity.class, bundle);
    }

    public static void startFromHome(Activity ctx, String loggerSn) {
        Bundle bundle = new Bundle();
        bundle.putString("loggerSn", loggerSn);
        bundle.putString("packageName", com.draradex.trannergypro.R.class.getPackage().getName());
        ActivityUtils.startActivity_(ctx, ConfigInputParamActivity.class, bundle);
    }

    public static void startFromHome(Activity ctx, String loggerSn, boolean isFromScan) {
        Bundle bundle = new Bundle();
        bundle.putString("loggerSn", loggerSn);
        bundle.putBoolean("isFromScan", isFromScan);
        bundle.putString("packageName", com.draradex.trannergypro.R.class.getPackage().getName());
        ActivityUtils.startActivity_(ctx, ConfigInputParamActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering with the stack manager is what lets onCancelConfig later pop back to
        // MainActivity or PlantMainActivity.
        ActivityManager.getStackManager().pushActivity(this);

        Intent intent = getIntent();
        this.plantId = intent.getLongExtra("plantId", 0L);
        this.isFromScan = intent.getBooleanExtra("isFromScan",false);

        checkLoggerIsOnline();
    }


    /**
     * Counts the logger as online when its last frame is under 15 minutes old (15*60*1000 = 900000
     * ms). For example, a last frame at 10:00:00 with the time now 10:10:00 gives 600000 ms, so
     * onLoggerIsConfiged runs. A null result, an empty date or an older frame does nothing.
     */
    private void checkLoggerIsOnline() {

        String logsn=loggerSn;

        LoggerServiceImpl.getloggerLastFrame(logsn,true,mPActivity)
                .subscribe(new CommonSubscriber<GetLastFrameRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetLastFrameRetBean lastFrameRetBean) {
                        if (lastFrameRetBean != null) {
                            if(!TextUtils.isEmpty(lastFrameRetBean.getLastDate())){
                                long currentTimeLong=DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(),TimeZone.getTimeZone("GMT+0")).getTime();
                                long updateTimeLong=DateTimeUtil.getDateFromTimeStr(lastFrameRetBean.getLastDate(),"yyyy-MM-dd HH:mm:ss").getTime();
                                if(currentTimeLong-updateTimeLong<15*60*1000){
                                    onLoggerIsConfiged();
                                }
                            }
                        }
                    }
                });

    }


    @Override
    protected void onNext(ConfigParam configParam) {
        // Zero is the default from onCreate, so it marks a flow that was not started from plant
        // detail.
        if (plantId != 0) {
            ConfigActivity.startFromPlantDetail(this, plantId, configParam);
        } else {
            ConfigActivity.startFromHome(this, configParam);
        }
    }

    @Override
    protected void onCancelConfig() {
        // Scan launches just close this screen; other home launches return to MainActivity, and
        // plant launches return to PlantMainActivity.
        if(plantId==0){
            if(isFromScan){
                finish();
            }else{
                ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
            }
        }else {
            ActivityManager.getStackManager().popTopActivitys(PlantMainActivity.class );
        }
    }
}
