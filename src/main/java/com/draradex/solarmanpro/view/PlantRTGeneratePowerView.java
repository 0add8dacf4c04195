/*
 * Panel for PlantMainActivity showing live generation figures from a GetPlantRTDataRetBean:
 * current power, today's hours, and today's, this month's and this year's energy, plus a total
 * whose source depends on the bean's energy type. The ivDoubtPower icon opens a radio dialog
 * preset to the activity's current energy type. The mode picked there is passed to
 * gotoSetEnergyMode. The activity can then refresh the panel with data of the new type through
 * update.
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
import com.draradex.solarmanpro.dialog.CustomRadioDialog;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.trannergypro.R;

/**
 * 实时发电量
 */

public class PlantRTGeneratePowerView extends AbsFrameLayout<PlantMainActivity> {

    @BindView(R.id.tvCurrentPower)
    TextView tvCurrentPower;//当前功率


    @BindView(R.id.tvTodayEnergy)
    TextView tvTodayEnergy;//今日发电量


    @BindView(R.id.tvTodayHour)
    TextView tvTodayHour;//日利用小时

    @BindView(R.id.tvMonthEnergy)
    TextView tvMonthEnergy;//月发电量


    @BindView(R.id.tvYearEnergy)
    TextView tvYearEnergy;//年发电量

    @BindView(R.id.tvTotalEnergy)
    TextView tvTotalEnergy;//累计发电量

    @BindView(R.id.ivDoubtPower)
    ImageView ivDoubtPower;



    public PlantRTGeneratePowerView(Context ctx) {
        super(ctx, null, R.layout.plant_rt_generate_power_view);

    }

    public void update(GetPlantRTDataRetBean data) {
        // When the value gives no int, the default 1 applies. Only a type of exactly 2 picks the
        // Real total below, so 1, 3 or an unparsable value all show getEnergyTotal.
        int type = StringUtil.getIntValue(data.getEnergyType(), 1);

        // Current power gets 25 as its first argument while the other five values get 20, matching
        // the current-versus-period split used in the other panels.
        tvCurrentPower.setText(data.getPlantData().getPower().toPowerSpanStr(25, 15));//当前功率，默认为w单位
        tvTodayHour.setText(data.getPlantData().getHoursEnergy().toHourSpanStr(20, 15));
        tvTodayEnergy.setText(data.getPlantData().getEnergyToday().toEnergySpanStr(20, 15));//日发电量
        tvMonthEnergy.setText(data.getPlantData().getEnergyMonth().toEnergySpanStr(20, 15));//月发电量
        tvYearEnergy.setText(data.getPlantData().getEnergyYear().toEnergySpanStr(20, 15)); //年发电量

        // For example, type 2 shows getEnergyTotalReal and type 1 shows getEnergyTotal. The day,
        // month and year values above ignore the type.
        if (type == 2){//实际发电量
            tvTotalEnergy.setText(data.getPlantData().getEnergyTotalReal().toEnergySpanStr(20, 15));
        }else {
            tvTotalEnergy.setText(data.getPlantData().getEnergyTotal().toEnergySpanStr(20, 15));
        }
    }

    @OnClick(R.id.ivDoubtPower)
    void showDialog(){
        // setMode uses mPActivity with no null check, so the activity must be set before the icon
        // is clicked.
        CustomRadioDialog dialog = new CustomRadioDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_rt_generate_power_view_8))
                .setMessage1(getResources().getString(R.string.plant_rt_generate_power_view_9))
                .setMessage2(getResources().getString(R.string.plant_rt_generate_power_view_10))
                .setMode(mPActivity.getEnergyType())
                .setNegativeButton(getResources().getString(R.string.plant_rt_generate_power_view_11),
                        new DialogInterface.OnClickListener() {
                            // The negative button adds no action of its own.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setPositiveButton(getResources().getString(R.string.plant_rt_generate_power_view_12),
                        new DialogInterface.OnClickListener() {
                            // The positive button's own listener does nothing; the chosen mode
                            // arrives through the OnCheckTypeListener passed with it.
                            public void onClick(DialogInterface dialog, int which) {
                                //do nothing

                            }
                        }, new CustomRadioDialog.OnCheckTypeListener() {
                            @Override
                            public void onInPutStringCompleted(int mode) {
                              if (mPActivity!=null){
                                  mPActivity.gotoSetEnergyMode(mode);
                              }
                            }
                        }).create();
        dialog.show();
    }
}
