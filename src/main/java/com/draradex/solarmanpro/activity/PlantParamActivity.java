/*
 * Shows a form of solar plant parameters and either creates a new plant or changes an existing
 * one. The mode comes from the intent. With a plant info bean, the form is filled from that bean
 * and the address row is hidden. Without one, defaults are written first and then replaced by a
 * forecast-and-subsidy request built from the passed area and coordinates. Changing plant type,
 * installation or capacity asks the plant service for subsidy data and rewrites the subsidy and
 * build cost fields. The toolbar action syncs the angle widgets, refreshes subsidy when capacity
 * changed, and then runs the annotation validator; its success listener applies range checks and
 * either sends a modify request or hands a create request to the next screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.constant.Type.InstallationType;
import com.draradex.solarmanpro.constant.Type.PlantType;
import com.draradex.solarmanpro.constant.Type.Repay;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.CreateOrModifyPlantReqBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetForecastAndSubsidyRet;
import com.draradex.solarmanpro.http.api.retBean.GetForecastRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetSubsidyRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Digits;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The mode is decided by infoBean (edit, taken from the intent) and forecastRetBean (create, set
 * only when the forecast request succeeds). In edit mode the forecast request is never sent, so at
 * most one of the two is non-null, and every listener below picks its city id and its submit path
 * by testing them in that light.
 */
public class PlantParamActivity extends AbstractActivity {

    /**
     * Create entry point. Path and area are kept and later sent as the new plant's rectangle and
     * area; latitude and longitude feed both the forecast request and the request bean. A null
     * addr is stored as an empty string, so the address field starts blank.
     */
    public static void startFrom(Activity ctx, String path, String area, double latitude, double longitude, String addr){
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("area", area);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("addr", addr == null ? "" : addr);
        AppUtil.startActivity_(ctx, PlantParamActivity.class, bundle);
    }

    /**
     * Edit entry point, started for result through the given fragment with request code 3. That
     * fragment later receives RESULT_OK after a successful modify, or result code 0 when the back
     * key leaves the screen.
     */
    public static void startFrom(Activity ctx, Fragment frag, GetPlantInfoRetBean infoBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        AppUtil.startActivityForResult_(ctx, frag, PlantParamActivity.class, bundle, 3);
    }

    /**
     * Row holding the address field; hidden in edit mode, where the stored plant address is sent
     * instead.
     */
    @BindView(R.id.lyAddress)
    LinearLayout lyAddress;

    /**
     * Only the create entry point puts path and area; in edit mode both stay null.
     */
    private String path;
    private String area;

    /**
     * Default to 0 when the extras are absent, as they are in edit mode.
     */
    private double latitude;
    private double longitude;

    /**
     * Set only by a successful forecast response. Until then, radio and capacity changes in create
     * mode send no subsidy request, and a successful validation does nothing.
     */
    private GetForecastRetBean forecastRetBean;
    private GetPlantInfoRetBean infoBean;
    /**
     * Built in onCreate around mPActivity; every network call on this screen goes through it.
     */
    private PlantServiceImpl plantService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before the layout is set, so both prefill branches below can use them.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        area = intent.getStringExtra("area");
        latitude = intent.getDoubleExtra("latitude", 0d);
        longitude = intent.getDoubleExtra("longitude", 0d);
        addr = intent.getStringExtra("addr");
        infoBean = intent.getParcelableExtra("infoBean");

        setContentView(R.layout.plant_param_activity);
        // Binding has to come before anything touches the annotated views, including
        // initFromInfoBean and the default values below.
        ButterKnife.bind(this);

        ActivityManager mangager = ActivityManager.getStackManager();
        mangager.pushActivity(this);

        plantService = new PlantServiceImpl(mPActivity);

        // A non-null infoBean selects edit mode; the same test decides later which city id and
        // which submit path are used.
        if (infoBean != null){
            lyAddress.setVisibility(View.GONE);
            initFromInfoBean(infoBean);
        }else {
            // Create mode writes placeholder values first, and the forecast response overwrites
            // them when it arrives. Each checkbox is disabled while checked, so the user can clear
            // it only by changing the angle text.
            lyAddress.setVisibility(View.VISIBLE);
            etCapacity.setText("5.00");
            etInterest.setText("6.00");
            etDipAngle.setText(BEST_DIP_ANGLE + "");
            cbDipAngle.setChecked(true);
            cbDipAngle.setEnabled(false);
            etDirectionAngle.setText(BEST_DIRECTION_ANGLE + "");
            circularSeekbar.setAngleByUser(BEST_DIRECTION_ANGLE);
            cbDirectionAngle.setChecked(true);
            cbDirectionAngle.setEnabled(false);
            initFromForecastApi();
        }

        // Captured after prefilling. The debounced capacity watcher emits the current text as soon
        // as it subscribes, and comparing against this value drops that first emission, so opening
        // the screen sends no subsidy request.
        capacityPre = etCapacity.getText().toString().trim();

