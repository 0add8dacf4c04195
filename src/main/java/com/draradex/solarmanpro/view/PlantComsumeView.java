/*
 * Consumption panel of the plant main screen. update writes current consumption power and consumed
 * energy for today, month, year and total into bound text views. The help icon opens a dialog
 * whose confirm button asks the host activity to switch plant type. PlantComsumeView_ViewBinding
 * fills the fields and routes icon clicks to showDialog.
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
import com.draradex.solarmanpro.dialog.CustomTipsDialog;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.trannergypro.R;

public class PlantComsumeView extends AbsFrameLayout<PlantMainActivity> {
    @BindView(R.id.tvTotalConsumePower)
    TextView tvTotalConsumePower;
    @BindView(R.id.tvTotalComsumeEnergy)
    TextView tvTotalComsumeEnergy;

    @BindView(R.id.tvTodayComsumeEnergy)
    TextView tvTodayComsumeEnergy;
    @BindView(R.id.tvMonthComsumeEnergy)
    TextView tvMonthComsumeEnergy;
    @BindView(R.id.tvYearComsumeEnergy)
    TextView tvYearComsumeEnergy;
    @BindView(R.id.ivDoubtEric)
    ImageView ivDoubtEric;

    public PlantComsumeView(Context ctx) {
        super(ctx,null, R.layout.plant_consume_view);
    }

    /**
     * Every value is read through plantData.getPlantData() without a null check, so both must be
     * present; power uses span arguments 25,15 and energies 20,15, as in the battery and grid
     * panels.
     */
    public void update(GetPlantRTDataRetBean plantData){
        tvTotalConsumePower.setText(plantData.getPlantData().getPowerUseage().toPowerSpanStr(25,15));
        tvTodayComsumeEnergy.setText(plantData.getPlantData().getEnergyUseageToday().toEnergySpanStr(20,15));
        tvMonthComsumeEnergy.setText(plantData.getPlantData().getEnergyUseageMonth().toEnergySpanStr(20,15));
        tvYearComsumeEnergy.setText(plantData.getPlantData().getEnergyUseageYear().toEnergySpanStr(20,15));
        tvTotalComsumeEnergy.setText(plantData.getPlantData().getEnergyUseageTotal().toEnergySpanStr(20,15));
    }

    @OnClick(R.id.ivDoubtEric)
    void showDialog(){
        // Built on the host activity inherited from the base class, with all texts taken from
        // string resources.
        CustomTipsDialog dialog = new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_consume_view_7))
                .setMessage(getResources().getString(R.string.plant_consume_view_8))
                .setPositiveButton(getResources().getString(R.string.plant_consume_view_9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When no host activity is set, the confirm button does nothing.
                        if(null != mPActivity){
                            mPActivity.gotoSwitchPlantType();
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.plant_consume_view_10), new DialogInterface.OnClickListener() {
                    // The negative button's handler is empty.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.show();
    }
}
