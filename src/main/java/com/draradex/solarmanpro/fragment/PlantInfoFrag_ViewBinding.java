/*
 * Binds the views of a PlantInfoFrag from an inflated root view and wires its clickable rows to
 * the fragment's handler methods. The constructor fills twenty-two SubTextView fields and three
 * LinearLayout fields on the target, and attaches debounced click listeners to six row layouts.
 * Each listener forwards to one no-argument method on the target. Those six clickable views are
 * kept in this object so that unbind() can detach their listeners. unbind() releases every
 * reference and may run only once per binding; a second call throws.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can hold this object and call unbind() when
 * its view goes away.
 */
public class PlantInfoFrag_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect that the
     * bindings were already cleared.
     */
    private PlantInfoFrag target;

    /**
     * Holds the six clickable views so unbind() can remove their listeners. Only lyOwner and
     * lyPhone are also stored on the target; the other four rows are reachable only through these
     * fields.
     */
    private View lyOwnerView;
    private View lyPhoneView;
    private View lyPlantLocationView;
    private View lyPlantNameView;
    private View lyTimezoneView;
    private View lyPlantParamView;

    @UiThread
    public PlantInfoFrag_ViewBinding(final PlantInfoFrag target, View source) {
        this.target = target;

        // Temporary reused for each row that needs both a field and a listener, or only a
        // listener.
        View view;
        // Each lookup throws IllegalStateException if the id is absent from source or the view is
        // not a SubTextView. The quoted description is put into that exception's message.
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
        target.tvPantName = Utils.findRequiredViewAsType(source, R.id.tvPantName, "field 'tvPantName'", SubTextView.class);
        target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tvTimeZone, "field 'tvTimeZone'", SubTextView.class);
        target.tvPantType = Utils.findRequiredViewAsType(source, R.id.tvPantType, "field 'tvPantType'", SubTextView.class);
        target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tvInstall, "field 'tvInstall'", SubTextView.class);
        target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", SubTextView.class);
        target.tvAzimuth = Utils.findRequiredViewAsType(source, R.id.tvAzimuth, "field 'tvAzimuth'", SubTextView.class);
        target.tvDip = Utils.findRequiredViewAsType(source, R.id.tvDip, "field 'tvDip'", SubTextView.class);
        target.tvElecPrice = Utils.findRequiredViewAsType(source, R.id.tvElecPrice, "field 'tvElecPrice'", SubTextView.class);
        target.tvNetPrice = Utils.findRequiredViewAsType(source, R.id.tvNetPrice, "field 'tvNetPrice'", SubTextView.class);
        target.tvCountrySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCountrySubsidy, "field 'tvCountrySubsidy'", SubTextView.class);
        target.tvStateSubsidy = Utils.findRequiredViewAsType(source, R.id.tvStateSubsidy, "field 'tvStateSubsidy'", SubTextView.class);
        target.tvCitySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCitySubsidy, "field 'tvCitySubsidy'", SubTextView.class);
        target.tvCountySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCountySubsidy, "field 'tvCountySubsidy'", SubTextView.class);
        target.tvBuildCost = Utils.findRequiredViewAsType(source, R.id.tvBuildCost, "field 'tvBuildCost'", SubTextView.class);
        target.tvBuildSubsidy = Utils.findRequiredViewAsType(source, R.id.tvBuildSubsidy, "field 'tvBuildSubsidy'", SubTextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", SubTextView.class);
        target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tvInterest, "field 'tvInterest'", SubTextView.class);
        target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tvRepay, "field 'tvRepay'", SubTextView.class);

        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", SubTextView.class);
        target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", SubTextView.class);
        // Looks the view up and casts it in separate steps because the same view must both fill
        // the lyOwner field and receive the onLyOwnerClicked listener. The description names both
        // uses, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.lyOwner, "field 'lyOwner' and method 'onLyOwnerClicked'");
        target.lyOwner = Utils.castView(view, R.id.lyOwner, "field 'lyOwner'", LinearLayout.class);
        lyOwnerView = view;
        // The debounced listener drops a click that follows another before the main thread has run
        // again, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLyOwnerClicked();
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'onLyPhoneCliced'");
        target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
        lyPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLyPhoneCliced();
            }
        });

        // lyRoot is only stored on the target; it gets no listener.
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);

        // The description mentions only the method, because the view is needed solely for its
        // click listener and no target field receives it.
        view = Utils.findRequiredView(source, R.id.lyPlantLocation, "method 'onLyPlantLocationClicked'");
        lyPlantLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLyPlantLocationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyPlantName, "method 'onLyPlantNameClicked'");
        lyPlantNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLyPlantNameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyTimezone, "method 'onLyTimezoneClicked'");
        lyTimezoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLyTimezoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyPlantParam, "method 'onLyPlantParamClicked'");
        lyPlantParamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLyPlantParamClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantInfoFrag target = this.target;
        // Guards against a second unbind(); the second call would otherwise dereference the
        // already-nulled click views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this binding no longer refers to the fragment
        // even if a later step fails.
        this.target = null;

        // Nulling the fields lets the fragment outlive its view hierarchy without keeping those
        // views reachable.
        target.tvAddr = null;
        target.tvPantName = null;
        target.tvTimeZone = null;
        target.tvPantType = null;
        target.tvInstall = null;
        target.tvCapacity = null;
        target.tvAzimuth = null;
        target.tvDip = null;
        target.tvElecPrice = null;
        target.tvNetPrice = null;
        target.tvCountrySubsidy = null;
        target.tvStateSubsidy = null;
        target.tvCitySubsidy = null;
        target.tvCountySubsidy = null;
        target.tvBuildCost = null;
        target.tvBuildSubsidy = null;
        target.tvPercent = null;
        target.tvInterest = null;
        target.tvRepay = null;
        target.tvCreator = null;
        target.tvOwner = null;
        target.lyOwner = null;
        target.tvPhone = null;
        target.lyPhone = null;
        target.lyRoot = null;

        // The anonymous listeners capture the target, so removing them breaks the path from each
        // view back to the fragment.
        lyOwnerView.setOnClickListener(null);
        lyOwnerView = null;
        lyPhoneView.setOnClickListener(null);
        lyPhoneView = null;

        lyPlantLocationView.setOnClickListener(null);
        lyPlantLocationView = null;
        lyPlantNameView.setOnClickListener(null);
        lyPlantNameView = null;
        lyTimezoneView.setOnClickListener(null);
        lyTimezoneView = null;
        lyPlantParamView.setOnClickListener(null);
        lyPlantParamView = null;
    }
}
