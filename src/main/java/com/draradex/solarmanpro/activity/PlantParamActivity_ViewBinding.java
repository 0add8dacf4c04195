/*
 * Fills all the view fields of PlantParamActivity from its layout in a single constructor and
 * clears them again in unbind. The views cover the plant type, installation and repayment radio
 * groups; the capacity, angle, price and subsidy inputs with their year seek bars; and the build
 * cost, percentage, interest and year controls, plus the toolbar, scroll view and address block.
 * No listeners are attached here, so unbind only has to null the fields. unbind must be called at
 * most once, because a second call finds target already null and throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PlantParamActivity_ViewBinding implements Unbinder {
  private PlantParamActivity target;

  @UiThread
  public PlantParamActivity_ViewBinding(PlantParamActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantParamActivity_ViewBinding(PlantParamActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // so a layout without any one of these views fails at bind time instead of on first use.
    target.rgPlantType = Utils.findRequiredViewAsType(source, R.id.rgPlantType, "field 'rgPlantType'", RadioGroupLinear.class);
    target.rgInstallation = Utils.findRequiredViewAsType(source, R.id.rgInstallation, "field 'rgInstallation'", RadioGroupLinear.class);
    target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);
    // The direction seek bar is a CircularSeekBar, unlike the year and percentage bars, which are
    // all DiscreteSeekBar.
    target.circularSeekbar = Utils.findRequiredViewAsType(source, R.id.circularSeekbar, "field 'circularSeekbar'", CircularSeekBar.class);
    target.etDirectionAngle = Utils.findRequiredViewAsType(source, R.id.etDirectionAngle, "field 'etDirectionAngle'", SubEditText.class);
    target.etDipAngle = Utils.findRequiredViewAsType(source, R.id.etDipAngle, "field 'etDipAngle'", SubEditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
    target.etNetPrice = Utils.findRequiredViewAsType(source, R.id.etNetPrice, "field 'etNetPrice'", SubEditText.class);
    target.etSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.etSubsidyCountry, "field 'etSubsidyCountry'", SubEditText.class);
    // Each subsidy amount field is bound next to its own year seek bar, for country, state, city
    // and county in turn.
    target.seekbarSubsidyCountryYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountryYear, "field 'seekbarSubsidyCountryYear'", DiscreteSeekBar.class);
    target.etSubsidyState = Utils.findRequiredViewAsType(source, R.id.etSubsidyState, "field 'etSubsidyState'", SubEditText.class);
    // The state amount field is paired with seekbarSubsidyLocalYear; the seek bar's name does not
    // follow the state naming used by its field.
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
    // Here the field name scrollview differs from the layout id myScrollview, so renaming either
    // one means updating this lookup too.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'scrollview'", ScrollView.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.lyAddress, "field 'lyAddress'", LinearLayout.class);
    // The field et1 is bound to the id et_1; the underscore appears only in the layout id.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    // The two angle check boxes are bound last, separately from the angle input fields they go
    // with.
    target.cbDipAngle = Utils.findRequiredViewAsType(source, R.id.cbDipAngle, "field 'cbDipAngle'", CheckBox.class);
    target.cbDirectionAngle = Utils.findRequiredViewAsType(source, R.id.cbDirectionAngle, "field 'cbDirectionAngle'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so that even a partial failure leaves later calls to
    // trip the guard above.
    this.target = null;

    // Every field set in the constructor is nulled here, so that the activity holds no view
    // references after unbinding; any new binding needs a matching null line.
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
    // The toolbar, scroll view and address layout are cleared in the same way as the input fields,
    // and none of them had a listener to detach.
    target.toolbar = null;
    target.scrollview = null;
    target.lyAddress = null;
    target.et1 = null;
    target.cbDipAngle = null;
    // This is the last field bound by the constructor, so the null list and the binding list match
    // one for one.
    target.cbDirectionAngle = null;
  }
}
