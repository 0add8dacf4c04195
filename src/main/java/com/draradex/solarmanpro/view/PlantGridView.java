/*
 * Grid panel of the plant main screen. update fills in a grid status label, current grid power,
 * and energy sold to and bought from the grid for today, month, year and total. The help icon
 * opens a dialog whose confirm button asks the host activity to switch plant type. The fields are
 * bound through ButterKnife annotations and stay null until binding runs.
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

public class PlantGridView extends AbsFrameLayout<PlantMainActivity> {
    @BindView(R.id.tvGridStatus)
    TextView tvGridStatus;
    @BindView(R.id.tvCurrentGirdPower)
    TextView tvCurrentGirdPower;
    @BindView(R.id.tvTodayInGrid)
    TextView tvTodayInGrid;
    @BindView(R.id.tvTodayBuy)
    TextView tvTodayBuy;
    @BindView(R.id.tvTotalInGrid)
    TextView tvTotalInGrid;
    @BindView(R.id.tvTotalBuy)
    TextView tvTotalBuy;
    @BindView(R.id.tvMonthInGrid)
    TextView tvMonthInGrid;
    @BindView(R.id.tvMonthBuy)
    TextView tvMonthBuy;
    @BindView(R.id.tvYearInGrid)
    TextView tvYearInGrid;
    @BindView(R.id.tvYearBuy)
    TextView tvYearBuy;

    @BindView(R.id.ivDoubtGrid)
    ImageView ivDoubtGrid;

    public void update(GetPlantRTDataRetBean plantData){
        // The status label comes from the grid power value and is set only when that value is
        // valid; otherwise it keeps its earlier text, while the power text below is written in
        // either case.
        if(plantData.getPlantData().getPowerGrid().isValid()){
            Type.GridStatus gridStatus = PlantInfoHelper.parseGridStatus(plantData.getPlantData().getPowerGrid().value);
            tvGridStatus.setText( PlantInfoHelper.convertGridStatusToStr(gridStatus));
        }

        // Power uses span arguments 25,15 and each energy figure 20,15, matching the battery and
        // consumption panels; every read goes through getPlantData() without a null check.
        tvCurrentGirdPower.setText(plantData.getPlantData().getPowerGrid().toPowerSpanStr(25,15));

        // For each period, the "InGrid" view receives the sell energy and the "Buy" view the buy
        // energy.
        tvTodayInGrid.setText(plantData.getPlantData().getEnergySellDay().toEnergySpanStr(20,15));
        tvTodayBuy.setText(plantData.getPlantData().getEnergyBuyDay().toEnergySpanStr(20,15));

        tvMonthInGrid.setText(plantData.getPlantData().getEnergySellMonth().toEnergySpanStr(20,15));
        tvMonthBuy.setText(plantData.getPlantData().getEnergyBuyMonth().toEnergySpanStr(20,15));

        tvYearInGrid.setText(plantData.getPlantData().getEnergySellYear().toEnergySpanStr(20,15));

        tvTotalBuy.setText(plantData.getPlantData().getEnergyBuyTotal().toEnergySpanStr(20,15));

        tvTotalInGrid.setText(plantData.getPlantData().getEnergySellTotal().toEnergySpanStr(20,15));
        tvYearBuy.setText(plantData.getPlantData().getEnergyBuyYear().toEnergySpanStr(20,15));
    }

    public PlantGridView(Context ctx) {
        super(ctx, null, R.layout.plant_grid_view);
    }

    @OnClick(R.id.ivDoubtGrid)
    void showDialog(){
        // The dialog uses the host activity inherited from the base class, and string resources
        // for all its texts.
        CustomTipsDialog dialog = new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_grid_view_12))
                .setMessage(getResources().getString(R.string.plant_grid_view_13))
                .setPositiveButton(getResources().getString(R.string.plant_grid_view_14), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no host activity set, confirming does nothing.
                        if(null != mPActivity){
                            mPActivity.gotoSwitchPlantType();
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.plant_grid_view_15), new DialogInterface.OnClickListener() {
                    // The negative button's handler is empty.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.show();
    }
}
