/*
 * Panel for PlantMainActivity showing income for today, this month and this year, plus a total
 * income whose source depends on the bean's energy type. All values come from one
 * GetPlantRTDataRetBean in update. The ivDoubtIncome icon opens a scrollable dialog with a single
 * button that only closes it.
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
import com.draradex.solarmanpro.dialog.CustomScrollDialog;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.trannergypro.R;

/**
 * 实时收益view
 */

public class PlantRTIncomeView extends AbsFrameLayout<PlantMainActivity> {

    @BindView(R.id.tvTodayIncome)
    TextView tvTodayIncome;//日收益

    @BindView(R.id.tvMonthIncome)
    TextView tvMonthIncome;//月收益

    @BindView(R.id.tvYearIncome)
    TextView tvYearIncome;//年收益

    @BindView(R.id.tvTotalIncome)
    TextView tvTotalIncome;//总收益

    @BindView(R.id.ivDoubtIncome)
    ImageView ivDoubtIncome;

    public PlantRTIncomeView(Context context) {
        super(context, null, R.layout.plant_income_view);
    }

    public void update(GetPlantRTDataRetBean data) {
        // Defaults to 1, so only a type of exactly 2 selects the Real total; every other value
        // shows getIncomeTotal.
        int type = StringUtil.getIntValue(data.getEnergyType(), 1);

        // Today's income gets 25 as the first argument where the other periods get 20. Unlike the
        // power panel, there is no separate current value here.
        tvTodayIncome.setText(data.getPlantData().getIncomeToday().toMoneySpanStr(25, 15));
        tvMonthIncome.setText(data.getPlantData().getIncomeMonth().toMoneySpanStr(20, 15));
        tvYearIncome.setText(data.getPlantData().getIncomeYear().toMoneySpanStr(20, 15));

        // For example, type 2 shows getIncomeTotalReal; types 1 or 5 show getIncomeTotal. The
        // three period values do not depend on the type.
        if (type == 2){
            tvTotalIncome.setText(data.getPlantData().getIncomeTotalReal().toMoneySpanStr(20, 15));
        }else {
            tvTotalIncome.setText(data.getPlantData().getIncomeTotal().toMoneySpanStr(20, 15));
        }
    }

    @OnClick(R.id.ivDoubtIncome)
    void showDialog() {
        // Built on each click with mPActivity as its context. No null check is made before that
        // use.
        CustomScrollDialog dialog = new CustomScrollDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_income_view_6))
                .setMessage(getResources().getString(R.string.plant_income_view_7))
                .setPositiveButton(getResources().getString(R.string.plant_income_view_8),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                }).create();
        dialog.show();
    }
}
