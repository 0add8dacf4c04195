/*
 * Shows one text field, prefilled with a caller-supplied string under a caller-supplied title, and
 * saves the entered text to the server as whichever field the EditType names. Each static start
 * method puts title, initStr, type and its own extras into a Bundle and starts this screen for a
 * result with its own request code; onCreate reads them back into fields. A tap on Finish goes
 * through onFinish to toEdit, which checks the text and dispatches to one edit method. On a
 * successful reply, most paths return RESULT_OK with the text under "ret" and finish; the back
 * button returns RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类的功能描述：修改电站名称或者个人姓名
 */
public class SingleEditTextActivity extends AbstractActivity {
    private String title;
    private String initStr;
    private EditType type;
    /**
     * Holds -1 when the launch did not include "plantId", as with startFromEditOrBind and
     * startFromInverterDetail.
     */
    private long plantid;
    private UserBean userBean;
    private String area;
    private String inverterId;
    private String collectorSn;

    /**
     * Chooses the edit method toEdit calls and the length limit that applies; MODIFY_PLANT_PHONE
     * also switches the field to a phone keyboard.
     */
    public enum EditType {
        MODIFY_PLANT_NAME,
        MODIFY_USER_NAME,
        MODIFY_PLANT_PHONE,
        MODIFY_PLANT_ADDRESS,
        EDIT_INVERTER_NAME,
    }

