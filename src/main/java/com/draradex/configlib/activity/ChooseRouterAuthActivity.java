/*
 * Shows a single-choice list of router security types and returns the chosen one to the calling
 * activity as a capability string. A caller opens it with startFrom and waits for a result.
 * Clicking a checked item maps its position through getCapability, sets RESULT_OK with that string
 * and finishes. The back key finishes without setting any result.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.trannergypro.R;

/**
 * 选择路由器的加密方式
 */

public class ChooseRouterAuthActivity extends AbstractActivity {


    @BindView(R.id.lv_router_auth)
    ListView mLv;


    /**
     * Starts this screen for a result with request code 1 and an empty bundle, so callers match
     * code 1 when reading the result.
     */
    public static void startFrom(Activity ctx) {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivityForResult_(ctx,ChooseRouterAuthActivity.class,bundle,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_router_auth_activity);
        ButterKnife.bind(this);
        // The list order must match the cases in getCapability. Position 0 is the localized first
        // entry and yields an empty string; positions 1 to 4 map to WEP or the bracketed WPA
        // forms.
        String[] auth = {mAppContext.getString(R.string.config_chooserouterauthactivity_1),"WEP","WPAPSK","WPA2PSK-TKIP","WPA2PSK-AES"};
        ArrayAdapter ada = new ArrayAdapter(this,android.R.layout.simple_list_item_single_choice,auth);
        mLv.setAdapter(ada);



    }



    @Override
    public void onBackKey() {
        super.onBackKey();
        ActivityUtils.finish_(mPActivity);
    }

    /**
     * 根据选择的位置返回加密方式:
     WEP
     [WPA-PSK-TKIP]
     [WPA2-PSK-CCMP+TKIP]
     [WPA2-PSK-CCMP]
     */
    private String getCapability(int choosePos) {
        // Positions outside 0 to 4 match no case and also return the empty string. For example,
        // position 3, shown as WPA2PSK-TKIP, yields [WPA2-PSK-CCMP+TKIP].
        String capability = "";
        switch (choosePos) {
            case 0:
                capability = "";
                break;
            case 1:
                capability = "WEP";
                break;
            case 2:
                capability = "[WPA-PSK-TKIP]";
                break;
            case 3:
                capability = "[WPA2-PSK-CCMP+TKIP]";
                break;
            case 4:
                capability = "[WPA2-PSK-CCMP]";
                break;
        }
        return capability;
    }
    @OnItemClick(R.id.lv_router_auth)
    void onItemClicked(int position) {
        // A result is sent only when the list reports the clicked position as checked; otherwise
        // the click is ignored and the screen stays open.
        boolean checked = mLv.isItemChecked(position);
        if (checked) {
            Intent intent = new Intent();
            intent.putExtra("capablity",getCapability(position));
            setResult(Activity.RESULT_OK, intent);
            ActivityUtils.finish_(mPActivity);
        }
    }
}
