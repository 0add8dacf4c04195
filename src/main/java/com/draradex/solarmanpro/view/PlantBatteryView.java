/*
 * Battery panel of the plant main screen. update copies battery power, a status label, and energy
 * into and out of the battery for day, month, year and total from the plant's real-time data into
 * bound text views. The help icon opens a dialog whose confirm button asks the host activity to
 * switch plant type. PlantBatteryView_ViewBinding fills the fields and routes icon clicks to
 * showDialog, so binding must run before either method.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.dialog.CustomTipsDialog;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.trannergypro.R;

public class PlantBatteryView extends AbsFrameLayout<PlantMainActivity> {
    @BindView(R.id.tvBatteryPower)
    TextView tvBatteryPower;
    @BindView(R.id.tvBatteryStatus)
    TextView tvBatteryStatus;

    @BindView(R.id.tvTotalChargeEnergy)
    TextView tvTotalChargeEnergy;
    @BindView(R.id.tvTotalReChargeEnergy)
    TextView tvTotalReChargeEnergy;
    @BindView(R.id.tvTodayCharge)
    TextView tvTodayCharge;
    @BindView(R.id.tvTodayRechargeEnergy)
    TextView tvTodayRechargeEnergy;
    @BindView(R.id.tvMonthChargeEnergy)
    TextView tvMonthChargeEnergy;
    @BindView(R.id.tvYearRechargeEnergy)
    TextView tvYearRechargeEnergy;
    @BindView(R.id.tvMonthRechargeEnergy)
    TextView tvMonthRechargeEnergy;
    @BindView(R.id.tvYearChargeEnergy)
    TextView tvYearChargeEnergy;
    @BindView(R.id.ivDoubtBar)
    ImageView ivDoubtBar;

    public PlantBatteryView(Context ctx) {
        super(ctx,null, R.layout.plant_battery_view);
    }

    /**
     * Every value is read through plantData.getPlantData() with no null check, so plantData and
     * its plant data must both be present; power uses span arguments 25,15 and every energy figure
     * 20,15, the same pairs the consumption and grid panels use.
     */
    public void update(GetPlantRTDataRetBean plantData){
        tvBatteryPower.setText(plantData.getPlantData().getPowerBattery().toPowerSpanStr(25,15));
        // The raw battery state is first parsed into a Type.BatteryStatus, and only that parsed
        // status is turned into display text.
        Type.BatteryStatus batteryStatus = PlantInfoHelper.parseBatteryStatus(plantData.getPlantData().getStateBattery());
        tvBatteryStatus.setText(PlantInfoHelper.convertBatteryStatusToStr(batteryStatus));

        // Each period shows a pair: the "Charge" view gets the energy into the battery and the
        // "Recharge" view the energy out of it.
        tvTodayCharge.setText(plantData.getPlantData().getEnergyBatteryInDay().toEnergySpanStr(20,15));
        tvTodayRechargeEnergy.setText(plantData.getPlantData().getEnergyBatteryOutDay().toEnergySpanStr(20,15));

        tvMonthChargeEnergy.setText(plantData.getPlantData().getEnergyBatteryInMonth().toEnergySpanStr(20,15));
        tvMonthRechargeEnergy.setText(plantData.getPlantData().getEnergyBatteryOutMonth().toEnergySpanStr(20,15));

        tvYearChargeEnergy.setText(plantData.getPlantData().getEnergyBatteryInYear().toEnergySpanStr(20,15));
        tvYearRechargeEnergy.setText(plantData.getPlantData().getEnergyBatteryOutYear().toEnergySpanStr(20,15));

        tvTotalChargeEnergy.setText(plantData.getPlantData().getEnergyBatteryInTotal().toEnergySpanStr(20,15));
        tvTotalReChargeEnergy.setText(plantData.getPlantData().getEnergyBatteryOutTotal().toEnergySpanStr(20,15));
    }

    @OnClick(R.id.ivDoubtBar)
    void showDialog(){
        // mPActivity is inherited from the base class and serves as the dialog's context; title,
        // message and button labels all come from string resources.
        CustomTipsDialog dialog = new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_battery_view_12))
                .setMessage(getResources().getString(R.string.plant_battery_view_13))
                .setPositiveButton(getResources().getString(R.string.plant_battery_view_14), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check skips the plant-type switch when no host activity is set.
                        if(null != mPActivity){
                            mPActivity.gotoSwitchPlantType();
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.plant_battery_view_15), new DialogInterface.OnClickListener() {
                    // The negative button's handler does nothing itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.show();
    }
}
