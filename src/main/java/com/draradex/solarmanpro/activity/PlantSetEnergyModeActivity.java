/*
 * startFrom passes the plant id and its current energy type as extras. onCreate reads them back,
 * with defaults of -1 and 1, and checks the matching row. onFinish turns the checked row into a
 * type. An unchanged type closes the screen without a request; a changed one is sent, and the
 * result is set and the screen closed only when the request succeeds.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.trannergypro.R;

/**
 * Energy mode of a plant: row 0 is type 1, row 1 is type 2 (the same two choices as the dialog on
 * the generation card). Finish saves the checked type and returns it as "energyType" under request
 * code 3001.
 */
public class PlantSetEnergyModeActivity extends AbstractActivity {

    @BindView(R.id.lvMode)
    ListView lvMode;

    /**
     * This is -1 when the extra is missing. In that case onFinish ignores the tap, and the screen
     * stays open.
     */
    private long plantId;
    /**
     * The type the plant had on entry. A missing extra defaults to 1. onFinish compares the choice
     * against it to skip an unchanged save.
     */
    private int mode;

    public static void startFrom(Activity ctx, long plantId, int mode) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putInt("mode", mode);
        AppUtil.startActivityForResult_(ctx, PlantSetEnergyModeActivity.class, bundle, 3001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_set_energy_mode_activity);
        ButterKnife.bind(this);
        plantId = getIntent().getLongExtra("plantId", -1);
        mode = getIntent().getIntExtra("mode", 1);
        String[] modes = {getResources().getString(R.string.plant_rt_generate_power_view_9),
                getResources().getString(R.string.plant_rt_generate_power_view_10)};
        lvMode.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Single-choice mode lets onFinish read the selected row with getCheckedItemPosition.
        lvMode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, modes));
        // Only 2 checks the second row, as in the dialog.
        lvMode.setItemChecked(mode == 2 ? 1 : 0, true);
    }

    @OnClick(R.id.tvFinish)
    void onFinish() {
        // Row 1 gives type 2. Any other position gives type 1, including INVALID_POSITION when
        // nothing is checked. For example, a tap on row 0 yields 1.
        final int type = lvMode.getCheckedItemPosition() == 1 ? 2 : 1;
        // Without a positive plant id, nothing is sent and the screen does not close.
        if (plantId <= 0) {
            return;
        }
        // An unchanged type is not sent again.
        if (type == mode) {
            // No result is set here, so the caller gets RESULT_CANCELED and keeps its current
            // type.
            AppUtil.finish_(mPActivity);
            return;
        }
        // Only a successful reply reaches onRightReturn. CommonSubscriber handles other outcomes,
        // so a failed save neither sets a result nor closes this screen from here.
        new PlantServiceImpl(mPActivity).changeEnergyType(plantId, type).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantmainactivity_9), -1);
                Intent intent = new Intent();
                // The new type goes back to the caller through this extra, for it to apply without
                // reloading.
                intent.putExtra("energyType", type);
                setResult(Activity.RESULT_OK, intent);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Leaving by back sets no result, so the caller sees RESULT_CANCELED.
        AppUtil.finish_(mPActivity);
    }
}
