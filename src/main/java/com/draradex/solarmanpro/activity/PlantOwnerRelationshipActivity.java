package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

/**
 * Shows the plant's current owner and the three ways to set one: bind an existing account by its
 * code, create an owner account, or only name the owner. A successful change goes back to the
 * plant screen under request code 3, which reloads the plant.
 */
public class PlantOwnerRelationshipActivity extends AbstractActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvOwner)
    SubTextView tvOwner;

    private GetPlantInfoRetBean infoBean;

    public static void startFrom(Activity ctx, Fragment fragment, GetPlantInfoRetBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        AppUtil.startActivityForResult_(ctx, fragment, PlantOwnerRelationshipActivity.class, bundle, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_owner_relationship_activity);
        ButterKnife.bind(this);
        infoBean = getIntent().getParcelableExtra("infoBean");
        String owner = null;
        if (infoBean != null && infoBean.getUserEntity() != null) {
            owner = infoBean.getUserEntity().getNickName();
        }
        tvOwner.setText(StringUtil.formatStr(owner));
        String[] items = {mAppContext.getString(R.string.plantownerrelationshipactivity_3),
                mAppContext.getString(R.string.plantownerrelationshipactivity_4),
                mAppContext.getString(R.string.plantownerrelationshipactivity_5)};
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    /**
     * Every way needs the plant, so nothing opens without it.
     */
    @OnItemClick(R.id.lv)
    void onItemClicked(int position) {
        if (infoBean == null) {
            return;
        }
        switch (position) {
            case 0:
                PlantBindOwnerActivity.startFrom(mPActivity, infoBean);
                break;
            case 1:
                PlantBindOwnerByCreateOwerActivity.startFrom(mPActivity, infoBean);
                break;
            case 2:
                PlantNoBindOwnerActivity.startFrom(mPActivity, infoBean);
                break;
        }
    }

    /**
     * The owner screens answer under request code 7; a change is passed on and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            setResult(Activity.RESULT_OK, new Intent());
            AppUtil.finish_(mPActivity);
        }
    }
}
