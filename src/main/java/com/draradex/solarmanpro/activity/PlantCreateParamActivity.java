/*
 * Collects the parameters for a new solar plant and hands them to the plant intro screen as a
 * CreateOrModifyPlantReqBean. The location comes from launch extras, device location, the map
 * screen or coordinate pickers, and a large enough change loads a forecast that resets most fields
 * and stores forecastRetBean. forecastRetBean's city id then drives subsidy refreshes whenever
 * capacity, plant type or installation type change, and capacityPre keeps the same capacity from
 * being sent twice. The toolbar right action first syncs the angle widgets and refreshes the build
 * figures, then runs the Saripaar validator. Its success handler checks ranges and then builds and
 * forwards the request.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.DPoint;
import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.constant.ActivityRequestCode;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.CreateOrModifyPlantReqBean;
import com.draradex.solarmanpro.http.api.retBean.GetForecastAndSubsidyRet;
import com.draradex.solarmanpro.http.api.retBean.GetForecastRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetSubsidyRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.LocationPicker;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Also serves as the LocationPicker listener, so picked coordinates come back through
 * onValueChooseed on this instance.
 */
public class PlantCreateParamActivity extends AbstractActivity
        implements LocationPicker.ValueChoosedListener {

    /**
     * Azimuth treated as the best value: when the direction text or dial equals 180,
     * cbDirectionAngle is checked and disabled, and checking the box writes 180 back into the
     * field and the dial.
     */
    private final static int BEST_DIRECTION_ANGLE = 180;
    /**
     * Tilt treated as the best value. It works the same way as the direction constant, but only
     * through etDipAngle and cbDipAngle, because there is no dial for tilt.
     */
    private final static int BEST_DIP_ANGLE = 26;

    @Order(1)
    @NotEmpty(messageResId = R.string.plantparamactivity_1, trim = false, sequence = 1)
    @Digits(fraction = 2, integer = 10, messageResId = R.string.plantparamactivity_27)
    @BindView(R.id.etCapacity)
    SubEditText etCapacity;

    /**
     * Only non-emptiness is enforced here. The 0..360 range is checked in the success handler and,
     * on focus loss, decides whether the dial follows the text.
     */
    @Order(2)
    @NotEmpty(messageResId = R.string.plantparamactivity_38, trim = false, sequence = 1)
    @BindView(R.id.etDirectionAngle)
    SubEditText etDirectionAngle;

    /**
     * Non-empty only. The success handler rejects values above 90, and no lower bound is checked.
     */
    @Order(3)
    @NotEmpty(messageResId = R.string.plantparamactivity_39, trim = false, sequence = 1)
    @BindView(R.id.etDipAngle)
    SubEditText etDipAngle;

    /**
     * emptyText "--" makes Saripaar also treat the text "--" as empty, so a placeholder left in
     * the field fails this rule as well.
     */
    @Order(4)
    @NotEmpty(emptyText = "--", messageResId = R.string.plantparamactivity_2, trim = false,
            sequence = 1)
    @Digits(fraction = 4, integer = 8, messageResId = R.string.plantparamactivity_28)
    @BindView(R.id.etPrice)
    SubEditText etPrice;

    /**
     * Money fields like this one allow 8 integer and 4 fraction digits, which matches the 4-place
     * truncation used when forecast values are written into them.
     */
    @Order(5)
    @NotEmpty(messageResId = R.string.plantparamactivity_3, trim = false, sequence = 2)
    @Digits(fraction = 4, integer = 8, messageResId = R.string.plantparamactivity_29)
    @BindView(R.id.etNetPrice)
    SubEditText etNetPrice;

    /**
     * Filled from the subsidy response, truncated to 4 places. Its year count lives in
     * seekbarSubsidyCountryYear and is sent alongside.
     */
    @Order(6)
    @NotEmpty(messageResId = R.string.plantparamactivity_4, trim = false, sequence = 3)
    @Digits(fraction = 4, integer = 8, messageResId = R.string.plantparamactivity_30)
    @BindView(R.id.etSubsidyCountry)
    SubEditText etSubsidyCountry;

    @Order(7)
    @NotEmpty(messageResId = R.string.plantparamactivity_5, trim = false, sequence = 4)
    @Digits(fraction = 4, integer = 8, messageResId = R.string.plantparamactivity_31)
    @BindView(R.id.etSubsidyState)
    SubEditText etSubsidyState;

    /**
     * The annotation order differs from the neighbouring fields, but both rules apply the same
     * way.
     */
    @Order(8)
    @Digits(fraction = 4, integer = 8, messageResId = R.string.plantparamactivity_32)
    @NotEmpty(messageResId = R.string.plantparamactivity_6, sequence = 5, trim = false)
    @BindView(R.id.etSubsidyCity)
    SubEditText etSubsidyCity;

    @Order(9)
    @NotEmpty(messageResId = R.string.plantparamactivity_7, sequence = 5, trim = false)
    @Digits(fraction = 4, integer = 8, messageResId = R.string.plantparamactivity_33)
    @BindView(R.id.etSubsidyCounty)
    SubEditText etSubsidyCounty;

    /**
     * Set to 37500 after a forecast and to 7500 × capacity after a subsidy refresh. The success
     * handler requires it to be strictly greater than etSubsidyBuild.
     */
    @Order(10)
    @NotEmpty(messageResId = R.string.plantparamactivity_8, sequence = 6, trim = false)
    @Digits(fraction = 2, integer = 10, messageResId = R.string.plantparamactivity_34)
    @BindView(R.id.etBuildCost)
    SubEditText etBuildCost;

    @Order(11)
    @NotEmpty(messageResId = R.string.plantparamactivity_9, sequence = 7, trim = false)
    @Digits(fraction = 2, integer = 10, messageResId = R.string.plantparamactivity_35)
    @BindView(R.id.etSubsidyBuild)
    SubEditText etSubsidyBuild;

    @Order(12)
    @NotEmpty(messageResId = R.string.plantparamactivity_10, sequence = 8, trim = false)
    @Digits(fraction = 2, integer = 10, messageResId = R.string.plantparamactivity_36)
    @BindView(R.id.etInterest)
    SubEditText etInterest;

    /**
     * Plant address. It is filled automatically by updateAddr unless the user has edited it, must
     * be non-empty, and is limited to 255 characters in the success handler.
     */
    @Order(13)
    @NotEmpty(messageResId = R.string.plantparamactivity_14, sequence = 9, trim = false)
    @BindView(R.id.et_1)
    SubEditText et1;

    /**
     * Linked with seekbarYear: releasing this bar while the years are 0 sets the years to 20, and
     * releasing seekbarYear at 0 resets this bar to 0.
     */
    @BindView(R.id.seekbarPercent)
    DiscreteSeekBar seekbarPercent;

    @BindView(R.id.tvLat)
    SubTextView tvLat;

    @BindView(R.id.tvLon)
    SubTextView tvLon;

    @BindView(R.id.rgPlantType)
    RadioGroupLinear rgPlantType;

    @BindView(R.id.rgInstallation)
    RadioGroupLinear rgInstallation;

    @BindView(R.id.seekbarSubsidyCountryYear)
    DiscreteSeekBar seekbarSubsidyCountryYear;

    /**
     * Dial for the azimuth. formCreateReqBean sends the dial's angle as the direction, not the
     * text, so the text and the dial are kept in sync on focus loss, on dial release and in
     * onRightClick.
     */
    @BindView(R.id.circularSeekbar)
    CircularSeekBar circularSeekbar;

    @BindView(R.id.seekbarSubsidyLocalYear)
    DiscreteSeekBar seekbarSubsidyLocalYear;

    @BindView(R.id.seekbarSubsidyCityYear)
    DiscreteSeekBar seekbarSubsidyCityYear;

    @BindView(R.id.seekbarSubsidyCountyYear)
    DiscreteSeekBar seekbarSubsidyCountyYear;

    @BindView(R.id.rgRepay)
    RadioGroupLinear rgRepay;

    @BindView(R.id.seekbarYear)
    DiscreteSeekBar seekbarYear;

    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    @BindView(R.id.lyLoc)
    LinearLayout lyLoc;

    @BindView(R.id.lyMapAction)
    FrameLayout lyMapAction;

    @BindView(R.id.lyLocAction)
    FrameLayout lyLocAction;

    @BindView(R.id.lyAddress)
    LinearLayout lyAddress;

    @BindView(R.id.cbDirectionAngle)
    CheckBox cbDirectionAngle;

    @BindView(R.id.cbDipAngle)
    CheckBox cbDipAngle;

    @BindView(R.id.myScrollview)
    ScrollView scrollview;

    private String addr;

    /**
     * Rectangle string sent as the plant rectangle. updateLoc and the pickers rebuild it around
     * the current point, the map result replaces it, and formCreateReqBean fills it when it is
     * null or empty.
     */
    private String path;
    /**
     * When null, "100" is sent as the area in both the forecast request and the plant request.
     */
    private String area;

    private Validator mValidator;

    /**
     * Both start at 0, so the first updateLoc compares the new point against (0, 0) when deciding
     * whether to reload the forecast.
     */
    private double latitude;
    private double longitude;

    /**
     * Set by the address text listener, but updateAddr recomputes it from judgeIsModify before
     * using it.
     */
    private boolean isModifyAddr = false;
    /**
     * True only when the launch extras carried a non-zero lat and a non-zero lon. It selects which
     * PlantIntroAtivity.startFrom variant receives the request.
     */
    private boolean isScanDatalogger = false;
    /**
     * The last address written automatically. judgeIsModify compares the visible address with it
     * to tell whether the user has changed the text since.
     */
    private String autoAddr = "";

    private PlantServiceImpl plantService;

    /**
     * Capacity text last used for a subsidy refresh, or the initial "5.00". Equal text is skipped
     * by the debounced filter and by onRightClick, so the same value is not sent twice.
     */
    private String capacityPre = "";

    /**
     * Null until a forecast request succeeds. While it is null, subsidy refreshes are skipped and
     * formCreateReqBean falls back to fixed region ids.
     */
    private GetForecastRetBean forecastRetBean;

    /**
     * No extras are passed, so onCreate reads lat and lon as 0 and starts device location.
     */
    public static void startFrom(Activity ctx) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, PlantCreateParamActivity.class,
                bundle);
    }

    /**
     * Launched for a result with request code 3 through the fragment, carrying the plant info
     * parcelable under "infoBean".
     */
    public static void startFrom(Activity ctx, Fragment frag,
                                 GetPlantInfoRetBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        AppUtil.startActivityForResult_(ctx, frag,
                PlantCreateParamActivity.class,
                bundle, 3);
    }

    /**
     * Both coordinates must be non-zero for onCreate to treat this as a scan launch. A point with
     * lat or lon exactly 0 falls back to device location.
     */
    public static void startFromScanDatalogger(Activity ctx, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        AppUtil.startActivity_(ctx, PlantCreateParamActivity.class,
                bundle);
    }

    /**
     * Order matters: extras are read first, views are bound before any is touched, defaults are
     * set, capacityPre is captured, and listeners are installed before the location step. That way
     * the forecast reset later runs against live listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        double lat = intent.getDoubleExtra("lat", 0);
        double lon = intent.getDoubleExtra("lon", 0);
        // Example: lat 31.5 with lon 0 leaves the flag false, and the device location path runs
        // instead.
        if (lat != 0 && lon != 0) {
            isScanDatalogger = true;
        }
        setContentView(R.layout.plant_create_param_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        plantService = new PlantServiceImpl(mPActivity);
        lyAddress.setVisibility(View.VISIBLE);

        etCapacity.setText("5.00");
        etInterest.setText("6.00");

        etDipAngle.setText(BEST_DIP_ANGLE + "");
        cbDipAngle.setChecked(true);
        // A checked box is also disabled, so the user cannot clear it directly. It is only cleared
        // when the field's value moves away from the best angle.
        cbDipAngle.setEnabled(false);

        etDirectionAngle.setText(BEST_DIRECTION_ANGLE + "");
        circularSeekbar.setAngleByUser(BEST_DIRECTION_ANGLE);
        cbDirectionAngle.setChecked(true);
        cbDirectionAngle.setEnabled(false);

        // Captured after the "5.00" default so that the default itself never passes the capacity
        // filter as a change.
        capacityPre = etCapacity.getText().toString().trim();

        et1.setText(addr == null ? "" : addr);
        initListener();
        // Same condition as the scan flag: the supplied point is used directly, otherwise a device
        // location request starts.
        if (lat != 0 && lon != 0) {
            updateLoc(lat, lon);
        } else {
            startLocation();
        }
    }

    /**
     * Each call starts a new location subscription. A null location is ignored, and a non-null one
     * updates both the coordinates and the address field.
     */
    private void startLocation() {
        LocationHelper.locObservale(this)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation loc) {
                        if (loc != null) {
                            updateLoc(loc.getLatitude(),
                                    loc.getLongitude());
                            updateAddr(loc.getAddress());
                        }
                    }
                });
    }

    /**
     * The previous stored point is read before being overwritten so MapUtil.isMoveLarge can
     * compare old and new. The path is always rebuilt, but the forecast reload only happens when
     * that check returns true.
     */
    private void updateLoc(double lat, double lon) {
        DPoint dPoint1 = new DPoint(latitude, longitude);
        DPoint dPoint2 = new DPoint(lat, lon);
        // Example: the first call after launch compares (0, 0) with the new point. Whether the
        // forecast loads depends only on what isMoveLarge returns for that pair.
        boolean isModifyLatLon = MapUtil.isMoveLarge(dPoint1, dPoint2);
        latitude = lat;
        longitude = lon;

        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
        path = MapUtil.createRectString(latitude, longitude);

        if (isModifyLatLon) {
            // The reload is delayed by 300 ms through an Rx timer and delivered on the main
            // thread, because initFromForecastApi writes to views.
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            initFromForecastApi();
                        }
                    });
        }

    }

    /**
     * Writes the address only when the field is empty or still shows the last automatic address.
     * Manual edits therefore survive later location updates.
     */
    private void updateAddr(String addr) {
        isModifyAddr = judgeIsModify();
        // Example: autoAddr "A" and field "A" make judgeIsModify false, so a new address "B"
        // replaces it. If the user had typed "C", judgeIsModify is true and "C" stays.
        if (et1.getText().toString().equals("") || isModifyAddr == false) {
            et1.setText(StringUtil.formatStr(addr));
            autoAddr = addr;
        }
    }

    /**
     * Returns true when no automatic address has been stored yet, or when the visible text differs
     * from it.
     */
    private boolean judgeIsModify() {
        String displayAddr = et1.getText().toString();
        return autoAddr == null || autoAddr.equals("")
                || !autoAddr.equals(displayAddr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including returning from the map or intro screen, resets the form scroll
        // to the top.
        scrollview.scrollTo(0, 0);
    }

    private void initListener() {
        //监听地址是否手动修改
        et1.setSubEditTextChangedByUser(new SubEditText.SubEditTextChangedByUser() {
            @Override
            public void onTextChanged(String text) {
                isModifyAddr = true;
            }
        });

        // Changing the plant type refreshes all regional subsidies and the build figures, using
        // the last checked installation type. Nothing is sent until a forecast has supplied a city
        // id.
        rgPlantType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                Type.PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(checkedId);
                Type.InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(rgInstallation.getLastCheckedId());
                if (forecastRetBean != null) {
                    doUpdateSubsidy("" + forecastRetBean.getCityId(), etCapacity.getText().toString().trim(), plantType, installationType);
                }
            }
        });

        // Mirror of the plant type listener: the newly checked installation is combined with the
        // last checked plant type.
        rgInstallation.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                Type.PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType.getLastCheckedId());
                Type.InstallationType installationType = PlantInfoHelper.converterCheckedIdToGridType(checkedId);
                if (forecastRetBean != null) {
                    doUpdateSubsidy("" + forecastRetBean.getCityId(), etCapacity.getText().toString().trim(), plantType, installationType);
                }
            }
        });

        // Capacity edits are debounced for 1.5 s, so only the value present after the user pauses
        // is considered. It passes only when non-empty, different from capacityPre and accepted by
        // StringUtil.isCanNumberFormat.
        RxTextView.textChanges(etCapacity)
                .debounce(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        return
                                (charSequence.toString().trim().length() > 0
                                        && !(capacityPre.equals(
                                        charSequence.toString().trim()))
                                        && StringUtil.isCanNumberFormat(charSequence.toString()
                                        .trim()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // isNext is false here, so the refresh never starts validation. It only
                        // updates the build cost and build subsidy.
                        doUpdateSubsidy(charSequence.toString().trim(), false);
                    }
                });

        // On focus loss the dial follows the text only for 0..360. The checkbox state is
        // recomputed either way, for example "400" leaves the dial unchanged and leaves the box
        // enabled and unchecked.
        etDirectionAngle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {//失去焦点的时候
                    int angle = StringUtil.getIntValue(etDirectionAngle.getText().toString()
                            .trim());
                    if (angle >= 0 && angle <= 360) {
                        circularSeekbar.setAngleByUser(StringUtil.getIntValue(etDirectionAngle
                                .getText().toString().trim()));
                    }
                    if (angle == 180) {
                        cbDirectionAngle.setEnabled(false);
                        cbDirectionAngle.setChecked(true);
                    } else {
                        cbDirectionAngle.setEnabled(true);
                        cbDirectionAngle.setChecked(false);
                    }
                }
            }
        });

        // Syncing happens only on release. The text is rewritten only when it differs from the
        // dial angle, which avoids needless text changes.
        circularSeekbar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChange(CircularSeekBar circularSeekBar, int progress, int angle) {
            }

            @Override
            public void onStopTrackingTouch() {
                if (StringUtil.getIntValue(etDirectionAngle.getText().toString().trim())
                        != circularSeekbar.getAngle()) {
                    etDirectionAngle.setText(circularSeekbar.getAngle() + "");

                }
                if (circularSeekbar.getAngle() == 180) {
                    cbDirectionAngle.setEnabled(false);
                    cbDirectionAngle.setChecked(true);
                } else {
                    cbDirectionAngle.setEnabled(true);
                    cbDirectionAngle.setChecked(false);
                }
            }
        });

        // Same rule as for direction, without a dial: exactly 26 locks the checkbox as checked,
        // and any other value enables it unchecked.
        etDipAngle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {//失去焦点
                    if (StringUtil.getIntValue(etDipAngle.getText().toString().trim())
                            == BEST_DIP_ANGLE) {
                        cbDipAngle.setEnabled(false);
                        cbDipAngle.setChecked(true);
                    } else {
                        cbDipAngle.setEnabled(true);
                        cbDipAngle.setChecked(false);
                    }
                }
            }
        });

        // Checking the box locks it and writes 26 only if the text differs. Unchecking comes from
        // code that saw a non-best value, and re-enables the box.
        cbDipAngle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbDipAngle.setEnabled(false);
                    if (StringUtil.getIntValue(etDipAngle.getText().toString().trim())
                            != BEST_DIP_ANGLE) {
                        etDipAngle.setText(BEST_DIP_ANGLE + "");
                    }
                } else {
                    cbDipAngle.setEnabled(true);
                }
            }
        });

        // As for tilt, but the best azimuth is also pushed to the dial so the direction sent by
        // formCreateReqBean matches the text.
        cbDirectionAngle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbDirectionAngle.setEnabled(false);
                    if (StringUtil.getIntValue(etDirectionAngle.getText().toString().trim())
                            != BEST_DIRECTION_ANGLE) {
                        etDirectionAngle.setText(BEST_DIRECTION_ANGLE + "");
                        circularSeekbar.setAngleByUser(BEST_DIRECTION_ANGLE);
                    }
                } else {
                    cbDirectionAngle.setEnabled(true);
                }
            }
        });

        // A non-zero percentage with zero years would be inconsistent, so releasing this bar while
        // the years are 0 defaults them to 20.
        seekbarPercent.setOnProgressChangeListener(new DiscreteSeekBar
                .SimpleProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                if (seekbarYear.getProgress() == 0) {
                    seekbarYear.setProgress(20f);
                }
            }
        });

        // Validation runs only from onRightClick, either directly or after a capacity refresh
        // finishes.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                //电站位置
                if (et1.getText().toString().length() > 255) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.edit_station_addr_tips), -1);
                    return;
                }
                //最大功率限制
                if (StringUtil.getDoubleValue(etCapacity.getText().toString()) <= 0) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_26), -1);
                    return;
                } else if (StringUtil.getDoubleValue(etCapacity.getText().toString()) >
                        9.99999999999E09) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_15), -1);
                    return;
                }

                // Only the upper bound is checked. The dial follows only 0..360, and
                // formCreateReqBean sends the dial angle.
                if (StringUtil.getIntValue(etDirectionAngle.getText().toString()) > 360) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_40), -1);
                    return;
                }

                if (StringUtil.getIntValue(etDipAngle.getText().toString()) > 90) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_41), -1);
                    return;
                }

                // 9.99999999999E07 equals 99999999.9999, the largest value that fits 8 integer and
                // 4 fraction digits, and the same cap is used for each money field below.
                if (StringUtil.getDoubleValue(etPrice.getText().toString()) >
                        9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_16), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etNetPrice.getText().toString()) >
                        9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_17), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etSubsidyCountry.getText().toString()) >
                        9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_18), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etSubsidyState.getText().toString()) >
                        9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_19), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etSubsidyCity.getText().toString()) >
                        9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_20), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etSubsidyCounty.getText().toString()) >
                        9.99999999999E07) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_21), -1);
                    return;
                }
                // Build cost and build subsidy use 10 integer and 2 fraction digits, so their cap
                // is 9999999999.99.
                if (StringUtil.getDoubleValue(etBuildCost.getText().toString()) >
                        9.99999999999E09) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_22), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etSubsidyBuild.getText().toString()) >
                        9.99999999999E09) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_23), -1);
                    return;
                }
                if (StringUtil.getDoubleValue(etInterest.getText().toString()) >
                        9.99999999999E11) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_24), -1);
                    return;
                }

                // The subsidy must be strictly below the cost. For example, a cost of 37500 with a
                // subsidy of 37500 is rejected, and 37499.99 passes.
                if (StringUtil.getDoubleValue(etSubsidyBuild.getText().toString()) >=
                        StringUtil.getDoubleValue(etBuildCost.getText().toString())) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.plantparamactivity_25), -1);
                    return;
                }

                // The request is built only after every check passes. The scan flag decides which
                // intro screen entry point receives it.
                CreateOrModifyPlantReqBean req = formCreateReqBean();
                if (!isScanDatalogger) {
                    PlantIntroAtivity.startFrom(mPActivity, req);
                } else {
                    PlantIntroAtivity.startFrom(mPActivity, req, true);
                }
            }
        });

        // Releasing the years bar at 0 clears the percentage, the reverse of the rule on
        // seekbarPercent.
        seekbarYear.setOnProgressChangeListener(new DiscreteSeekBar
                .SimpleProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                if (seekbarYear.getProgress() == 0) {
                    seekbarPercent.setProgress(0);
                }
            }
        });
    }

    /**
     * Repeats the focus-loss syncing so that text still being edited reaches the dial and
     * checkboxes first. If the capacity changed since the last refresh, the build figures are
     * refreshed and validation follows when the request ends. Otherwise validation runs at once.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        int angle = StringUtil.getIntValue(etDirectionAngle.getText().toString().trim());
        if (angle >= 0 && angle <= 360) {
            circularSeekbar.setAngleByUser(StringUtil.getIntValue(etDirectionAngle.getText()
                    .toString()
                    .trim()));
        }
        if (angle == BEST_DIRECTION_ANGLE) {
            cbDirectionAngle.setChecked(true);
        } else {
            cbDirectionAngle.setChecked(false);
        }

        if (StringUtil.getIntValue(etDipAngle.getText().toString().trim())
                == BEST_DIP_ANGLE) {
            cbDipAngle.setChecked(true);
        } else {
            cbDipAngle.setChecked(false);
        }
        // With isNext true, validation runs from the request's onFinish, or immediately when no
        // forecast exists yet.
        if (StringUtil.isCanNumberFormat(etCapacity.getText().toString().trim())
                && !(capacityPre.equals(etCapacity.getText().toString().trim()))) {
            doUpdateSubsidy(etCapacity.getText().toString().trim(), true);
        } else {
            mValidator.validate();
        }
    }

    @Override
    public void onBackKey() {
        // Reports cancellation to a caller that started this screen for a result before the base
        // class handles the back key.
        setResult(RESULT_CANCELED, null);
        super.onBackKey();
    }

    /**
     * Each press starts a new device location request. Manual address edits are still protected by
     * updateAddr.
     */
    @OnClick(2131624405)
    void onLocClicked() {
        //定位
        startLocation();
    }

    @OnClick(2131624406)
    void onMapClicked() {
        // Longitude is passed before latitude in this call. The chosen point comes back as strings
        // through onActivityResult.
        PlantMapActivity.startFromCreate(mPActivity, longitude, latitude);
    }

    @OnClick(2131624404)
    void onLatClicked() {
        // The keyboard is hidden before the picker dialog opens. The picker starts at the stored
        // latitude and reports back to onValueChooseed.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, et1);
        new LocationPicker(this, LocationPicker.Type.LAT, latitude, this).show();
    }

    @OnClick(2131624403)
    void onLonClicked() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, et1);
        new LocationPicker(this, LocationPicker.Type.LON, longitude, this).show();
    }

    /**
     * The picker returns degrees-minutes-seconds text, which is shown as it is and converted to
     * decimal for storage. The forecast is reloaded on any change. There is no large-move
     * threshold here, and the rectangle path is rebuilt around the new point.
     */
    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {
        switch (type) {
            case LAT:
                tvLat.setText(value);
                // The text is converted to decimal twice, once for the comparison and once for
                // storage. When the value equals the stored one, the path and forecast are left as
                // they are.
                if (latitude != PlantGeoUtil.convertToDecimalByString(value)) {
                    latitude = PlantGeoUtil.convertToDecimalByString(value);
                    path = MapUtil.createRectString(latitude, longitude);
                    initFromForecastApi();
                }
                break;
            case LON:
                tvLon.setText(value);
                if (longitude != PlantGeoUtil.convertToDecimalByString(value)) {
                    longitude = PlantGeoUtil.convertToDecimalByString(value);
                    path = MapUtil.createRectString(latitude, longitude);
                    initFromForecastApi();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current location and address stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CREATE_STATION_MAP:
                    if (data == null) {
                        return;
                    }
                    String lats = data.getStringExtra("lat");
                    String lons = data.getStringExtra("lon");
                    String addr = data.getStringExtra("address");
                    // The map screen returns coordinates as strings, so they are parsed to doubles
                    // here. updateLoc compares the new point with the previous one, and the
                    // rectangle path from the map is kept afterwards.
                    double newLat = StringUtil.getDoubleValue(lats);
                    double newLon = StringUtil.getDoubleValue(lons);
                    updateLoc(newLat, newLon);
                    // getStringExtra returns null when the extra is absent, and formCreateReqBean
                    // then rebuilds the rectangle from the coordinates.
                    path = data.getStringExtra("path");
                    // Goes through updateAddr, so an address the user typed is not replaced by the
                    // map's address.
                    updateAddr(addr);
                default:
                    break;
            }
        }
    }

    /**
     * Reads every field as it stands, so it should only be called after validation. Text fields
     * are passed as entered, seek bars are truncated to int, and enums are converted to their
     * numbers.
     */
    private CreateOrModifyPlantReqBean formCreateReqBean() {
        if (path == null || path.equals("")) {
            path = MapUtil.createRectString(latitude, longitude);
        }

        CreateOrModifyPlantReqBean req = new CreateOrModifyPlantReqBean();
        UserBean userBean = UserDao.getInStance().getUserBean();
        // Sends -1 when there is no stored user or its uid is 0.
        req.setUid((userBean != null && userBean.getUid() != 0 ? userBean.getUid() : -1L) + "");
        String address = et1.getText().toString();
        // Fixed city, country, state and time-zone ids are used when no forecast was loaded, for
        // example after choosing to continue without a location result in showDialog.
        if (forecastRetBean == null) {//未获取到预测数据时使用默认地区
            req.setCityId("12826");
            req.setCountryId("44");
            req.setStateId("1117");
            req.setTimezoneId("74");
        } else {
            req.setCityId("" + forecastRetBean.getCityId());
            req.setStateId("" + forecastRetBean.getStateId());
            req.setCountryId("" + forecastRetBean.getCountryId());
            req.setTimezoneId(forecastRetBean.getTimezoneid());
        }
        req.setAddress(address);
        req.setLat("" + latitude);
        req.setLon("" + longitude);
        req.setArea(area == null ? "100" : area);
        req.setRectangle(path);
        req.setType("" + PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType
                .getCheckedRadioButtonId()).toNum());
        req.setGridType("" + PlantInfoHelper.converterCheckedIdToGridType(rgInstallation
                .getCheckedRadioButtonId()).toNum());
        String capacity = etCapacity.getText().toString().trim();
        req.setPower(capacity);
        // The dial angle is sent rather than the direction text. They match after onRightClick for
        // values from 0 to 360.
        req.setDirection("" + circularSeekbar.getAngle());
        req.setAngle("" + StringUtil.getIntValue(etDipAngle
                .getText().toString().trim()));
        req.setPrice(etPrice.getText().toString());
        req.setPriceNet(etNetPrice.getText().toString());
        req.setSubsidy(etSubsidyCountry.getText().toString());
        req.setSubsidyYears("" + (int) seekbarSubsidyCountryYear.getProgress());
        req.setSubsidyLocal(etSubsidyState.getText().toString());
        req.setSubsidyLocalYears("" + (int) seekbarSubsidyLocalYear.getProgress());
        req.setSubsidyCity(etSubsidyCity.getText().toString());
        req.setSubsidyCityYears("" + (int) seekbarSubsidyCityYear.getProgress());
        req.setSubsidyCounty(etSubsidyCounty.getText().toString());
        req.setSubsidyBuild(etSubsidyBuild.getText().toString());
        req.setSubsidyCountyYears("" + (int) seekbarSubsidyCountyYear.getProgress());
        req.setCost(etBuildCost.getText().toString());
        req.setPercent("" + (int) seekbarPercent.getProgress());
        // Interest has passed the @Digits rule, so it parses to a BigDecimal and is sent rescaled
        // to 2 places.
        req.setInterest(BigDecimalUtil.getValueWithScale(new BigDecimal(etInterest.getText()
                .toString().trim()), 2).toPlainString());
        req.setYear("" + (int) seekbarYear.getProgress());
        req.setRepay("" + PlantInfoHelper.converterCheckedIdToRepay(rgRepay
                .getCheckedRadioButtonId()).toNum());
        return req;
    }

    /**
     * Sends the area (default "100"), the current coordinates and fixed parameters. On success the
     * returned forecast replaces forecastRetBean and resets nearly the whole form to values
     * derived from it.
     */
    private void initFromForecastApi() {
        plantService.doForecastDataAndTimezoneAndSubsidy(
                area == null ? "100" : area, "5", "" + latitude,
                "" + longitude, 2, 1).subscribe(new CommonSubscriber<GetForecastAndSubsidyRet>
                (mPActivity) {
            @Override
            protected void onRightReturn(GetForecastAndSubsidyRet ret) {
                forecastRetBean = ret.getForcastRetBean();
                GetSubsidyRetBean subsidyRetBean = ret.getSubsidyRetBean();
                Type.PlantType plantType = PlantInfoHelper.parsePlantType(Type.PlantType.DOMESTIC.toNum());
                // The plant type and installation type are reset to fixed choices, so later
                // subsidy refreshes use those unless the user changes them.
                rgPlantType.checkBySet(PlantInfoHelper.convertPlantTypeToRbtnId(plantType));
                rgInstallation.checkBySet(PlantInfoHelper.convertPlantInstallToRbtnId(Type
                        .InstallationType.ALL_IN_DISTRIBUTED));

                // capacityPre is not reset here, so if it holds another value this text change
                // passes the capacity filter after the debounce and triggers a build-cost refresh.
                etCapacity.setText("5.00");
                // The dial, the text and the checkbox are all set from the forecast azimuth so
                // they agree with each other.
                circularSeekbar.setAngleByUser(forecastRetBean.getForecastData().getAzimuth());
                etDirectionAngle.setText(forecastRetBean.getForecastData().getAzimuth() + "");
                if (forecastRetBean.getForecastData().getAzimuth() == BEST_DIRECTION_ANGLE) {
                    cbDirectionAngle.setChecked(true);
                } else {
                    cbDirectionAngle.setChecked(false);
                }

                etDipAngle.setText(forecastRetBean.getForecastData().getAngle() + "");
                if (forecastRetBean.getForecastData().getAngle() == BEST_DIP_ANGLE) {
                    cbDipAngle.setChecked(true);
                } else {
                    cbDipAngle.setChecked(false);
                }
                // The double goes through its string form before BigDecimal, so the decimal
                // printed is kept, and ROUND_DOWN truncates it to 4 places, for example 0.45678
                // becomes "0.4567".
                etPrice.setText(new BigDecimal(forecastRetBean.getForecastData().getPrice() + "")
                        .setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                etNetPrice.setText(new BigDecimal(forecastRetBean.getForecastData().getPriceNet() +
                        "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                etSubsidyCountry.setText(new BigDecimal(subsidyRetBean.getForecastData()
                        .getCountrySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN)
                        .toPlainString());
                seekbarSubsidyCountryYear.setProgress(subsidyRetBean.getForecastData()
                        .getCountrySubsidyYear());
                etSubsidyState.setText(new BigDecimal(subsidyRetBean.getForecastData()
                        .getStateSubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                seekbarSubsidyLocalYear.setProgress(subsidyRetBean.getForecastData()
                        .getStateSubsidyYear());
                etSubsidyCity.setText(new BigDecimal(subsidyRetBean.getForecastData()
                        .getCitySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                seekbarSubsidyCityYear.setProgress(subsidyRetBean.getForecastData()
                        .getCitySubsidyYear());
                etSubsidyCounty.setText(new BigDecimal(subsidyRetBean.getForecastData()
                        .getCountySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN).toPlainString());
                seekbarSubsidyCountyYear.setProgress(subsidyRetBean.getForecastData()
                        .getCountySubsidyYear());

                // 37500 equals 7500 × 5.00, the default capacity set just above, matching the
                // formula used by the subsidy refreshes. "#0.##" prints it as "37500".
                etBuildCost.setText(FormatUtil.format(37500f, "#0.##"));
                etSubsidyBuild.setText(new BigDecimal(subsidyRetBean.getForecastData()
                        .getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                // Percentage and years both return to 0, which is the state the two seek bar
                // listeners keep consistent.
                seekbarPercent.setProgress(0);
                etInterest.setText("6.00");
                seekbarYear.setProgress(0);
                rgRepay.checkBySet(PlantInfoHelper.convertRepayToCheckedBtnId(Type.Repay.FixedPaymentMortgage));
            }

            @Override
            protected void onErrorReturn(GetForecastAndSubsidyRet ret) {
                super.onErrorReturn(ret);
                // Only a result code of 304 opens the dialog. Other errors are left to the base
                // subscriber.
                if (ret != null && StringUtil.getIntValue(ret.getResult()) == 304) {
                    showDialog();
                }
            }

            @Override
            protected void onFinish() {
                // Runs after success or error and schedules the soft keyboard for the address
                // field.
                super.onFinish();
                showInputMethod();
            }
        });
    }

    /**
     * Refreshes every regional subsidy and its years, then recomputes build cost as 7500 × the
     * current capacity text. That text is read with StringUtil.getDoubleValue.
     */
    private void doUpdateSubsidy(String areaId, String capacity, Type.PlantType plantType, Type
            .InstallationType installationType) {
        // All regional subsidies, their years and the build subsidy are replaced from the
        // response. The caller passes the stored city id and the current capacity text.
        plantService.doSubsidyData(areaId, capacity, "" +
                plantType.toNum(), "" + installationType.toNum(), true)
                .subscribe(new CommonSubscriber<GetSubsidyRetBean>(this) {
                    @Override
                    protected void onRightReturn(GetSubsidyRetBean ret) {
                        etSubsidyCountry.setText(new BigDecimal(ret.getForecastData()
                                .getCountrySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN)
                                .toPlainString());
                        seekbarSubsidyCountryYear.setProgress(ret.getForecastData()
                                .getCountrySubsidyYear());
                        etSubsidyState.setText(new BigDecimal(ret.getForecastData()
                                .getStateSubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN)
                                .toPlainString());
                        seekbarSubsidyLocalYear.setProgress(ret.getForecastData()
                                .getStateSubsidyYear());
                        etSubsidyCity.setText(new BigDecimal(ret.getForecastData()
                                .getCitySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN)
                                .toPlainString());
                        seekbarSubsidyCityYear.setProgress(ret.getForecastData()
                                .getCitySubsidyYear());
                        etSubsidyCounty.setText(new BigDecimal(ret.getForecastData()
                                .getCountySubsidy() + "").setScale(4, BigDecimal.ROUND_DOWN)
                                .toPlainString());
                        seekbarSubsidyCountyYear.setProgress(ret.getForecastData()
                                .getCountySubsidyYear());
                        // Example: capacity "5.5" gives 7500 × 5.5 = 41250, printed "41250". A
                        // capacity of 3.333 gives 24997.5, printed "24997.5".
                        etBuildCost.setText(FormatUtil.format((7500.0 * StringUtil.getDoubleValue(etCapacity.getText()
                                        .toString())), "#0.##"));

                        etSubsidyBuild.setText(new BigDecimal(ret.getForecastData()
                                .getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN)
                                .toPlainString());
                    }
                });
    }

    /**
     * Refreshes only build cost and build subsidy when the capacity changes. The regional subsidy
     * fields are left as they are. No request is sent until a forecast has loaded, because the city
     * id comes from it. When isNext is true, validation runs after the request ends, whether it
     * succeeded or failed, or at once when no request is sent.
     */
    private void doUpdateSubsidy(final String capacity, final boolean isNext) {
        if (forecastRetBean != null) {
            // Recorded before the request, so the same capacity is not sent again even if this
            // request fails.
            this.capacityPre = capacity;
            Type.PlantType plantType = PlantInfoHelper.converterCheckedIdToPlantType(rgPlantType
                    .getLastCheckedId());
            Type.InstallationType installationType = PlantInfoHelper
                    .converterCheckedIdToGridType(rgInstallation.getLastCheckedId());

            plantService.doSubsidyData("" + forecastRetBean.getCityId(), capacity,
                    "" + plantType.toNum(),
                    "" + installationType.toNum(), true)
                    .subscribe(new CommonSubscriber<GetSubsidyRetBean>(this) {
                        @Override
                        protected void onRightReturn(GetSubsidyRetBean ret) {
                            // Both callers pass text accepted by StringUtil.isCanNumberFormat. For
                            // example, "2.5" gives 18750, printed "18750".
                            etBuildCost.setText(FormatUtil.format((7500.0 * Double
                                            .parseDouble(capacity)),
                                    "#0.##"));
                            etSubsidyBuild.setText(new BigDecimal(ret.getForecastData()
                                    .getBuildSubsidy() + "").setScale(2, BigDecimal.ROUND_DOWN)
                                    .toPlainString());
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
     * The negative choice keeps the current location and fills only the empty money fields with
     * "0" so their non-empty rules can pass. The positive choice moves to a fixed default point.
     */
    private void showDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.plant_create_no_city_title))
                .setMessage(mAppContext.getString(R.string.plant_create_no_city_msg))
                .setNegativeButton(mAppContext.getString(R.string.plant_create_no_city_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (TextUtils.isEmpty(etBuildCost.getText().toString())) {
                                    etBuildCost.setText("0");
                                }
                                if (TextUtils.isEmpty(etSubsidyBuild.getText().toString())) {
                                    etSubsidyBuild.setText("0");
                                }
                                if (TextUtils.isEmpty(etSubsidyCountry.getText().toString())) {
                                    etSubsidyCountry.setText("0");
                                }
                                if (TextUtils.isEmpty(etSubsidyState.getText().toString())) {
                                    etSubsidyState.setText("0");
                                }
                                if (TextUtils.isEmpty(etSubsidyCity.getText().toString())) {
                                    etSubsidyCity.setText("0");
                                }
                                if (TextUtils.isEmpty(etSubsidyCounty.getText().toString())) {
                                    etSubsidyCounty.setText("0");
                                }
                                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                                    etPrice.setText("0");
                                }
                                if (TextUtils.isEmpty(etNetPrice.getText().toString())) {
                                    etNetPrice.setText("0");
                                }
                            }
                        })
                .setPositiveButton(mAppContext.getString(R.string.plant_create_no_city_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                updatedDefault();
                            }
                        }).create().show();
    }

    private void updatedDefault() {
        // Goes through updateLoc, so the forecast reloads only if isMoveLarge reports a large move
        // from the current point.
        updateLoc(31.508301, 120.362177);
    }

    /**
     * The task runs once after 200 ms on the Timer's own thread. Cancelling inside run ends that
     * thread once this task completes, so no timer is left behind.
     */
    private void showInputMethod() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et1, 0);
            }
        }, 200);

    }
}
