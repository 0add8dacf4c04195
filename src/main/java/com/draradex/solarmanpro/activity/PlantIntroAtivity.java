/*
 * Collects a plant name and contact phone, writes them into the request bean passed in by the
 * caller, and sends a create-or-modify request. When the response carries an id, it binds a data
 * logger serial stored in shared preferences, if one is present. It then finishes this screen,
 * unwinds the activity stack to a screen chosen by how it was opened, clears the stored serial and
 * opens the plant's main screen. The request bean and the scan flag reach onCreate as intent
 * extras set by the two startFrom methods.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.CreateOrModifyPlantReqBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.CreateOrEditPlantRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class PlantIntroAtivity extends AbstractActivity {

    @BindView(R.id.et_1)
    SubEditText et1;
    @BindView(R.id.et_2)
    SubEditText et2;

    CreateOrModifyPlantReqBean reqBean;
    private boolean isScanDataLogger;// 标记是否从扫描设备到达此界面
    private PlantServiceImpl plantService;// 电站服务类

    /**
     * Leaves out the scan flag, so onCreate reads it as false and toNext unwinds to the plant list
     * or the main screen.
     */
    public static void startFrom(Activity from, CreateOrModifyPlantReqBean reqBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("reqBean", reqBean);
        AppUtil.startActivity_(from, PlantIntroAtivity.class, bundle);
    }

    /**
     * Passing true makes toNext unwind to ScanDataLoggerDetailActivity instead.
     */
    public static void startFrom(Activity from, CreateOrModifyPlantReqBean reqBean, boolean isScanDataLogger) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("reqBean", reqBean);
        bundle.putBoolean("isScanDataLogger", isScanDataLogger);
        AppUtil.startActivity_(from, PlantIntroAtivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The bean must be present, because onRightClick sets fields on it without a null check.
        reqBean = intent.getParcelableExtra("reqBean");
        isScanDataLogger = intent.getBooleanExtra("isScanDataLogger", false);

        setContentView(R.layout.plant_intro_activity);
        ButterKnife.bind(this);

        // Pushed onto the shared stack that toNext later unwinds with popTopActivitys.
        ActivityManager.getStackManager().pushActivity(this);

        plantService = new PlantServiceImpl(mPActivity);

        // Shows the keyboard on the name field after 200 ms, and the task cancels its own timer,
        // so it runs once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et1, 0);
            }
        }, 200);

        Logger.init();
    }

    /**
     * Submit handler. An empty name falls back to the nickname plus the plantintroativity_1
     * string, or else the account plus plantintroativity_2, or else stays empty. For example,
     * nickname "Ann" gives "Ann" followed by that suffix. The name keeps its spaces, while the
     * phone is trimmed.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();

        String name = et1.getText().toString();
        String phone = et2.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(UserDao.getInStance().getNikeName())) {
                name = UserDao.getInStance().getNikeName() + mAppContext.getString(R.string.plantintroativity_1);
            } else if (!TextUtils.isEmpty(UserDao.getInStance().getAccount())) {
                name = UserDao.getInStance().getAccount() + mAppContext.getString(R.string.plantintroativity_2);
            } else {
                name = "";
            }
        }

        // The fallback name counts toward this limit too, and either failed limit shows a toast
        // and returns before any request is sent.
        if (name.length() > 50) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.edit_station_name_tips), -1);
            return;
        }

        if (phone.length() > 32) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.edit_station_phone_tips), -1);
            return;
        }

        reqBean.setName(name);
        reqBean.setPhone(phone);

        // 添加电站
        plantService.createOrModifyPlant(reqBean)
                .subscribe(new CommonSubscriber<CreateOrEditPlantRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(CreateOrEditPlantRetBean createOrEditPlantRetBean) {
                        // A null response or id returns here without navigating, so this screen
                        // stays open.
                        if (createOrEditPlantRetBean == null || createOrEditPlantRetBean.getId() == null) {
                            return;
                        }

                        String sn = SharedPrefUtil.getString(mAppContext, SharedPreKey.DATAlOGGER_SN, "");// 当前扫描到的数采sn 绑定功能

                        // The default of -1 is passed for an id that cannot be read as a long.
                        final long plantId = StringUtil.getLongValue(createOrEditPlantRetBean.getId(), -1);

                        // Binding is skipped when no serial is stored or the id is not positive,
                        // and toNext still runs, even with a plantId of -1 or 0.
                        if (sn == null || sn.equals("") || plantId <= 0) {
                            toNext(plantId);
                            return;
                        }

                        bindDevice(plantId, sn);
                    }
                });

    }

    /**
     * The success toast is shown in onRightReturn, while toNext is called from onFinish.
     */
    private void bindDevice(final long plantId, String sn) {
        // 直接绑定
        plantService.addDevice(plantId, sn, 99, 1)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.adddevicescanfrag_6), -1);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        toNext(plantId);
                    }
                });
    }

    /**
     * Finishes this screen, then pops the stack down to ScanDataLoggerDetailActivity when opened
     * from a scan. Otherwise it pops to PlantListActivity if the IS_CREATE_PLANT_FROM_LIST
     * preference is true, and to MainActivity if not.
     */
    private void toNext(long plantId) {
        finish();
        if (!isScanDataLogger) {
            if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT_FROM_LIST, false)) {
                ActivityManager.getStackManager().popTopActivitys(PlantListActivity.class);
            } else {
                ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
            }
        } else {
            ActivityManager.getStackManager().popTopActivitys(ScanDataLoggerDetailActivity.class);
        }

        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT, true);
        // Clearing the serial keeps a later plant creation from binding the same logger again.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, "");// 清空 datalogger sn
        PlantMainActivity.startFrom(mPActivity, plantId, true);
    }
}
