/*
 * Shows and edits one solar plant's details inside the hosting plant activity. onUpdate fetches
 * the plant detail through the activity's plantService and keeps it in ret. updateView then fills
 * this fragment's rows and also writes the timezone, installation type, name, status icon and
 * update status onto the activity. Row clicks open popups or edit screens that get this fragment
 * as their result target, and onActivityResult either patches ret in place and redraws or fetches
 * everything again. onResume fetches again once when a shared-preference flag marks the address as
 * edited.
 */
package com.draradex.solarmanpro.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.activity.PlantLocationActivity;
import com.draradex.solarmanpro.activity.PlantLocationEditActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.PlantOwnerRelationshipActivity;
import com.draradex.solarmanpro.activity.PlantParamActivity;
import com.draradex.solarmanpro.activity.SingleEditTextActivity;
import com.draradex.solarmanpro.activity.TimeZoneActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.help.PlantListHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.PlantLocationPop;
import com.draradex.solarmanpro.pop.PlantPhonePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.BigDecimal;

import rx.functions.Action1;

/**
 * Typed on PlantMainActivity so mPActivity exposes the plantService, plantId, scrollView, tvName,
 * tvUpdateStatus, timezone and plantInstallationType members used below.
 */
public class PlantInfoFrag extends AbstractFragment<PlantMainActivity> {
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvPantName)
    SubTextView tvPantName;
    @BindView(R.id.tvAddr)
    SubTextView tvAddr;
    @BindView(R.id.tvPantType)
    SubTextView tvPantType;
    @BindView(R.id.tvCapacity)
    SubTextView tvCapacity;
    @BindView(R.id.tvAzimuth)
    SubTextView tvAzimuth;
    @BindView(R.id.tvDip)
    SubTextView tvDip;
    @BindView(R.id.tvNetPrice)
    SubTextView tvNetPrice;
    @BindView(R.id.tvElecPrice)
    SubTextView tvElecPrice;
    @BindView(R.id.tvCountrySubsidy)
    SubTextView tvCountrySubsidy;
    @BindView(R.id.tvStateSubsidy)
    SubTextView tvStateSubsidy;
    @BindView(R.id.tvCitySubsidy)
    SubTextView tvCitySubsidy;
    @BindView(R.id.tvCountySubsidy)
    SubTextView tvCountySubsidy;
    @BindView(R.id.tvBuildCost)
    SubTextView tvBuildCost;
    @BindView(R.id.tvBuildSubsidy)
    SubTextView tvBuildSubsidy;
    @BindView(R.id.tvPercent)
    SubTextView tvPercent;
    @BindView(R.id.tvInterest)
    SubTextView tvInterest;
    @BindView(R.id.tvRepay)
    SubTextView tvRepay;
    @BindView(R.id.tvOwner)
    SubTextView tvOwner;
    @BindView(R.id.tvCreator)
    SubTextView tvCreator;
    @BindView(R.id.lyOwner)
    LinearLayout lyOwner;
    @BindView(R.id.tvTimeZone)
    SubTextView tvTimeZone;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.tvInstall)
    SubTextView tvInstall;

    /**
     * Last plant detail received or returned by an edit screen; null until the first fetch
     * succeeds. The name and timezone handlers return early while it is null, but the owner,
     * parameter, navigation and location handlers pass it on as it is.
     */
    private GetPlantInfoRetBean ret;

    private PlantPhonePop phonePop;
    private PlantLocationPop locationPop;
    /**
     * Starts empty, so tapping the phone row before any fetch goes straight to the edit screen; it
     * is replaced by each fetch and by request code 16.
     */
    private String phone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_info_frag, container, false);
        // Binding must come before anything that touches the @BindView fields; the two popups are
        // built against the activity, so they are recreated with every new view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        /*
         * 电话弹窗初始化
         */
        phonePop = new PlantPhonePop(mPActivity);
        // Action type 1 dials the stored number and type 2 opens the phone edit screen; any other
        // type is ignored.
        phonePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    case 1:
                        toPhone();
                        break;
                    case 2:
                        toModifyPhone();
                        break;
                }
            }
        });

        /*
         * 位置弹窗初始化
         */
        locationPop = new PlantLocationPop(mPActivity);
        // Action type 1 opens navigation to the plant and type 2 opens the location editor; other
        // types do nothing.
        locationPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    case 1:
                        toNavigation();
                        break;
                    case 2:
                        toLocation();
                        break;
                }
            }
        });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Every update from the host triggers a fresh network fetch of the whole plant detail.
        updataInfo();
    }

    private void updataInfo() {
        mPActivity.plantService.getPlantDetail(mPActivity.plantId).subscribe(new CommonSubscriber<GetPlantInfoRetBean>(mPActivity.scrollView) {
            @Override
            protected void onRightReturn(GetPlantInfoRetBean ret) {
                // ret is stored even when the fragment is detached, so later results still have
                // data to patch; views are only touched while attached, because updateView writes
                // to bound views and to the activity.
                PlantInfoFrag.this.ret = ret;
                if (!isDetached()) {
                    updateView(ret);
                }
            }
        });
    }

    private void updateView(GetPlantInfoRetBean ret) {
        // Timezone and installation type are pushed to the activity before any view is set, so
        // other parts of the activity read the values of this response.
        mPActivity.timezone = ret.getTimezone();
        Type.InstallationType installationType = PlantInfoHelper.parseInstall(ret.getPlant().getGridType());
        mPActivity.plantInstallationType = installationType;
        /* 更新时间 */
        String updateTimeStr = PlantInfoHelper.caculateUpdateTime(ret.getUpdateTime(), ret.getTimezone());
        // A null from caculateUpdateTime selects the plain plantinfofrag_1 text; otherwise the
        // computed time is inserted into the plantinfofrag_2 format.
        if (updateTimeStr == null) {
            mPActivity.tvUpdateStatus.setText(mAppContext.getString(R.string.plantinfofrag_1));
        } else {
            mPActivity.tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.plantinfofrag_2), updateTimeStr));
        }

        /* 电站名称与状态图标 */
        mPActivity.tvName.setText(ret.getPlant().getName());
        Type.PlantStatus plantStatus = PlantListHelper.parsePlantStatus(ret.getPlant().getStatus());
        mPActivity.tvName.setCompoundDrawablesWithIntrinsicBounds(PlantListHelper.parsePlantStatusDrawableRes(plantStatus), 0, 0, 0);
        tvAddr.setText(ret.getPlant().getAddress());
        tvPantName.setText(ret.getPlant().getName());
        phone = ret.getPlant().getPhone();
        tvPhone.setText(StringUtil.formatStr(phone));
        // Language code 1 shows the localized timezone name; every other language gets the English
        // name.
        if (AppUtil.getLanInt(mAppContext) == 1) {
            tvTimeZone.setText(StringUtil.formatStr(ret.getTimezoneDisplayName()));
        } else {
            tvTimeZone.setText(StringUtil.formatStr(ret.getTimezoneDisplayNameEn()));
        }

        Type.PlantType plantType = PlantInfoHelper.parsePlantType(ret.getPlant().getType());
        tvPantType.setText(PlantInfoHelper.parsePlantTypeToStr(plantType));
        tvInstall.setText(PlantInfoHelper.parsePlantInstallToStr(installationType));
        tvCapacity.setText(ret.getPlant().getPower().toCapacitySpanStrBaseOnKWP(15, 15));
        // Appending an empty string turns the numeric direction and angle into text; they are
        // shown without rounding or units.
        tvAzimuth.setText(ret.getPlant().getDirection() + "");
        tvDip.setText(ret.getPlant().getAngle() + "");

        // The value is rounded half up to four decimals. For example, 0.5 is shown as "0.5000".
        tvElecPrice.setText(new BigDecimal("" + ret.getPlantDetail().getPrice()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString() + mPActivity.getResources().getString(R.string.unit_electric_price_1));
        // The net price gets the same four-decimal half-up rounding and unit as the electricity
        // price.
        tvNetPrice.setText(new BigDecimal("" + ret.getPlantDetail().getPriceNet()).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString() + mPActivity.getResources().getString(R.string.unit_electric_price_1));

        tvCountrySubsidy.setText(UnitUtil.parseSubsidyWithFormat(ret.getPlantDetail().getSubsidy(), ret.getPlantDetail().getSubsidyYears()));
        tvStateSubsidy.setText(UnitUtil.parseSubsidyWithFormat(ret.getPlantDetail().getSubsidyLocal(), ret.getPlantDetail().getSubsidyLocalYears()));
        tvCitySubsidy.setText(UnitUtil.parseSubsidyWithFormat(ret.getPlantDetail().getSubsidyCity(), ret.getPlantDetail().getSubsidyCityYears()));
        tvCountySubsidy.setText(UnitUtil.parseSubsidyWithFormat(ret.getPlantDetail().getSubsidyCounty(), ret.getPlantDetail().getSubsidyCountyYears()));
        // Costs are rounded half up to two decimals, so 12345.678 becomes "12345.68".
        // toPlainString keeps large amounts out of exponent notation, and the BigDecimal is built
        // from the value's string form, so the digits as printed are the ones rounded.
        tvBuildCost.setText(new BigDecimal("" + ret.getPlantDetail().getCost()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + mPActivity.getResources().getString(R.string.unit_money_1));
        tvBuildSubsidy.setText(new BigDecimal("" + ret.getPlantDetail().getSubsidyBuild()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + mPActivity.getResources().getString(R.string.unit_money_1));

        tvPercent.setText(FormatUtil.convertFloatToPercentStr(ret.getPlantDetail().getPercent()));
        // Shows the interest percentage, a space, the year count and the years unit string.
        tvInterest.setText(FormatUtil.convertFloatToPercentStr(ret.getPlantDetail().getInterest()) + " " + ret.getPlantDetail().getYears() + mAppContext.getString(R.string.plantinfofrag_7));
        Type.Repay repay = PlantInfoHelper.parseRepay(ret.getPlantDetail().getRepay());
        tvRepay.setText(PlantInfoHelper.parseRepayStr(repay));
        tvCreator.setText(ret.getCreateName());
        // Without a user entity, the owner row keeps whatever text and enabled state it had
        // before.
        if (ret.getUserEntity() != null) {
            Type.PlantOwnerType ownerType = PlantInfoHelper.parsePlantOwner(ret.getUserEntity().getBindRelation());
            // The binding relation decides the label and whether the owner row is clickable.
            // CID-bound owners and unknown types are disabled, while installer-created,
            // installer-owned and installer-named owners stay editable; a null uid is shown as
            // "--".
            switch (ownerType) {
                case OWNER_BOUND_BY_CID:
                    tvOwner.setText(ret.getUserEntity().getNickName() + mAppContext.getString(R.string.plantinfofrag_8) + (ret.getUserEntity().getUid() == null ? "--" : ret.getUserEntity().getUid()));
                    lyOwner.setEnabled(false);
                    break;
                case OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT:
                case OWNER_IS_INSTALLER:
                    tvOwner.setText(ret.getUserEntity().getNickName() + mAppContext.getString(R.string.plantinfofrag_9) + (ret.getUserEntity().getUid() == null ? "--" : ret.getUserEntity().getUid()));
                    lyOwner.setEnabled(true);
                    break;
                case OWNER_NAMED_BY_INSTALL:
                    tvOwner.setText(ret.getUserEntity().getNickName());
                    lyOwner.setEnabled(true);
                    break;
                default:
                    tvOwner.setText(ret.getUserEntity().getNickName());
                    lyOwner.setEnabled(false);
                    break;
            }
        }
    }

    @OnClick(R.id.lyOwner)
    public void onLyOwnerClicked() {
        // ret can still be null here when the row is tapped before the first fetch completes.
        PlantOwnerRelationshipActivity.startFrom(mPActivity, this, ret);
    }

    @OnClick(R.id.lyPlantLocation)
    public void onLyPlantLocationClicked() {
        // Shows the location popup anchored at the bottom of the root layout.
        if (locationPop != null) {
            locationPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.lyPlantName)
    public void onLyPlantNameClicked() {
        if (ret == null) {
            return;
        }
        SingleEditTextActivity.startFromPlantName(mPActivity, this, mAppContext.getString(R.string.plantinfofrag_10), ret.getPlant().getName(), mPActivity.plantId, SingleEditTextActivity.EditType.MODIFY_PLANT_NAME);
    }

    @OnClick(R.id.lyPhone)
    public void onLyPhoneCliced() {
        // With no number there is nothing to dial, so the edit screen opens directly instead of
        // the popup.
        if (phone == null || phone.equals("")) {
            toModifyPhone();
        } else {
            if (phonePop != null) {
                phonePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @OnClick(R.id.lyTimezone)
    public void onLyTimezoneClicked() {
        if (ret == null) {
            return;
        }
        // The plant id is narrowed to int for the timezone screen.
        TimeZoneActivity.startFrom(mPActivity, this, (int) mPActivity.plantId, ret.getPlant().getTimezoneId());
    }

    @OnClick(R.id.lyPlantParam)
    public void onLyPlantParamClicked() {
        PlantParamActivity.startFrom(mPActivity, this, ret);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so ret and the views stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 returns a new plant name, which is patched into ret and
                    // redrawn without a fetch; the name screen is only opened while ret is
                    // non-null.
                    String value1 = data.getStringExtra("ret");
                    ret.getPlant().setName(value1);
                    updateView(ret);
                    return;
                case 2:
                    String valueZh = data.getStringExtra("timezoneStrZh");
                    String valueEn = data.getStringExtra("timezoneStrEn");
                    // A result without a timezone id stores -1 in the plant.
                    int timezoneId = data.getIntExtra("timezoneId", -1);
                    ret.setTimezoneDisplayName(valueZh);
                    ret.setTimezoneDisplayNameEn(valueEn);
                    if (ret.getPlant() != null) {
                        ret.getPlant().setTimezoneId(timezoneId);
                    }
                    updateView(ret);
                    return;
                // Codes 3, 4 and 19 refetch the whole detail rather than patching ret locally.
                case 3:
                    updataInfo();
                    return;

                case 4:
                    updataInfo();
                    return;
                // Code 16 returns a new phone number. The field is updated first so dialing works
                // even if ret is null, in which case a full fetch replaces the redraw.
                case 16:
                    String value2 = data.getStringExtra("ret");
                    this.phone = value2;
                    if (ret != null) {
                        ret.getPlant().setPhone(value2);
                        updateView(ret);
                    } else {
                        updataInfo();
                    }
                    return;
                case 19:
                    updataInfo();
                    return;
                // Code 7 replaces ret with the Parcelable detail returned by the screen, and the
                // views are redrawn from it.
                case 7:
                    ret = data.getParcelableExtra("ret");
                    updateView(ret);
                    return;
            }
        }
    }

    private void toPhone() {
        // A null or empty number does nothing, so no permission dialog appears without something
        // to dial.
        if (phone != null && !phone.equals("")) {
            RxPermissions rxPermissions = new RxPermissions(mPActivity);
            // A granted CALL_PHONE permission opens the dialer; a refusal shows a short toast
            // instead.
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        requestPermissionsSuccess();
                    } else {
                        requestPermissionsFailure();
                    }
                }
            });
        }
    }

    private void requestPermissionsSuccess() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // new-task flag starts it in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plant_info_frag_26), -1);
    }

    private void toModifyPhone() {
        // A null phone is passed as an empty string so the edit field starts blank.
        SingleEditTextActivity.startFromPlantPhone(mPActivity, this, mAppContext.getString(R.string.plantinfofrag_11), phone == null ? "" : phone, mPActivity.plantId, SingleEditTextActivity.EditType.MODIFY_PLANT_PHONE);
    }

    private void toNavigation() {
        PlantLocationActivity.startByNavigation(mPActivity, ret);
    }

    private void toLocation() {
        // Unlike navigation, the location editor gets this fragment; address changes come back
        // through the shared-preference flag checked in onResume.
        PlantLocationEditActivity.startByModifyPlantLocation(mPActivity, this, mPActivity.plantId, ret);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before fetching, so one address edit causes only one refetch on the
        // next resume.
        if (SharedPrefUtil.getBoolean(mPActivity, SharedPreKey.IS_EDIT_PLANT_ADDR, false)) {
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_PLANT_ADDR, false);
            updataInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