    @BindView(R.id.et_1)
    SubEditText et1;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvFinish)
    SubTextView tvFinish;
    private UpdatePlantAreaRetBean plantAreaRetBean;

    /**
     * Started with request code 1, which the caller uses to recognise this result; the activity
     * and the fragment are both passed to AppUtil.startActivityForResult_.
     */
    public static void startFromPlantName(Activity activity, Fragment fragment, String title, String initStr, long plantId, EditType type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putLong("plantId", plantId);
        bundle.putSerializable("type", type);
        AppUtil.startActivityForResult_(activity, fragment, SingleEditTextActivity.class, bundle, 1);
    }

    /**
     * Same extras as startFromPlantName but with request code 16, so the caller can tell a phone
     * edit from a name edit.
     */
    public static void startFromPlantPhone(Activity activity, Fragment fragment, String title, String initStr, long plantId, EditType type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putLong("plantId", plantId);
        bundle.putSerializable("type", type);
        AppUtil.startActivityForResult_(activity, fragment, SingleEditTextActivity.class, bundle, 16);
    }

    /**
     * The only launch that supplies "area" and "plantAreaRetBean", both of which editPlantAddress
     * needs before it will send anything.
     */
    public static void startFromPlantAddress(Activity activity, String title, String initStr, long plantId, EditType type, String area, UpdatePlantAreaRetBean plantAreaRetBean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putLong("plantId", plantId);
        bundle.putSerializable("type", type);
        bundle.putString("area", area);
        bundle.putParcelable("plantAreaRetBean", plantAreaRetBean);
        AppUtil.startActivityForResult_(activity, SingleEditTextActivity.class, bundle, 17);
    }

    /**
     * Supplies no plant id, area or device extras, so only an edit that needs none of them, such
     * as MODIFY_USER_NAME, can finish its request from here.
     */
    public static void startFromEditOrBind(Activity activity, String title, String initStr, EditType type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putSerializable("type", type);
        AppUtil.startActivityForResult_(activity, SingleEditTextActivity.class, bundle, 1001);
    }

    /**
     * Supplies the inverter id and collector serial; editInverterName does nothing if the serial
     * is null or empty.
     */
    public static void startFromInverterDetail(Activity activity, String title, String initStr, EditType type, String inverterId, String collectorSn) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("initStr", initStr);
        bundle.putSerializable("type", type);
        bundle.putString("inverterId", inverterId);
        bundle.putString("collectorSn", collectorSn);
        AppUtil.startActivityForResult_(activity, SingleEditTextActivity.class, bundle, 18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_edittext_activity);
        ButterKnife.bind(this);

        // Used only by editPlantName, which sends uid "0" when this is null.
        userBean = UserDao.getInStance().getUserBean();

        Intent intent = getIntent();
        plantid = intent.getLongExtra("plantId", -1);

        title = intent.getStringExtra("title");
        initStr = intent.getStringExtra("initStr");
        type = (EditType) intent.getSerializableExtra("type");
        plantAreaRetBean = intent.getParcelableExtra("plantAreaRetBean");
        area = intent.getStringExtra("area");
        inverterId = intent.getStringExtra("inverterId");
        collectorSn = intent.getStringExtra("collectorSn");

        // A missing initial string shows an empty field rather than the text "null".
        et1.setText(initStr == null ? "" : initStr);
        tvTitle.setText(title);

        if (type == EditType.MODIFY_PLANT_PHONE) {
            et1.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        //显示软键盘
        final Timer timer = new Timer();
        // The task runs once, 200 ms after onCreate, on the Timer's own worker thread; it cancels
        // its timer first so that thread ends after this single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et1, 0);
            }
        }, 200);
    }

    private void toEdit(final String value) {
        // Rejects null, empty and whitespace-only input such as "   " with a toast; other text is
        // passed on untrimmed, so " Roof A " is sent with its spaces.
        if (value == null || value.equals("") || value.trim().equals("")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_2), -1);
            return;
        }
        // A type that matches no branch, including null when the launch had no "type" extra, makes
        // the tap do nothing.
        if (type == EditType.MODIFY_PLANT_NAME) {
            editPlantName(value);
        } else if (type == EditType.MODIFY_USER_NAME) {
            editUserName(value);
        } else if (type == EditType.MODIFY_PLANT_PHONE) {
            editPlantPhone(value);
        } else if (type == EditType.MODIFY_PLANT_ADDRESS) {
            editPlantAddress(value);
        } else if (type == EditType.EDIT_INVERTER_NAME) {
            editInverterName(value);
        }
    }

    /**
     * 编辑逆变器名称
     */
    private void editInverterName(final String value) {
        // Returns without a toast when there is no collector serial, so the tap has no visible
        // effect.
        if (collectorSn == null || collectorSn.equals("")) return;
        // Allows up to 32 characters; a 33-character name shows a toast and sends nothing.
        if (value != null && value.length() > 32) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.edit_inverter_name_tips), -1);
            return;
        }
        InverterServiceImpl.doUpdateDevice(inverterId, value, collectorSn, SingleEditTextActivity.this)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_16), -1);
                        handRet(value);
                    }
                });
    }

    /**
     * 编辑电站地址
     */
    private void editPlantAddress(final String value) {
        // Both values come only from startFromPlantAddress; without them the tap does nothing.
        if (plantAreaRetBean == null || area == null) return;
        if (value != null && value.length() > 255) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.edit_station_addr_tips), -1);
            return;
        } else {
            // Writes the new address into the bean passed in at launch before the request, so the
            // bean keeps it even if the request fails.
            plantAreaRetBean.setAddress(value);
        }
        PlantServiceImpl plantService = new PlantServiceImpl(SingleEditTextActivity.this);
        plantService.updatePlantArea(area, plantAreaRetBean)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // Records that the address was changed, then returns RESULT_OK with no
                        // "ret" extra, unlike the other edit paths.
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_PLANT_ADDR, true);
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_16), -1);
                        AppUtil.finish_(mPActivity);
                    }
                });
    }

    /**
     * 编辑电站联系电话
     */
    private void editPlantPhone(final String value) {
        // Allows up to 32 characters, then sends the text together with the plant id read in
        // onCreate.
        if (value != null && value.length() > 32) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.edit_station_phone_tips), -1);
            return;
        }
        PlantServiceImpl plantService = new PlantServiceImpl(this);
        plantService.updatePlantPhone(plantid, value)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_4), -1);
                        handRet(value);
                    }
                });
    }

    /**
     * 编辑电站名称
     */
    private void editPlantName(final String value) {
        // Allows up to 50 characters, a wider limit than the 32 used for phone, user name and
        // inverter name.
        if (value != null && value.length() > 50) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.edit_station_name_tips), -1);
            return;
        }
        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        UpdatePlantAreaRetBean r = new UpdatePlantAreaRetBean();
        r.setName(value);
        // Sends the id as a string, so plant 42 becomes "42", and -1 becomes "-1" when no id was
        // passed.
        r.setPlantId(plantid + "");
        r.setUid(userBean == null ? 0 + "" : userBean.getUid() + "");
        plantService.updatePlantInfo(r)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_3), -1);
                        // handRet already sets the result and finishes; the finish_ call after it
                        // runs again on the same activity.
                        handRet(value);
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 编辑用户姓名
     */
    private void editUserName(final String value) {
        // Allows up to 32 characters; only the text is passed, with no user or plant id.
        if (value != null && value.length() > 32) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.edit_user_name_tips), -1);
            return;
        }
        UserServiceImpl.editUserName(value, mPActivity)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_4), -1);
                        handRet(value);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @OnClick(R.id.tvFinish)
    void onFinish() {
        // Validation happens in toEdit, so the raw field text is passed as it is.
        String value = et1.getText().toString();
        toEdit(value);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Sets a canceled result with no data before the base class handles the back key, so the
        // caller sees a cancel rather than a stale result.
        setResult(Activity.RESULT_CANCELED, null);
        super.onBackKey();
    }

    /**
     * Shared success path: sets the result first, because a result set after finishing would not
     * reach the caller.
     */
    private void handRet(String value) {
        setOkResult(value);
        AppUtil.finish_(mPActivity);
    }

    private void setOkResult(String value) {
        Intent intent = new Intent();
        // The caller reads the saved text back under the "ret" key.
        intent.putExtra("ret", value);
        setResult(Activity.RESULT_OK, intent);
    }

}
