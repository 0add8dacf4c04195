/*
 * Process-wide setup that runs once when the app starts, before any activity. It applies the
 * stored language and publishes the application context through a static getter. It then
 * configures Bugly crash reports and upgrades, StatService statistics, in-app feedback, the image
 * loader and ACRA crash uploads. The image loader and the upgrade texts depend on steps run
 * earlier in onCreate.
 */
package com.draradex.solarmanpro.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.baidu.mobstat.StatService;
import com.draradex.solarmanpro.activity.AboutActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.config.ACRAConfiguration;
import org.acra.config.ACRAConfigurationException;
import org.acra.config.ConfigurationBuilder;
import org.acra.sender.HttpSender;

import rx_activity_result.RxActivityResult;

public class MyApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getAppContext returns null if called before the application is created.
     */
    private static Context appContext;


    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context mAppContext = getApplicationContext();
        // Must come before the getString calls below, so the upgrade texts given to Beta are in
        // the chosen language.
        SwitchLanguage(SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0));
        Logger.init("AppLogger").methodCount(2);

        // Assigned before initImageLoader, which reads appContext for the screen height.
        appContext = getApplicationContext();

        // Registers the application so activities can later use RxActivityResult to get results.
        RxActivityResult.register(this);
        String appId = "BUGLY_APP_ID";
        boolean isDebug = true;

        // The strategy sends the app version with each report, captures ANR and native crashes,
        // and uploads BuglyLog output.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppVersion(AppUtil.getVersion(appContext));
        strategy.setEnableANRCrashMonitor(true);
        strategy.setEnableNativeCrashMonitor(true);
        strategy.setBuglyLogUpload(true);

        // The upgrade module starts with Bugly, but no upgrade check runs on its own at start.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = false;



        // 1 * 1000 delays upgrade initialization by 1000 ms after start.
        Beta.initDelay = 1 * 1000;

        // Bugly shows upgrade dialogs only on these two activities.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.canShowUpgradeActs.add(AboutActivity.class);

        Bugly.init(getApplicationContext(), appId, isDebug, strategy);        // 设置buglylog打印日志，最多存储12kb用于日志上报
        BuglyLog.setCache(12 * 1024);

        UserBean userBean = UserDao.getInStance().getUserBean();
        // The uid is always attached to crash reports; the account becomes the user id only when a
        // stored user exists.
        CrashReport.putUserData(mAppContext, "uid", "" + UserDao.getInStance().getUid());
        if (userBean != null) {
            CrashReport.setUserId(userBean.getAccount());
        }



        // These texts, read after the language switch, replace Bugly's default upgrade toasts,
        // notifications and dialog labels.
        Beta.strToastYourAreTheLatestVersion = getString(R.string.bugly_1);
        Beta.strToastCheckUpgradeError =  getString(R.string.bugly_2);
        Beta.strToastCheckingUpgrade =  getString(R.string.bugly_3);
        Beta.strNotificationDownloading =  getString(R.string.bugly_4);
        Beta.strNotificationClickToView =  getString(R.string.bugly_5);
        Beta.strNotificationClickToInstall =  getString(R.string.bugly_6);
        Beta.strNotificationClickToRetry =  getString(R.string.bugly_7);
        Beta.strNotificationDownloadSucc =  getString(R.string.bugly_8);
        Beta.strNotificationDownloadError =  getString(R.string.bugly_9);
        Beta.strNotificationHaveNewVersion =  getString(R.string.bugly_10);
        Beta.strNetworkTipsMessage =  getString(R.string.bugly_11);
        Beta.strNetworkTipsTitle =  getString(R.string.bugly_12);
        Beta.strNetworkTipsConfirmBtn =  getString(R.string.bugly_13);
        Beta.strNetworkTipsCancelBtn =  getString(R.string.bugly_14);

        Beta.strUpgradeDialogVersionLabel =  getString(R.string.bugly_15);
        Beta.strUpgradeDialogFileSizeLabel =  getString(R.string.bugly_16);
        Beta.strUpgradeDialogUpdateTimeLabel =  getString(R.string.bugly_17);
        Beta.strUpgradeDialogFeatureLabel =  getString(R.string.bugly_18);
        Beta.strUpgradeDialogUpgradeBtn =  getString(R.string.bugly_19);
        Beta.strUpgradeDialogInstallBtn =  getString(R.string.bugly_20);
        Beta.strUpgradeDialogRetryBtn =  getString(R.string.bugly_21);
        Beta.strUpgradeDialogContinueBtn =  getString(R.string.bugly_22);
        Beta.strUpgradeDialogCancelBtn =  getString(R.string.bugly_23);

        // 百度统计配置
        StatService.setDebugOn(false);
        // StatService starts here, and the activity base then feeds it pause and resume events.
        StatService.start(this);

        //阿里反馈配置
        FeedbackAPI.initAnnoy(this, "FEEDBACK_APP_KEY");


        initImageLoader(mAppContext);
        // A stored "acraurl" value overrides the default report endpoint (setting "acra.url").
        String acraurl = SharedPrefUtil.getString(mAppContext, "acraurl",System.getProperty("acra.url", "http://203.0.113.10:8080/AcraServiceDemo/CrashApiAction"));
        // Logs which report endpoint was chosen, since a stored value can override the default.
        Logger.d("acraurl"+acraurl);
        try {
            // Reports go over HTTP as JSON to the chosen endpoint in SILENT mode, without asking
            // the user. If the configuration fails, the error is printed and ACRA stays
            // uninitialized.
            ACRAConfiguration acraConfig = new ConfigurationBuilder(this)
                    .setFormUri(acraurl)
                    .setReportType(HttpSender.Type.JSON)
                    .setReportingInteractionMode(ReportingInteractionMode.SILENT)
                    .build();
            ACRA.init(this, acraConfig);
        } catch (ACRAConfigurationException e) {
            e.printStackTrace();
        }

    }

    private void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you
        // may tune some of them,
        // or you can create default configuration by
        // ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Three loader threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, below normal priority.
        config.threadPoolSize(3);
        // Display thread
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Decoded images in memory are capped at the screen size; the width comes from context and
        // the height from appContext.
        config.memoryCacheExtraOptions(MeasureUtil.getScreenWidth(context), MeasureUtil.getScreenHeight(appContext)); // default
        // =
        // device
        // screen
        // dimensions
        config.denyCacheImageMultipleSizesInMemory();
        // MemoryCache
        int memCacheSize = (int) Math.round(0.3 * Runtime.getRuntime().maxMemory());
        // The size is 30% of the heap limit. For example, a 256 MB maxMemory gives round(0.3 *
        // 268435456) = 80530637 bytes, about 77 MB; the same figure bounds the frequency-limited
        // cache set next.
        config.memoryCacheSize(memCacheSize);

        config.memoryCache(new UsingFreqLimitedMemoryCache(memCacheSize));
        // Disk Cache
        config.diskCacheExtraOptions(MeasureUtil.getScreenWidth(context), MeasureUtil.getScreenHeight(appContext), null);
        // 50 * 1024 * 1024 = 52428800 bytes.
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator()); // 将保存的时候的URI名称用MD5加密
        // LIFO serves the most recent request first, for example rows just scrolled into view.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.diskCacheFileCount(100); // 缓存的文件数量
        // Connect and read timeouts are 15 * 1000 = 15000 ms each.
        config.imageDownloader(new BaseImageDownloader(context, 15 * 1000, 15 * 1000));
        config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        // Makes the loader write debug logs.
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Same mapping as the activity base: 0 is the device default, 1 simplified Chinese and 2
     * English, and other codes keep the current locale. Here it applies to the application's
     * resources.
     */
    protected void SwitchLanguage(int lan) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (lan == 0) {
                config.setLocale(Locale.getDefault());
            } else if (lan == 1) {
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
            } else if (lan == 2) {
                config.setLocale(Locale.ENGLISH);
            }
        } else {
            if (lan == 0) {
                config.locale = Locale.getDefault();
            } else if (lan == 1) {
                config.locale = Locale.SIMPLIFIED_CHINESE;
            } else if (lan == 2) {
                config.locale = Locale.ENGLISH;
            }
        }
        resources.updateConfiguration(config, dm);

    }

    private void loggerManifestValue() {

    }

}
