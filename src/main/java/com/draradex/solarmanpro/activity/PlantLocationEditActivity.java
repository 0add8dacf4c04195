/*
 * Lets the user edit a plant's address and coordinates and submit them to the plant service.
 * onCreate reads the plant action, plant info and plant id from the launching intent, then init
 * prefills the form from the plant info. Coordinates can come from the device location, from
 * PlantMapActivity through onActivityResult, or from LocationPicker dialogs through
 * onValueChooseed, and each route updates lat, lon and the rectangle string path. Finishing runs
 * the validator, and on success doModify builds an UpdatePlantAreaRetBean and submits it. A 304
 * result offers a retry with a fixed default location.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.constant.ActivityRequestCode;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.LocationPicker;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class PlantLocationEditActivity extends AbstractActivity implements
		LocationPicker.ValueChoosedListener {

	/**
	 * The validator requires 1 to 256 characters here; doModify also checks the length separately,
	 * allowing at most 255.
	 */
	@Length(min = 1, max = 256, sequence = 9, messageResId = R.string.plantparamactivity_14)
	@BindView(R.id.etAddr)
	SubEditText etAddr;
	@BindView(R.id.tvLat)
	TextView tvLat;
	@BindView(R.id.tvLon)
	TextView tvLon;

	/**
	 * Decimal degrees; these start at 0.0 until plant info, a location, the map or a picker sets
	 * them.
	 */
	private double lat;
	private double lon;
	/**
	 * Rectangle string sent as the area; it is recomputed from lat and lon whenever updateLoc or
	 * onValueChooseed runs.
	 */
	private String path = "";
	private boolean isModifyAddr = false;
	private Type.PlantAction plantAction;
	private GetPlantInfoRetBean infoBean;
	private Validator mValidator;
	private long plantId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plant_location_edit_activity);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		plantAction = (Type.PlantAction) intent
				.getSerializableExtra("plantAction");
		infoBean = intent.getParcelableExtra("getPlantInfoRetBean");
		// Defaults to -1 when the launching intent has no plantId extra.
		plantId = intent.getLongExtra("plantId", -1L);
		init();
	}

	/**
	 * Makes etAddr a top-aligned multi-line field and sets up validation. It prefills the form
	 * only when the plant info holds both a plant and a plant detail.
	 */
	private void init() {

		etAddr.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		etAddr.setGravity(Gravity.TOP);
		etAddr.setSingleLine(false);
		etAddr.setHorizontallyScrolling(false);
		
		
		mValidator = new Validator(this);
		mValidator.setValidationListener(new AbsValidationListener() {
			@Override
			public void onValidationSucceeded() {
				doModify();
			}
		});

		if (infoBean != null && infoBean.getPlant() != null
				&& infoBean.getPlantDetail() != null) {
			// This value is replaced at once, because updateLoc on the next line rebuilds path
			// from the plant's coordinates.
			path = infoBean.getPlantDetail().getRectangle();
			etAddr.setText(infoBean.getPlant().getAddress());
			updateLoc(infoBean.getPlant().getLat(), infoBean.getPlant().getLon());

			// Any key event on the address marks it as modified; returning false lets the text
			// field still handle the key.
			etAddr.setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode,
						KeyEvent event) {
					isModifyAddr = true;
					return false;
				}
			});
			showInputMethod();
		}
	}

	/**
	 * Stores the coordinates, shows them in sexagesimal form and recomputes path from them, so any
	 * path set before the call is overwritten.
	 */
	private void updateLoc(double latd, double lond) {
		lat = latd;
		lon = lond;

		tvLat.setText(PlantGeoUtil.convertToSexagesimal(latd));
		tvLon.setText(PlantGeoUtil.convertToSexagesimal(lond));

		this.path = MapUtil.createRectString(latd, lond);
	}

	/**
	 * Fills the address only when the field is empty or all whitespace, so a location or map
	 * result never replaces text already typed.
	 */
	private void updateAddr(String addr) {
		if (etAddr.getText().toString().trim().equals("")) {
			etAddr.setText(StringUtil.formatStr(addr));
		}
	}

	@OnClick(R.id.lyLocAction)
	void onLocClicked() {

		// The location stream passes through LocationTransformer for this activity; a null
		// location leaves the form unchanged.
		LocationHelper.locObservale(this)
				.compose(new LocationTransformer<AMapLocation>(mPActivity))
				.subscribe(new Action1<AMapLocation>() {
					@Override
					public void call(AMapLocation loc) {
						if (loc != null) {
							updateLoc(loc.getLatitude(), loc.getLongitude());
							updateAddr(loc.getAddress());
						}
					}
				});
	}

	@OnClick(R.id.lyMapAction)
	void onMapClicked() {
		// Opens the map at the current coordinates, passing lon before lat.
		PlantMapActivity.startFromEdit(mPActivity, lon, lat);
	}

	@OnClick(R.id.tvLat)
	void onLatClicked() {
		// Hides the keyboard first so the picker is not covered; the chosen value comes back
		// through onValueChooseed.
		KeyboardUtil.hideKeyboardAnyWay(mAppContext, etAddr);
		new LocationPicker(this, LocationPicker.Type.LAT, lat, this).show();
	}

	@OnClick(R.id.tvLon)
	void onLonClicked() {
		KeyboardUtil.hideKeyboardAnyWay(mAppContext, etAddr);
		new LocationPicker(this, LocationPicker.Type.LON, lon, this).show();
	}

	@OnClick(R.id.tvFinish)
	void onNext() {
		// Checks the annotated rules; only on success does the listener set in init call doModify.
		mValidator.validate();
	}

	@OnClick(R.id.btnBack)
	void onBack() {
		AppUtil.finish_(mPActivity);
	}

	/**
	 * Builds the update request from the form and the plant info and submits it. Numbers are sent
	 * as strings built by concatenation, so a lat of 31.5 becomes "31.5". When the plant has no
	 * area type, "100" is used.
	 */
	private void doModify() {
		String addr = etAddr.getText().toString();
		if (addr.length() <= 255) {
			// Fallback for when no path was built, for example with no plant info and no location
			// chosen; it then uses lat and lon of 0.0 each.
			if ((this.path == null) || (this.path.equals(""))) {
				this.path = MapUtil.createRectString(lat, lon);
			}
			String areaType = null;
			if (this.infoBean != null && this.infoBean.getPlant() != null) {
				areaType = this.infoBean.getPlant().getArea();
			}
			UserBean userBean = UserDao.getInStance().getUserBean();
					PlantServiceImpl plantService;
					plantService = new PlantServiceImpl(this);
					UpdatePlantAreaRetBean updatePlantArea = new UpdatePlantAreaRetBean();
					updatePlantArea.setPlantId(this.infoBean.getPlant()
							.getPlantId() + "");
					// Sends "0" when no user is stored; otherwise the uid as a decimal string.
					updatePlantArea.setUid((userBean == null ? Integer
							.valueOf(0) : Long.valueOf(userBean.getUid()))
							+ "");
					updatePlantArea.setCountryId(this.infoBean.getPlant()
							.getCountryId() + "");
					updatePlantArea.setStateId(this.infoBean.getPlant()
							.getStateId() + "");
					updatePlantArea.setCityId(this.infoBean.getPlant()
							.getCityId() + "");
					updatePlantArea.setTimezoneId(this.infoBean.getPlant()
							.getTimezoneId() + "");
					updatePlantArea.setLon(this.lon + "");
					updatePlantArea.setLat(this.lat + "");
					updatePlantArea.setAddress(addr);
					updatePlantArea.setRectangle(this.path);
					plantService
							.updatePlantArea(
									areaType == null ? "100"
											: areaType, updatePlantArea)
							.subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

								// On success, returns result code -1 (Activity.RESULT_OK) with an
								// empty intent, shows a confirmation toast and closes the screen.
								protected void onRightReturn(
										BaseRetBean baseRetBean) {
									Intent intent = new Intent();
									PlantLocationEditActivity.this.setResult(
											-1, intent);
									ToastUtil.showViewToastShort(
											PlantLocationEditActivity.this.mAppContext,
											mAppContext
													.getString(R.string.plantlocationactivity_16),
											-1);
									AppUtil.finish_(mPActivity);
								}

								// Runs the default error handling first; only a result code of 304
								// then opens the retry dialog.
								protected void onErrorReturn(
										BaseRetBean baseRetBean) {
									super.onErrorReturn(baseRetBean);
									if (baseRetBean != null
											&& StringUtil.getIntValue(baseRetBean
													.getResult()) == 304) {
										PlantLocationEditActivity.this
												.showDialog();
									}
								}
							});
		} else {
			ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.edit_station_addr_tips), -1);
		}
	}

	/**
	 * Cancel only shows a toast. OK replaces the coordinates with the fixed pair and resubmits,
	 * and updateLoc also rebuilds path from that pair.
	 */
	private void showDialog() {
		new CustomAlertDialog.Builder(this.mPActivity).setTitle(this.mAppContext.getString(R.string.plant_create_no_city_title)).setMessage(this.mAppContext.getString(R.string.plant_create_no_city_msg)).setNegativeButton(this.mAppContext.getString(R.string.plant_create_no_city_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ToastUtil.showViewToastShort(PlantLocationEditActivity.this.mAppContext, mAppContext.getString(R.string.scandataloggerlocactivity_1), -1);
			}
		}).setPositiveButton(this.mAppContext.getString(R.string.plant_create_no_city_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// retry with a fixed default location
				updateLoc(31.508301, 120.362177);
				doModify();
			}
		}).create().show();
	}

	/**
	 * Shows the soft keyboard for the address after 200 ms from the timer's thread; the one-shot
	 * timer cancels itself when it fires.
	 */
	private void showInputMethod() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(
						PlantLocationEditActivity.this.etAddr, 0);
			}
		}, 200L);
	}

	@Override
	public void onValueChooseed(LocationPicker.Type type, String value) {
		// Picker values arrive as label text and are parsed back to decimal degrees. path is
		// rebuilt here from the new coordinates.
		switch (type) {
		case LAT:
			tvLat.setText(value);
			lat = PlantGeoUtil.convertToDecimalByString(value);
			break;
		case LON:
			tvLon.setText(value);
			lon = PlantGeoUtil.convertToDecimalByString(value);
			break;
		}
		this.path = MapUtil.createRectString(lat, lon);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Applies only an OK result for the map request that carries data; other results leave the
		// form unchanged.
		if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_EDIT_STATION_MAP && data != null) {
			String latd = data.getStringExtra("lat");
			String lond = data.getStringExtra("lon");

			String addr = data.getStringExtra("address");
			// Overwritten a few lines below, because updateLoc rebuilds path from the returned lat
			// and lon.
			this.path = data.getStringExtra("path");

			lat = StringUtil.getDoubleValue(latd);
			lon = StringUtil.getDoubleValue(lond);

			updateLoc(lat, lon);
			updateAddr(addr);
		}
	}
	
	/**
	 * Starts this editor for a result with request code 19, putting extras under the same keys
	 * that onCreate reads.
	 */
	public static void startByModifyPlantLocation(Activity ctx, Fragment frag,
                                                  long plantId, GetPlantInfoRetBean infoBean) {
		Bundle bundle = new Bundle();
		bundle.putLong("plantId", plantId);
		bundle.putSerializable("plantAction",
				Type.PlantAction.EDIT_STATION);
		bundle.putParcelable("getPlantInfoRetBean", infoBean);
		AppUtil.startActivityForResult_(ctx, frag,
				PlantLocationEditActivity.class, bundle,
				19);
	}
}
