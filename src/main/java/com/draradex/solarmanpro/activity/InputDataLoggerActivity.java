/*
 * Lets the user type a data logger serial number and then, depending on the action type, checks it
 * with the server, starts plant creation with it, adds it to a plant, or opens configuration.
 * startFrom packs plantId and actionType into a bundle, and onCreate reads them back, binds views,
 * sets the toolbar's right view and installs a validator listener. Pressing the button runs the
 * validator. Only when etSn passes its NotEmpty rule does onValidationSucceeded extract the serial
 * and branch on actionType. The network branches move to another screen only inside their
 * onRightReturn success callbacks.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DataLoggerUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

public class InputDataLoggerActivity extends AbstractActivity {

    /**
     * The validator reads this annotation: an empty or whitespace-only entry fails with the
     * configutil_2 message, and onValidationSucceeded is not reached.
     */
    @NotEmpty(messageResId = R.string.configutil_2, trim = true)
    @BindView(R.id.etSn)
    EditText etSn;
    /**
     * Created in onCreate with this activity as its target, which is how it finds the annotated
     * etSn field; confirm() depends on it having been set.
     */
    private Validator mvalidator;

    /**
     * Holds -1 when the intent carries no plantId extra; the SCAN_CONFIG branch uses that to
     * choose between the home and plant-detail configuration entry points.
     */
    private long plantId;
    private PlantServiceImpl plantService;
    /**
     * Read once from the intent; it picks both the toolbar's right-view visibility and the branch
     * taken after validation.
     */
    private ScanDataLoggerActivity.ActionType actionType;

    @BindView(R.id.toolbar)
    SubToolbar toolbar;



    /**
     * The keys "plantId" and "actionType" must match the ones onCreate reads, and the action type
     * travels as a Serializable.
     */
    public static void startFrom(Activity ctx, long plainId, ScanDataLoggerActivity.ActionType actionType) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plainId);
        bundle.putSerializable("actionType", actionType);
        AppUtil.startActivity_(ctx, InputDataLoggerActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        plantId = data.getLongExtra("plantId", -1);
        actionType = (ScanDataLoggerActivity.ActionType) data.getSerializableExtra("actionType");
        // Registers this screen with the shared stack manager, so toPlantMain and toPlantList can
        // later pop back to an earlier activity.
        ActivityManager.getStackManager().pushActivity(this);

        setContentView(R.layout.input_datalogger_activity);
        // Binding must follow setContentView, because the toolbar used just below is only assigned
        // here.
        ButterKnife.bind(this);

        // Only SCAN_TO_CREATE_PLANT shows the right view. Its click (onRightClick) opens plant
        // creation without checking any serial.
        if (actionType == ScanDataLoggerActivity.ActionType.ADD_LOGGER_PLANT || actionType == ScanDataLoggerActivity.ActionType.ADD_LOGGER_ADD) {
            toolbar.setRightViewVisiable(View.INVISIBLE);
        }else if(actionType == ScanDataLoggerActivity.ActionType.SCAN_TO_CREATE_PLANT){
            toolbar.setRightViewVisiable(View.VISIBLE);
        } else {
            toolbar.setRightViewVisiable(View.INVISIBLE);
        }
        // Empties the stored serial, so a value from an earlier run is not left in place; the
        // SCAN_TO_CREATE_PLANT branch writes a new one only after the server check succeeds.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, "");

        plantService = new PlantServiceImpl(mPActivity);
        mvalidator = new Validator(this);
        mvalidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // The typed text goes through DataLoggerUtil.getDataLoggerSnFromScanResult, and a
                // null or empty result shows the collector_sn_no_auth toast and stops before any
                // request is made.
                final String sn = DataLoggerUtil.getDataLoggerSnFromScanResult(etSn.getText().toString());
                if (null == sn || "".equals(sn)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.collector_sn_no_auth));
                    return;
                }
                switch (actionType) {
                    case SCAN_DATALOGGER: {
                        // Tourist mode uses a separate check call; on success both paths open the
                        // detail screen with the same serial and action type.
                        if(AuthorizationUtil.isTouristModel()){
                            new PlantServiceImpl(mPActivity).doDataloggerCheckTourist(sn).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean ret) {
                                    ScanDataLoggerDetailActivity.startFrom(mPActivity, sn, actionType);
                                }
                            });
                        }else {
                            new PlantServiceImpl(mPActivity).doDataloggerCheck(sn).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean ret) {
                                    ScanDataLoggerDetailActivity.startFrom(mPActivity, sn, actionType);
                                }
                            });
                        }

                        break;
                    }

                    case SCAN_TO_CREATE_PLANT: {
                            // On success the serial is saved under DATAlOGGER_SN before plant
                            // creation opens, the same key that onCreate emptied.
                            plantService.checkCollector(sn).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean ret) {
                                    SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
                                    PlantCreateParamActivity.startFrom(mPActivity);
                                }
                            });

                        break;
                    }
                    // Both add cases send the same addDevice request for plantId and differ only
                    // in where the success handler returns to.
                    case ADD_LOGGER_PLANT:
                    case ADD_LOGGER_ADD: {
                        // 99 is the datalogger device type
                        plantService.addDevice(plantId, sn, 99, 1L).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseRetBean ret) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.adddevicescanfrag_6), -1);
                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_ADD, true);
                                // ADD_LOGGER_ADD pops back to the plant-choice screen, and
                                // ADD_LOGGER_PLANT pops back to the plant main screen.
                                if (actionType == ScanDataLoggerActivity.ActionType.ADD_LOGGER_ADD) {
                                    toPlantList();
                                } else if (actionType == ScanDataLoggerActivity.ActionType.ADD_LOGGER_PLANT) {
                                    toPlantMain();
                                }
                            }
                        });

                        break;
                    }

                    case SCAN_CONFIG: {
                        if (TextUtils.isEmpty(sn)) {
                            com.draradex.commonutil.viewutil.ToastUtil.showViewToastShort(mAppContext, getString(R.string.abshttpresponselistener_30), -1);
                        } else if(plantId == -1){
                            ConfigInputParamActivity.startFromHome(mPActivity, sn);
                        }else {
                            ConfigInputParamActivity.startFromPlantDetail(mPActivity, plantId, sn);
                        }
                        break;
                    }
                    // Any other action type does nothing after validation.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Asks the stack manager to pop back to PlantMainActivity, then finishes this screen as well.
     */
    private void toPlantMain(){
        ActivityManager.getStackManager().popTopActivitys(PlantMainActivity.class);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Same pattern as toPlantMain, but the stack manager pops back to
     * ChoosePlantWhenAddLoggerActivity.
     */
    private void toPlantList(){
        ActivityManager.getStackManager().popTopActivitys(ChoosePlantWhenAddLoggerActivity.class);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Reachable only when the right view is visible, that is for SCAN_TO_CREATE_PLANT. Plant
     * creation then starts with whatever DATAlOGGER_SN holds, which onCreate emptied.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        PlantCreateParamActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btn)
    void confirm() {
        // validate() applies the annotation rules and then calls the listener set in onCreate;
        // nothing is sent to the server unless it succeeds.
        mvalidator.validate();
    }

    @OnClick(R.id.tvTip_)
    void onHelp() {
        FindBarcodeActivity.startFrom(mPActivity);
    }


}
