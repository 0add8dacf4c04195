/*
 * Opens the plant settings screen for a given plant id and mode. From there it can open the
 * energy-mode screen. If the energy-mode screen returns RESULT_OK for request code 3001, this
 * screen forwards the chosen energyType to its own caller and finishes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.trannergypro.R;

public class PlantSetActivity extends AbstractActivity {

    private long plantId;
    private int mode;

    /**
     * The caller gets its result under request code 3000, with energyType in the result Intent.
     */
    public static void startFrom(Activity context,long plantId,int mode){
        Bundle bundle=new Bundle();
        bundle.putLong("plantId",plantId);
        bundle.putInt("mode",mode);
        AppUtil.startActivityForResult_(context,PlantSetActivity.class,bundle,3000);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_set_activity);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to -1, and onEnergy ignores any id that is not positive, so a
        // screen opened without a plant id never opens the energy-mode screen.
        plantId = extras.getLong("plantId", -1);
        mode = extras.getInt("mode", -1);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 3001 is forwarded. Any other result, including a cancel,
        // leaves this screen open.
        if (resultCode==RESULT_OK&&requestCode==3001) {
            int type=1;
            // With no result Intent, energyType defaults to 1. The same default applies when the
            // extra is absent.
            if (data!=null){
                type= data.getIntExtra("energyType", 1);
            }
            Intent intent=new Intent();
            intent.putExtra("energyType",type);
            setResult(RESULT_OK,intent);
            AppUtil.finish_(mPActivity);
        }
    }

    @OnClick(R.id.lyEnergy)
    void onEnergy() {
        // A plantId of 0 or -1 makes the energy row do nothing.
        if (plantId > 0) {
            PlantSetEnergyModeActivity.startFrom(mPActivity, plantId, mode);
        }


    }

    @OnClick(R.id.btnBack)
    void onBack(){
        AppUtil.finish_(mPActivity);
    }
}
