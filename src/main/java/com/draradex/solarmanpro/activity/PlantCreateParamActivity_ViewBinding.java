/*
 * Butter Knife binding for PlantCreateParamActivity's plant parameter form. The constructor looks
 * up every required view by id and writes it into the activity's fields. Four of them, the
 * latitude and longitude texts and the location and map actions, also get click listeners that
 * call back into the activity, and this object keeps those raw views. unbind nulls all the
 * activity fields, then removes the four listeners and drops the kept views, so neither side keeps
 * a reference to the other.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PlantCreateParamActivity_ViewBinding implements Unbinder {
	private PlantCreateParamActivity target;

	/**
	 * Held only so unbind can detach the click listeners set on these views.
	 */
	private View tvLatView;
	private View tvLonView;
	private View lyLocActionView;
	private View lyMapActionView;

	@UiThread
	public PlantCreateParamActivity_ViewBinding(PlantCreateParamActivity target) {
		// Binds against the decor view, so the activity's content view must already be set; a
		// missing id throws rather than leaving a null field.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PlantCreateParamActivity_ViewBinding(final PlantCreateParamActivity target, View source) {
		this.target = target;

		// Each required lookup throws if the id is absent or the view is not of the given type,
		// and names the field in the message.
		target.rgPlantType = Utils.findRequiredViewAsType(source, R.id.rgPlantType, "field 'rgPlantType'", RadioGroupLinear.class);
		target.rgInstallation = Utils.findRequiredViewAsType(source, R.id.rgInstallation, "field 'rgInstallation'", RadioGroupLinear.class);
		target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);
		target.circularSeekbar = Utils.findRequiredViewAsType(source, R.id.circularSeekbar, "field 'circularSeekbar'", CircularSeekBar.class);
		target.etDirectionAngle = Utils.findRequiredViewAsType(source, R.id.etDirectionAngle, "field 'etDirectionAngle'", SubEditText.class);
		target.etDipAngle = Utils.findRequiredViewAsType(source, R.id.etDipAngle, "field 'etDipAngle'", SubEditText.class);
		target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
		target.etNetPrice = Utils.findRequiredViewAsType(source, R.id.etNetPrice, "field 'etNetPrice'", SubEditText.class);
		target.etSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.etSubsidyCountry, "field 'etSubsidyCountry'", SubEditText.class);
		target.seekbarSubsidyCountryYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountryYear, "field 'seekbarSubsidyCountryYear'", DiscreteSeekBar.class);
		target.etSubsidyState = Utils.findRequiredViewAsType(source, R.id.etSubsidyState, "field 'etSubsidyState'", SubEditText.class);
		target.seekbarSubsidyLocalYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyLocalYear, "field 'seekbarSubsidyLocalYear'", DiscreteSeekBar.class);
		target.etSubsidyCity = Utils.findRequiredViewAsType(source, R.id.etSubsidyCity, "field 'etSubsidyCity'", SubEditText.class);
		target.seekbarSubsidyCityYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCityYear, "field 'seekbarSubsidyCityYear'", DiscreteSeekBar.class);
		target.etSubsidyCounty = Utils.findRequiredViewAsType(source, R.id.etSubsidyCounty, "field 'etSubsidyCounty'", SubEditText.class);
		target.seekbarSubsidyCountyYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountyYear, "field 'seekbarSubsidyCountyYear'", DiscreteSeekBar.class);
		target.etBuildCost = Utils.findRequiredViewAsType(source, R.id.etBuildCost, "field 'etBuildCost'", SubEditText.class);
		target.etSubsidyBuild = Utils.findRequiredViewAsType(source, R.id.etSubsidyBuild, "field 'etSubsidyBuild'", SubEditText.class);
		target.seekbarPercent = Utils.findRequiredViewAsType(source, R.id.seekbarPercent, "field 'seekbarPercent'", DiscreteSeekBar.class);
		target.etInterest = Utils.findRequiredViewAsType(source, R.id.etInterest, "field 'etInterest'", SubEditText.class);
		target.seekbarYear = Utils.findRequiredViewAsType(source, R.id.seekbarYear, "field 'seekbarYear'", DiscreteSeekBar.class);
		target.rgRepay = Utils.findRequiredViewAsType(source, R.id.rgRepay, "field 'rgRepay'", RadioGroupLinear.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
		// The layout id myScrollview maps to the field scrollview, and et_1 below maps to et1, so
		// renaming either side must keep the pair in step.
		target.scrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'scrollview'", ScrollView.class);
		target.lyAddress = Utils.findRequiredViewAsType(source, R.id.lyAddress, "field 'lyAddress'", LinearLayout.class);
		target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
		View view;
		// Found as a plain View first because the same object is both cast into the field and
		// given the listener.
		view = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
		target.tvLat = Utils.castView(view, R.id.tvLat, "field 'tvLat'", SubTextView.class);
		tvLatView = view;
		// DebouncingOnClickListener ignores further debounced clicks until the main thread
		// re-enables them, so a double tap calls onLatClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLatClicked();
			}
		});
		// Same pattern as tvLat: a field, a kept view and a debounced call to onLonClicked.
		view = Utils.findRequiredView(source, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
		target.tvLon = Utils.castView(view, R.id.tvLon, "field 'tvLon'", SubTextView.class);
		tvLonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLonClicked();
			}
		});
		// Same pattern, calling onLocClicked; lyLocAction is cast to FrameLayout, so the cast
		// fails if the layout uses another type.
		view = Utils.findRequiredView(source, R.id.lyLocAction, "field 'lyLocAction' and method 'onLocClicked'");
		target.lyLocAction = Utils.castView(view, R.id.lyLocAction, "field 'lyLocAction'", FrameLayout.class);
		lyLocActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLocClicked();
			}
		});
		// Map action, bound the same way and calling onMapClicked.
		view = Utils.findRequiredView(source, R.id.lyMapAction, "field 'lyMapAction' and method 'onMapClicked'");
		target.lyMapAction = Utils.castView(view, R.id.lyMapAction, "field 'lyMapAction'", FrameLayout.class);
		lyMapActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMapClicked();
			}
		});
		// These last three are fields only, with no listener and no kept view.
		target.lyLoc = Utils.findRequiredViewAsType(source, R.id.lyLoc, "field 'lyLoc'", LinearLayout.class);
		target.cbDipAngle = Utils.findRequiredViewAsType(source, R.id.cbDipAngle, "field 'cbDipAngle'", CheckBox.class);
		target.cbDirectionAngle = Utils.findRequiredViewAsType(source, R.id.cbDirectionAngle, "field 'cbDirectionAngle'", CheckBox.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PlantCreateParamActivity target = this.target;
		// Throws on a second call, since target is set to null right after this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Activity fields are cleared first; any use of them after unbind sees null.
		target.rgPlantType = null;
		target.rgInstallation = null;
		target.etCapacity = null;
		target.circularSeekbar = null;
		target.etDirectionAngle = null;
		target.etDipAngle = null;
		target.etPrice = null;
		target.etNetPrice = null;
		target.etSubsidyCountry = null;
		target.seekbarSubsidyCountryYear = null;
		target.etSubsidyState = null;
		target.seekbarSubsidyLocalYear = null;
		target.etSubsidyCity = null;
		target.seekbarSubsidyCityYear = null;
		target.etSubsidyCounty = null;
		target.seekbarSubsidyCountyYear = null;
		target.etBuildCost = null;
		target.etSubsidyBuild = null;
		target.seekbarPercent = null;
		target.etInterest = null;
		target.seekbarYear = null;
		target.rgRepay = null;
		target.toolbar = null;
		target.scrollview = null;
		target.lyAddress = null;
		target.et1 = null;
		target.tvLat = null;
		target.tvLon = null;
		target.lyLocAction = null;
		target.lyMapAction = null;
		target.lyLoc = null;
		target.cbDipAngle = null;
		target.cbDirectionAngle = null;

		// Removing the listeners drops the anonymous classes that capture target, so the views no
		// longer point back to the activity.
		tvLatView.setOnClickListener(null);
		tvLatView = null;
		tvLonView.setOnClickListener(null);
		tvLonView = null;
		lyLocActionView.setOnClickListener(null);
		lyLocActionView = null;
		lyMapActionView.setOnClickListener(null);
		lyMapActionView = null;
	}
}