        et1.setText(addr == null ? "" : addr);
        // Listeners are attached only after prefilling, so the setText and setChecked calls above
        // reach none of them.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume puts the form back at its top.
        scrollview.scrollTo(0, 0);
    }

    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    @Override
    public void onRightClick() {
        super.onRightClick();

        final int angle = StringUtil.getIntValue(etDirectionAngle.getText().toString().trim());
        // Only values from 0 to 360 are moved onto the dial; for example 400 leaves the dial at
        // its previous angle, and the validator then rejects the text.
        if (angle >= 0 && angle <= 360){
            circularSeekbar.setAngleByUser(StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()));
        }
        // Only the checked state is set here. When it changes, the checkbox listener sets the
        // enabled state: checking disables the box, unchecking enables it again.
        if (angle == 180){
            cbDirectionAngle.setChecked(true);
        }else {
            cbDirectionAngle.setChecked(false);
        }

        if (StringUtil.getIntValue(etDipAngle.getText().toString().trim()) == 26){
            cbDipAngle.setChecked(true);
        }else {
            cbDipAngle.setChecked(false);
        }
        // a changed capacity refreshes the subsidy first and validates afterwards
        if (StringUtil.isCanNumberFormat(etCapacity.getText().toString().trim()) && !capacityPre.equals(etCapacity.getText().toString().trim())){
            // With isNext true, validation waits for the subsidy response, in onFinish of the
            // request.
            doUpdateSubsidy(etCapacity.getText().toString().trim(), true);
        }else {
            // Capacity unchanged or not a number: no request is sent and validation runs at once.
            mValidator.validate();
        }

    }

    @Override
    public void onBackKey() {
        // Result code 0 equals Activity.RESULT_CANCELED, so an edit caller can tell a cancel from
        // the RESULT_OK of a saved change.
        setResult(0, null);
        super.onBackKey();
    }

    /**
     * Fills every field from an existing plant and relabels the toolbar action for editing.
     * Numbers are truncated with ROUND_DOWN, not rounded: a price of 0.41239 shows as 0.4123, and
     * a power of 5.129 shows as 5.12.
     */
    private void initFromInfoBean(GetPlantInfoRetBean ret){

        toolbar.setRightText(mAppContext.getString(R.string.plantparamactivity_12));

        PlantType plantType = PlantInfoHelper.parsePlantType(ret.getPlant().getType());
        rgPlantType.checkBySet(PlantInfoHelper.convertPlantTypeToRbtnId(plantType));
        InstallationType installationType = PlantInfoHelper.parseInstall(ret.getPlant().getGridType());
        rgInstallation.checkBySet(PlantInfoHelper.convertPlantInstallToRbtnId(installationType));
        String capacity = ret.getPlant().getPower().toString();
        // Power that is not numeric shows as 0, which the validator later rejects because capacity
        // must be above zero.
        if (StringUtil.isNumeric(capacity)){
            etCapacity.setText(BigDecimalUtil.formatBigDecimal(capacity).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        }else {
            etCapacity.setText("0");
        }
        circularSeekbar.setAngleByUser(ret.getPlant().getDirection());
        etDirectionAngle.setText(ret.getPlant().getDirection() + "");
        // Direction 180 and dip 26 are the best values; a matching value shows a checked, disabled
        // box, and any other value shows an unchecked box the user can tick.
        if (ret.getPlant().getDirection() == 180){
            cbDirectionAngle.setEnabled(false);
            cbDirectionAngle.setChecked(true);
        }else {
            cbDirectionAngle.setEnabled(true);
            cbDirectionAngle.setChecked(false);
        }
        etDipAngle.setText(ret.getPlant().getAngle() + "");
        if (ret.getPlant().getAngle() == 26){
            cbDipAngle.setEnabled(false);
            cbDipAngle.setChecked(true);
        }else {
            cbDipAngle.setEnabled(true);
            cbDipAngle.setChecked(false);
        }
        // Each value is turned into a string and parsed back as BigDecimal before scaling, so a
        // double such as 0.1 is scaled from its decimal text, not from its binary value.
        etPrice.setText(BigDecimalUtil.formatBigDecimal("" + ret.getPlantDetail().getPrice()).setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
        etNetPrice.setText(BigDecimalUtil.formatBigDecimal("" + ret.getPlantDetail().getPriceNet()).setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
        etSubsidyCountry.setText(BigDecimalUtil.formatBigDecimal("" + ret.getPlantDetail().getSubsidy()).setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
        seekbarSubsidyCountryYear.setProgress(ret.getPlantDetail().getSubsidyYears());
        etSubsidyState.setText(BigDecimalUtil.formatBigDecimal("" + ret.getPlantDetail().getSubsidyLocal()).setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
        seekbarSubsidyLocalYear.setProgress(ret.getPlantDetail().getSubsidyLocalYears());
        etSubsidyCity.setText(BigDecimalUtil.formatBigDecimal("" + ret.getPlantDetail().getSubsidyCity()).setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
        seekbarSubsidyCityYear.setProgress(ret.getPlantDetail().getSubsidyCityYears());
        etSubsidyCounty.setText(BigDecimalUtil.formatBigDecimal("" + ret.getPlantDetail().getSubsidyCounty()).setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
        seekbarSubsidyCountyYear.setProgress(ret.getPlantDetail().getSubsidyCountyYears());
        etBuildCost.setText(BigDecimalUtil.formatBigDecimal("" + ret.getPlantDetail().getCost()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        etSubsidyBuild.setText(BigDecimalUtil.formatBigDecimal("" + ret.getPlantDetail().getSubsidyBuild()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        // The stored percent is a fraction and the seekbar shows whole percent, so 0.3 puts the
        // bar at 30.
        seekbarPercent.setProgress((float) ret.getPlantDetail().getPercent() * 100.0F);
        // Interest is stored as a fraction and shown as a percentage with 2 decimals: 0.06 becomes
        // 6.00.
        etInterest.setText(BigDecimalUtil.multiply("" + ret.getPlantDetail().getInterest(), "100", 2).toPlainString());
        seekbarYear.setProgress(ret.getPlantDetail().getYears());
        Repay repay = PlantInfoHelper.parseRepay(ret.getPlantDetail().getRepay());
        rgRepay.checkBySet(PlantInfoHelper.convertRepayToCheckedBtnId(repay));
    }

    private void initListener(){

        // A new plant type triggers a subsidy request with the installation group's current
        // selection. The city id comes from the forecast if present, else from the stored plant;
        // with neither, nothing is sent. Capacity text that is not numeric is sent as 0.
        rgPlantType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(checkedId);
                // The other group's current selection is used, so each request carries both
                // choices.
                InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getLastCheckedId());
                if (forecastRetBean != null){
                    doUpdateSubsidy(forecastRetBean.getCityId() + "", StringUtil.isNumeric(etCapacity.getText().toString().trim()) ? etCapacity.getText().toString().trim() : "0", plantType, installationType);
                }else if (infoBean != null){
                    doUpdateSubsidy(infoBean.getPlant().getCityId() + "", StringUtil.isNumeric(etCapacity.getText().toString().trim()) ? etCapacity.getText().toString().trim() : "0", plantType, installationType);
                }
            }
        });

        // Mirror of the plant type listener: the new installation choice is paired with the
        // current plant type.
        rgInstallation.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getLastCheckedId());
                InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(checkedId);
                if (forecastRetBean != null){
                    doUpdateSubsidy(forecastRetBean.getCityId() + "", StringUtil.isNumeric(etCapacity.getText().toString().trim()) ? etCapacity.getText().toString().trim() : "0", plantType, installationType);
                }else if (infoBean != null){
                    doUpdateSubsidy(infoBean.getPlant().getCityId() + "", StringUtil.isNumeric(etCapacity.getText().toString().trim()) ? etCapacity.getText().toString().trim() : "0", plantType, installationType);
                }
            }
        });

        // Capacity watcher. The debounce waits until typing has paused for 1500 ms, so typing 1
        // and then 12 quickly yields one request for 12. The filter drops empty text, text equal
        // to the value last requested, and text that cannot be parsed as a number.
        RxTextView.textChanges(etCapacity)
                .debounce(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        // Comparing with capacityPre also drops the 5.00 that the forecast
                        // response writes back over the same default.
                        return charSequence.toString().trim().length() > 0 && !capacityPre.equals(charSequence.toString().trim()) && StringUtil.isCanNumberFormat(charSequence.toString().trim());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // isNext is false: a refresh caused by typing never starts validation.
                        doUpdateSubsidy(charSequence.toString().trim(), false);
                    }
                });
        // When the direction text loses focus, the dial and checkbox follow it. For example, 90
        // turns the dial to 90 and leaves the box enabled and unchecked; 180 checks and disables
        // it.
        etDirectionAngle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus){
                    int angle = StringUtil.getIntValue(etDirectionAngle.getText().toString().trim());
                    if (angle >= 0 && angle <= 360){
                        circularSeekbar.setAngleByUser(StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()));
                    }
                    if (angle == 180){
                        cbDirectionAngle.setEnabled(false);
                        cbDirectionAngle.setChecked(true);
                    }else {
                        cbDirectionAngle.setEnabled(true);
                        cbDirectionAngle.setChecked(false);
                    }
                }
            }
        });

        // The dial writes back to the text only when the finger is lifted; onProgressChange is
        // left empty, so the text does not change while dragging.
        circularSeekbar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChange(CircularSeekBar view, int newProgress, int newAngle) {

            }

            @Override
            public void onStopTrackingTouch() {
                // The text is set only when it differs from the dial, which leaves the field
                // unchanged when the user released the dial at the angle already typed.
                if (StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()) != circularSeekbar.getAngle()){
                    etDirectionAngle.setText(circularSeekbar.getAngle() + "");
                }

                if (circularSeekbar.getAngle() == 180){
                    cbDirectionAngle.setEnabled(false);
                    cbDirectionAngle.setChecked(true);
                }else {
                    cbDirectionAngle.setEnabled(true);
                    cbDirectionAngle.setChecked(false);
                }

            }
        });

        // Same pattern as the direction field, with 26 as the best dip angle.
        etDipAngle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus){
                    if (StringUtil.getIntValue(etDipAngle.getText().toString().trim()) == 26){
                        cbDipAngle.setEnabled(false);
                        cbDipAngle.setChecked(true);
                    }else {
                        cbDipAngle.setEnabled(true);
                        cbDipAngle.setChecked(false);
                    }
                }
            }
        });

        // Ticking the box forces the dip text to 26 and disables the box, so it cannot be unticked
        // directly. It is re-enabled only by the else branch, when something unchecks it, such as
        // a focus change that leaves a value other than 26.
        cbDipAngle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    cbDipAngle.setEnabled(false);
                    // The text is rewritten only when it differs, which avoids a redundant setText
                    // when the box was ticked because the text was already 26.
                    if (StringUtil.getIntValue(etDipAngle.getText().toString().trim()) != 26){
                        etDipAngle.setText("26");
                    }
                }else {
                    cbDipAngle.setEnabled(true);
                }
            }
        });

        // Same behaviour for direction, where the dial is also moved to 180 so that the text and
        // the dial agree.
        cbDirectionAngle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    cbDirectionAngle.setEnabled(false);
                    if (StringUtil.getIntValue(etDirectionAngle.getText().toString().trim()) != 180){
                        etDirectionAngle.setText("180");
                        circularSeekbar.setAngleByUser(180);
                    }
                }else {
                    cbDirectionAngle.setEnabled(true);
                }
            }
        });

        // Keeps a loan share from standing with zero years: releasing the percent bar while years
        // is 0 sets years to 20. For example, after the forecast has set both to 0, dragging
        // percent to 40 brings years to 20.
        seekbarPercent.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                if (seekbarYear.getProgress() == 0){
                    seekbarYear.setProgress(20);
                }
            }
        });

        // Saripaar validator over the annotated fields below; only the success path is overridden
        // here. Checks run after the annotation rules have passed.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {

                // Checks run in order, and the first that fails shows its toast and stops the
                // chain. The address length limit of 255 applies only in create mode, where the
                // address is sent.
                if (infoBean == null && et1.getText().toString().length() > 255){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.edit_station_addr_tips), -1);
                }else if (StringUtil.getDoubleValue(etCapacity.getText().toString()) <= 0){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_26), -1);
                }else if (StringUtil.getDoubleValue(etCapacity.getText().toString()) > 9999999999.99D){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_15), -1);
                }else if (StringUtil.getIntValue(etDirectionAngle.getText().toString()) > 360){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_40), -1);
                }else if (StringUtil.getIntValue(etDipAngle.getText().toString()) > 90){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_41), -1);
                }else if (StringUtil.getDoubleValue(etPrice.getText().toString()) > 99999999.9999){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_16), -1);
                }else if (StringUtil.getDoubleValue(etNetPrice.getText().toString()) > 99999999.9999){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_17), -1);
                }else if (StringUtil.getDoubleValue(etSubsidyCountry.getText().toString()) > 99999999.9999){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_18), -1);
                }else if (StringUtil.getDoubleValue(etSubsidyState.getText().toString()) > 99999999.9999){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_19), -1);
                }else if (StringUtil.getDoubleValue(etSubsidyCity.getText().toString()) > 99999999.9999){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_20), -1);
                }else if (StringUtil.getDoubleValue(etSubsidyCounty.getText().toString()) > 99999999.9999){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_21), -1);
                }else if (StringUtil.getDoubleValue(etBuildCost.getText().toString()) > 9999999999.99D){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_22), -1);
                }else if (StringUtil.getDoubleValue(etSubsidyBuild.getText().toString()) > 9999999999.99D){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_23), -1);
                }else if (StringUtil.getDoubleValue(etInterest.getText().toString()) > 999999999999.99D){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_24), -1);
                }else if (StringUtil.getDoubleValue(etSubsidyBuild.getText().toString()) >= StringUtil.getDoubleValue(etBuildCost.getText().toString())){
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantparamactivity_25), -1);
                }else if (infoBean != null) {
                    CreateOrModifyPlantReqBean req = formCreateOrModifyReqBean(false);
                    plantService.createOrModifyPlant(req)
                            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantparamactivity_13), -1);
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    AppUtil.finish_(mPActivity);
                                }
                            });
                } else if (forecastRetBean != null){
                    CreateOrModifyPlantReqBean req = formCreateOrModifyReqBean(true);
                    PlantIntroAtivity.startFrom(mPActivity, req);
                }
            }
        });

        seekbarYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                if (seekbarYear.getProgress() == 0){
                    seekbarPercent.setProgress(0);
                }
            }
        });


    }

    /**
     * Turns the form into a request whose every value is a string. Callers pass true only when
     * forecastRetBean is set, and false only when infoBean is set, so the branch below never reads
     * a null bean.
     */
    private CreateOrModifyPlantReqBean formCreateOrModifyReqBean(boolean isCreate){
        CreateOrModifyPlantReqBean req = new CreateOrModifyPlantReqBean();

        UserBean userBean = UserDao.getInStance().getUserBean();
        // With no stored user, uid is sent as 0.
        req.setUid(userBean == null ? 0 + "" : userBean.getUid() + "");
        // Create mode takes region ids and timezone from the forecast, and the address,
        // coordinates, area and path from this screen.
        if (isCreate || infoBean == null){
            String address = et1.getText().toString();
            req.setCityId(forecastRetBean.getCityId() + "");
            req.setCountryId(forecastRetBean.getCountryId() + "");
            req.setStateId(forecastRetBean.getStateId() + "");
            req.setTimezoneId(forecastRetBean.getTimezoneid());
            req.setAddress(address);
            req.setLat(latitude + "");
            req.setLon(longitude + "");
            req.setArea(area);
            req.setRectangle(path);
        }else {
            // Edit mode copies the identity and location of the stored plant, including its name
            // and address, so the hidden address field has no effect.
            req.setPlantId(infoBean.getPlant().getPlantId() + "");
            req.setCityId(infoBean.getPlant().getCityId() + "");
            req.setCountryId(infoBean.getPlant().getCountryId() + "");
            req.setStateId(infoBean.getPlant().getStateId() + "");
            req.setTimezoneId(infoBean.getPlant().getTimezoneId() + "");
            req.setAddress(infoBean.getPlant().getAddress());
            req.setLat(infoBean.getPlant().getLat() + "");
            req.setLon(infoBean.getPlant().getLon() + "");
            req.setArea(infoBean.getPlant().getArea());
            req.setRectangle(path);
            req.setName(infoBean.getPlant().getName());
        }

        req.setType(PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getCheckedRadioButtonId()).toNum() + "");
        req.setGridType(PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getCheckedRadioButtonId()).toNum() + "");
        String capacity = etCapacity.getText().toString().trim();
        req.setPower(capacity);
        // Direction comes from the dial, not the text; onRightClick moves the dial to the typed
        // angle before validation, so both agree for values from 0 to 360.
        req.setDirection(circularSeekbar.getAngle() + "");
        req.setAngle(StringUtil.getIntValue(etDipAngle.getText().toString().trim()) + "");
        req.setPrice(etPrice.getText().toString());
        req.setPriceNet(etNetPrice.getText().toString());
        req.setSubsidy(etSubsidyCountry.getText().toString());
        // Seekbar progress is a float and is truncated to a whole number before sending.
        req.setSubsidyYears((int) seekbarSubsidyCountryYear.getProgress() + "");
        req.setSubsidyLocal(etSubsidyState.getText().toString());
        req.setSubsidyLocalYears((int) seekbarSubsidyLocalYear.getProgress() + "");
        req.setSubsidyCity(etSubsidyCity.getText().toString());
        req.setSubsidyCityYears((int) seekbarSubsidyCityYear.getProgress() + "");
        req.setSubsidyCounty(etSubsidyCounty.getText().toString());
        req.setSubsidyBuild(etSubsidyBuild.getText().toString());
        req.setSubsidyCountyYears((int) seekbarSubsidyCountyYear.getProgress() + "");
        req.setCost(etBuildCost.getText().toString());
        // Percent is sent as shown on the bar, for example 30, not as the fraction it was loaded
        // from.
        req.setPercent((int) seekbarPercent.getProgress() + "");
        // Interest is sent as percentage text rescaled to 2 decimals; for example, 6 becomes 6.00.
        req.setInterest(BigDecimalUtil.getValueWithScale(BigDecimalUtil.formatBigDecimal(etInterest.getText().toString().trim()), 2).toPlainString());
        req.setYear((int) seekbarYear.getProgress() + "");
        req.setRepay(PlantInfoHelper.converterCheckedIdToRepay(rgRepay.getCheckedRadioButtonId()).toNum() + "");
        return req;
    }

    /**
     * Create-mode prefill. One request returns both forecast data and subsidy data, and the
     * success handler writes them into every field.
     */
    private void initFromForecastApi(){

        // A missing area is sent as 100.
        String areaId = area == null ? 100 + "" : area;

        // Capacity 5 here matches the 5.00 default shown in the field.
        plantService.doForecastDataAndTimezoneAndSubsidy(areaId, "5", latitude + "", longitude + "", 2, 1)
                .subscribe(new CommonSubscriber<GetForecastAndSubsidyRet>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetForecastAndSubsidyRet ret) {
                        // Storing the forecast turns on subsidy refreshes and the create submit
                        // path.
                        forecastRetBean = ret.getForcastRetBean();
                        GetSubsidyRetBean subsidyRetBean = ret.getSubsidyRetBean();
                        // Plant type defaults to DOMESTIC, installation to ALL_IN_DISTRIBUTED, and
                        // repayment to FixedPaymentMortgage.
                        PlantType plantType = PlantInfoHelper.parsePlantType(Type.PlantType.DOMESTIC.toNum());
                        rgPlantType.checkBySet(PlantInfoHelper.convertPlantTypeToRbtnId(plantType));
                        rgInstallation.checkBySet(PlantInfoHelper.convertPlantInstallToRbtnId(Type.InstallationType.ALL_IN_DISTRIBUTED));
                        // Equal to capacityPre, so the capacity watcher does not answer this write
                        // with another request.
                        etCapacity.setText("5.00");
                        // Direction and dip come from the subsidy part of the response, and the
                        // checkboxes follow the best values 180 and 26.
                        etDirectionAngle.setText(subsidyRetBean.getForecastData().getAzimuth() + "");
                        circularSeekbar.setAngleByUser(subsidyRetBean.getForecastData().getAzimuth());
                        if (subsidyRetBean.getForecastData().getAzimuth() == 180){
                            cbDirectionAngle.setChecked(true);
                        }else {
                            cbDirectionAngle.setChecked(false);
                        }
                        etDipAngle.setText(subsidyRetBean.getForecastData().getAngle() + "");
                        if (subsidyRetBean.getForecastData().getAngle() == 26){
                            cbDipAngle.setChecked(true);
                        }else {
                            cbDipAngle.setChecked(false);
                        }
                        circularSeekbar.setAngleByUser(subsidyRetBean.getForecastData().getAzimuth());
                        // Tariffs come from the forecast part of the response; subsidies and their
                        // years come from the subsidy part.
                        etPrice.setText(BigDecimalUtil.formatBigDecimal(forecastRetBean.getForecastData().getPrice() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        etNetPrice.setText(BigDecimalUtil.formatBigDecimal(forecastRetBean.getForecastData().getPriceNet() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        etSubsidyCountry.setText(BigDecimalUtil.formatBigDecimal(subsidyRetBean.getForecastData().getCountrySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        seekbarSubsidyCountryYear.setProgress(subsidyRetBean.getForecastData().getCountrySubsidyYear());
                        etSubsidyState.setText(BigDecimalUtil.formatBigDecimal(subsidyRetBean.getForecastData().getStateSubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        seekbarSubsidyLocalYear.setProgress(subsidyRetBean.getForecastData().getStateSubsidyYear());
                        etSubsidyCity.setText(BigDecimalUtil.formatBigDecimal(subsidyRetBean.getForecastData().getCitySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        seekbarSubsidyCityYear.setProgress(subsidyRetBean.getForecastData().getCitySubsidyYear());
                        etSubsidyCounty.setText(BigDecimalUtil.formatBigDecimal(subsidyRetBean.getForecastData().getCountySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        seekbarSubsidyCountyYear.setProgress(subsidyRetBean.getForecastData().getCountySubsidyYear());
                        // 37500 equals 7500 times the default capacity 5, the same rule the
                        // subsidy refresh uses to derive build cost.
                        etBuildCost.setText(FormatUtil.format(37500.0F, "#0.##"));
                        etSubsidyBuild.setText(BigDecimalUtil.formatBigDecimal(subsidyRetBean.getForecastData().getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                        // Loan share and years both start at 0, so no loan is assumed until the
                        // user sets one.
                        seekbarPercent.setProgress(0.0F);
                        etInterest.setText("6.00");
                        seekbarYear.setProgress(0.0F);
                        rgRepay.checkBySet(PlantInfoHelper.convertRepayToCheckedBtnId(Repay.FixedPaymentMortgage));
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        showInputMethod();
                    }
                });

    }

    /**
     * Refresh used by the radio groups. It rewrites all four subsidy amounts and their years, then
     * the build cost and build subsidy, and leaves capacityPre untouched.
     */
    private void doUpdateSubsidy(String areaId, String capacity, Type.PlantType plantType, Type.InstallationType installationType){
        String plantTypeDef = plantType.toNum() + "";
        String installationTypeDef = installationType.toNum() + "";
        plantService.doSubsidyData(areaId, capacity, plantTypeDef, installationTypeDef, true)
                .subscribe(new CommonSubscriber<GetSubsidyRetBean>(this) {
                    @Override
                    protected void onRightReturn(GetSubsidyRetBean ret) {
                        etSubsidyCountry.setText(BigDecimalUtil.formatBigDecimal(ret.getForecastData().getCountrySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        seekbarSubsidyCountryYear.setProgress(ret.getForecastData().getCountrySubsidyYear());
                        etSubsidyState.setText(BigDecimalUtil.formatBigDecimal(ret.getForecastData().getStateSubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        seekbarSubsidyLocalYear.setProgress(ret.getForecastData().getStateSubsidyYear());
                        etSubsidyCity.setText(BigDecimalUtil.formatBigDecimal(ret.getForecastData().getCitySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        seekbarSubsidyCityYear.setProgress(ret.getForecastData().getCitySubsidyYear());
                        etSubsidyCounty.setText(BigDecimalUtil.formatBigDecimal(ret.getForecastData().getCountySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                        seekbarSubsidyCountyYear.setProgress(ret.getForecastData().getCountySubsidyYear());
                        // Build cost uses the capacity text as it reads when the response arrives,
                        // not the value sent; for example, 4.5 gives 7500 × 4.5 = 33750.
                        String capacity = etCapacity.getText().toString();

                        // Text that does not parse, such as an empty field, makes build cost 0.
                        try{
                            double c = Double.parseDouble(capacity);
                            etBuildCost.setText(FormatUtil.format(7500.0 * c, "#0.##"));
                        }catch (NumberFormatException e){
                            etBuildCost.setText("0");
                        }
                        // Build subsidy is truncated to 2 decimals to fit its @Digits rule of 10
                        // and 2.
                        etSubsidyBuild.setText(BigDecimalUtil.formatBigDecimal(ret.getForecastData().getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                    }
                });
    }

    /**
     * Capacity-driven refresh. capacityPre is set before the request is sent, so the debounced
     * watcher skips this same value while the request is in flight. Only build cost and build
     * subsidy are rewritten; the country, state, city and county subsidy fields keep their values.
     * When neither forecast nor plant info is present, no request is sent and the validation
     * requested by isNext runs at once.
     */
    private void doUpdateSubsidy(final String capacity, final boolean isNext){
        if (forecastRetBean != null || infoBean != null) {
            capacityPre = capacity;
            PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getLastCheckedId());
            InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getLastCheckedId());
            String areaId = "";
            // The stored plant's city id takes priority over the forecast's.
            if (infoBean != null && infoBean.getPlant() != null) {
                areaId = infoBean.getPlant().getCityId() + "";
            } else if (forecastRetBean != null) {
                areaId = forecastRetBean.getCityId() + "";
            }
            if (areaId == null || areaId.equals("")) return;
            plantService.doSubsidyData(areaId, capacity, plantType.toNum() + "", installationType.toNum() + "", true)
                    .subscribe(new CommonSubscriber<GetSubsidyRetBean>(this) {
                        @Override
                        protected void onRightReturn(GetSubsidyRetBean ret) {
                            try {
                                // This overload uses the capacity argument it was called with; for
                                // example, 2 gives a build cost of 15000.
                                double c = Double.parseDouble(capacity);
                                etBuildCost.setText(FormatUtil.format(7500.0 * c, "#0.##"));
                            } catch (NumberFormatException e) {
                                etBuildCost.setText("0");
                            }
                            etSubsidyBuild.setText(BigDecimalUtil.formatBigDecimal(ret.getForecastData().getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            if (isNext) {
                                mValidator.validate();
                            }
                        }
                    });
        } else if (isNext) {
            mValidator.validate();
        }
    }

    /**
     * Shows the keyboard for the address field after a 200 ms delay.
     */
    private void showInputMethod() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task lets the timer's thread end after this single run.
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et1, 0);
            }
        }, 200);
    }


    /**
     * Address from the create intent, shown in et1.
     */
    private String addr;

    /**
     * The listeners compare against the literals 180 and 26 instead of these constants, so
     * changing a value here also means changing those literals.
     */
    private static final int BEST_DIRECTION_ANGLE = 180;
    private static final int BEST_DIP_ANGLE = 26;

    private Validator mValidator;
    /**
     * Capacity text last sent for a subsidy refresh, or the prefilled value; it is empty only
     * until onCreate sets it.
     */
    private String capacityPre = "";

    @NotEmpty(messageResId = R.string.plantparamactivity_1, trim = false, sequence = 1)
    @Digits(messageResId = R.string.plantparamactivity_27, integer = 10, fraction = 2)
    @Order(1)
    @BindView(R.id.etCapacity)
    SubEditText etCapacity;

    @NotEmpty(messageResId = R.string.plantparamactivity_38, trim = false, sequence = 1)
    @Order(2)
    @BindView(R.id.etDirectionAngle)
    SubEditText etDirectionAngle;
    @NotEmpty(messageResId = R.string.plantparamactivity_39, trim = false, sequence = 1)
    @Order(3)
    @BindView(R.id.etDipAngle)
    SubEditText etDipAngle;
    /**
     * emptyText makes the text -- count as empty, so a price shown as -- fails the NotEmpty rule.
     */
    @NotEmpty(emptyText = "--", messageResId = R.string.plantparamactivity_2, trim = false, sequence = 1)
    @Digits(messageResId = R.string.plantparamactivity_28, integer = 8, fraction = 4)
    @Order(4)
    @BindView(R.id.etPrice)
    SubEditText etPrice;

    /**
     * Tariff and subsidy fields allow 8 integer and 4 fraction digits, matching the 4-decimal
     * truncation used when they are filled.
     */
    @NotEmpty(messageResId = R.string.plantparamactivity_3, trim = false, sequence = 2)
    @Order(5)
    @BindView(R.id.etNetPrice)
    @Digits(messageResId = R.string.plantparamactivity_29, integer = 8, fraction = 4)
    SubEditText etNetPrice;
    @NotEmpty(messageResId = R.string.plantparamactivity_4, trim = false, sequence = 3)
    @Order(6)
    @BindView(R.id.etSubsidyCountry)
    @Digits(messageResId = R.string.plantparamactivity_30, integer = 8, fraction = 4)
    SubEditText etSubsidyCountry;
    @NotEmpty(messageResId = R.string.plantparamactivity_5, trim = false, sequence = 4)
    @Digits(messageResId = R.string.plantparamactivity_31, integer = 8, fraction = 4)
    @Order(6)
    @BindView(R.id.etSubsidyState)
    SubEditText etSubsidyState;
    @NotEmpty(messageResId = R.string.plantparamactivity_6, trim = false, sequence = 5)
    @Digits(messageResId = R.string.plantparamactivity_32, integer = 8, fraction = 4)
    @Order(7)
    @BindView(R.id.etSubsidyCity)
    SubEditText etSubsidyCity;
    @NotEmpty(messageResId = R.string.plantparamactivity_7, trim = false, sequence = 5)
    @Digits(messageResId = R.string.plantparamactivity_33, integer = 8, fraction = 4)
    @Order(8)
    @BindView(R.id.etSubsidyCounty)
    SubEditText etSubsidyCounty;

    /**
     * Build cost, build subsidy and interest allow 10 integer and 2 fraction digits.
     */
    @NotEmpty(messageResId = R.string.plantparamactivity_8, trim = false, sequence = 6)
    @Digits(messageResId = R.string.plantparamactivity_34, integer = 10, fraction = 2)
    @Order(9)
    @BindView(R.id.etBuildCost)
    SubEditText etBuildCost;

    @NotEmpty(messageResId = R.string.plantparamactivity_9, trim = false, sequence = 7)
    @Digits(messageResId = R.string.plantparamactivity_35, integer = 10, fraction = 2)
    @Order(10)
    @BindView(R.id.etSubsidyBuild)
    SubEditText etSubsidyBuild;

    @NotEmpty(messageResId = R.string.plantparamactivity_10, trim = false, sequence = 8)
    @Digits(messageResId = R.string.plantparamactivity_36, integer = 10, fraction = 2)
    @Order(11)
    @BindView(R.id.etInterest)
    SubEditText etInterest;

    /**
     * Address field, required by the validator and sent only in create mode.
     */
    @NotEmpty(messageResId = R.string.plantparamactivity_14, trim = false, sequence = 9)
    @Order(12)
    @BindView(R.id.et_1)
    SubEditText et1;

    /**
     * The radio groups are filled through checkBySet. The listeners read getLastCheckedId, while
     * the request bean reads getCheckedRadioButtonId.
     */
    @BindView(R.id.rgInstallation)
    RadioGroupLinear rgInstallation;
    @BindView(R.id.rgPlantType)
    RadioGroupLinear rgPlantType;
    @BindView(R.id.rgRepay)
    RadioGroupLinear rgRepay;

    /**
     * Year bars for each subsidy level; their float progress is sent as a whole number of years.
     */
    @BindView(R.id.seekbarSubsidyCountryYear)
    DiscreteSeekBar seekbarSubsidyCountryYear;
    @BindView(R.id.seekbarSubsidyLocalYear)
    DiscreteSeekBar seekbarSubsidyLocalYear;
    @BindView(R.id.seekbarSubsidyCityYear)
    DiscreteSeekBar seekbarSubsidyCityYear;
    @BindView(R.id.seekbarSubsidyCountyYear)
    DiscreteSeekBar seekbarSubsidyCountyYear;
    /**
     * The loan share and loan years bars are kept paired by their onStopTrackingTouch listeners.
     */
    @BindView(R.id.seekbarPercent)
    DiscreteSeekBar seekbarPercent;
    @BindView(R.id.seekbarYear)
    DiscreteSeekBar seekbarYear;

    /**
     * Orientation dial; its angle is the direction value that gets submitted.
     */
    @BindView(R.id.circularSeekbar)
    CircularSeekBar circularSeekbar;

    @BindView(R.id.cbDipAngle)
    CheckBox cbDipAngle;
    @BindView(R.id.cbDirectionAngle)
    CheckBox cbDirectionAngle;

    /**
     * Scrolled to the top on every resume.
     */
    @BindView(R.id.myScrollview)
    ScrollView scrollview;

}
