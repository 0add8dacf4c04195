/*
 * Describes built-in app entries by integer id: a localized name, an icon drawable, whether the
 * entry is available, and what opening it does. Each method keeps its own switch table keyed on
 * the same ids, so adding or changing an app means editing every table. isAvailableApp and startTo
 * list the same ids (1, 2, 3, 6, 7, 14, 15), so an id reported available is one that startTo can
 * open. All methods are static and stateless.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.draradex.solarmanpro.activity.AppListActivity;
import com.draradex.solarmanpro.activity.CtrlDeviceListActivity;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.activity.WarningsActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.trannergypro.R;

import java.util.ArrayList;

public class InnerAppHelper {
    /**
     * Ids 1 to 13 map to innerapphelper_1 through innerapphelper_13, and id 14 maps to
     * innerapphelper_16. Every other id, including 15, gets innerapphelper_14. innerapphelper_15
     * is used instead as the toast text in startTo.
     */
    public static String parseAppNameByAppId(int appId){
        String ret = "";


        switch (appId){
            case 1:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_1);
                break;
            case  2:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_2);
                break;
            case 3:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_3);
                break;
            case 4:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_4);
                break;
            case 5:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_5);
                break;
            case 6:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_6);
                break;
            case 7:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_7);
                break;
            case 8:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_8);
                break;
            case 9:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_9);
                break;
            case 10:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_10);
                break;
            case 11:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_11);
                break;
            case 12:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_12);
                break;
            case 13:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_13);
                break;
            case 14:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_16);
                break;
            default:
                ret= MyApplication.getAppContext().getString(R.string.innerapphelper_14);
                break;


        }


        return ret;
    }

    /**
     * Ids 1 to 14 each have their own icon. Id 15 and any other id fall back to btn_home_all,
     * which is also the starting value.
     */
    public static int parseAppDrawableResByAppId(int appId){
        int ret = R.drawable.btn_home_all;


        switch (appId){
            case 1:
                ret= R.drawable.btn_home_plant;
                break;
            case  2:
                ret= R.drawable.btn_home_device;
                break;
            case 3:
                ret= R.drawable.btn_home_alert;
                break;
            case 4:
                ret= R.drawable.btn_home_intention;
                break;
            case 5:
                ret= R.drawable.btn_home_bluetooth;
                break;
            case 6:
                ret= R.drawable.btn_home_config;
                break;
            case 7:
                ret= R.drawable.btn_home_control;
                break;
            case 8:
                ret= R.drawable.btn_home_chongzhi;
                break;
            case 9:
                ret= R.drawable.btn_home_bijiao;
                break;
            case 10:
                ret= R.drawable.btn_home_chanpinku;
                break;
            case 11:
                ret= R.drawable.btn_home_zuwang;
                break;
            case 12:
                ret= R.drawable.btn_home_gongdan;
                break;
            case 13:
                ret= R.drawable.btn_home_upgrade;
                break;
            case 14:
                ret= R.drawable.btn_scan_datalogger;
                break;

            default:
                ret= R.drawable.btn_home_all;
                break;


        }


        return ret;
    }


    /**
     * Id 15 reports available even though the name and icon lookups give it fallback values. Ids
     * 4, 5 and 8 to 13 have names and icons but report false.
     */
    public static boolean isAvailableApp(int appId){
        switch (appId){
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 14:
            case 15:
                return true;

            default:
                return false;


        }
    }

    /**
     * Ids 6 and 14 both open ScanDataLoggerActivity, through two different start methods. Only id
     * 15 uses fragment and appDatas, which go to AppListActivity.startFrom. Any other id starts
     * nothing and shows a short toast instead.
     */
    public static void startTo(int appId, Activity ctx, Fragment fragment,ArrayList<BuildinAppBean> appDatas){
        switch (appId){
            case 1:
                PlantListActivity.startFrom(ctx);
                break;
            case 2:
                DeviceActivity.startFrom(ctx);
                break;
            case 3:
                WarningsActivity.startFrom(ctx);
                break;
            case 6:
                ScanDataLoggerActivity.startByScanConfigAction(ctx);
                break;
            case 7:
                CtrlDeviceListActivity.startFrom(ctx);
                break;
            case 14:
                ScanDataLoggerActivity.startByScanDataLoggerAction(ctx);
                break;
            case 15:
                AppListActivity.startFrom(ctx,fragment,appDatas);
                break;

            default:
                // The toast is shown through ctx's application context, while its text comes from
                // the MyApplication context.
                ToastUtil.showViewToastShort(ctx.getApplicationContext(), MyApplication.getAppContext().getString(R.string.innerapphelper_15),-1);
                break;


        }


    }
}
