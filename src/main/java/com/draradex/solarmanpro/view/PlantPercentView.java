/*
 * Panel used inside PlantMainActivity that shows the plant's Useself percentages for now, today,
 * this month, this year and in total, all taken from one GetPlantRTDataRetBean. The @BindView
 * fields are filled by PlantPercentView_ViewBinding. Until that has run they are null, so update
 * must come after binding. The ivDoubtPer icon opens a tips dialog whose positive button asks the
 * activity to switch plant type.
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

public class PlantPercentView extends AbsFrameLayout<PlantMainActivity> {

    @BindView(R.id.tvCurrentPercent)
    TextView tvCurrentPercent;

    @BindView(R.id.tvTodayPercent)
    TextView tvTodayPercent;

    @BindView(R.id.tvMonthPercent)
    TextView tvMonthPercent;

    @BindView(R.id.tvYearPercent)
    TextView tvYearPercent;

    @BindView(R.id.tvTotalPercent)
    TextView tvTotalPercent;

    @BindView(R.id.ivDoubtPer)
    ImageView ivDoubtPer;


    public PlantPercentView(Context context) {
        // Hands the base class no attribute set and the layout this panel inflates. The ids bound
        // below must exist in that layout.
        super(context, null, R.layout.plant_percent_view);
    }

    /**
     * data and its getPlantData() must be non-null, and so must each percent value. The current
     * value is passed 25 as its first argument where the four period values get 20; the second
     * argument is 15 for all five.
     */
    public void update(GetPlantRTDataRetBean data) {
        tvCurrentPercent.setText(data.getPlantData().getUseselfPercent().toPercentSpanStr(25, 15));
        tvTodayPercent.setText(data.getPlantData().getUseselfPercentDay().toPercentSpanStr(20, 15));
        tvMonthPercent.setText(data.getPlantData().getUseselfPercentMonth().toPercentSpanStr(20, 15));
        tvYearPercent.setText(data.getPlantData().getUseselfPercentYear().toPercentSpanStr(20, 15));
        tvTotalPercent.setText(data.getPlantData().getUseselfPercentTotal().toPercentSpanStr(20, 15));

    }

    @OnClick(R.id.ivDoubtPer)
    void showDialog() {
        // mPActivity comes from AbsFrameLayout and is used as the dialog's context. The dialog is
        // built and shown again on every click.
        CustomTipsDialog dialog = new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_percent_view_7))
                .setMessage(getResources().getString(R.string.plant_percent_view_8))
                .setPositiveButton(getResources().getString(R.string.plant_percent_view_9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked because the click can arrive when no activity is set; in that
                        // case the positive button just closes the dialog.
                        if (mPActivity != null) {
                            mPActivity.gotoSwitchPlantType();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_percent_view_10),
                        new DialogInterface.OnClickListener() {
                            // The negative button runs no code of its own beyond the dialog's own
                            // handling of the press.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
        dialog.show();
    }
}
