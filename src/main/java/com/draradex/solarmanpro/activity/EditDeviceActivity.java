/*
 * Shows a device's name and lets the user tap it to open a single-field editor; when an edited
 * name comes back, it is passed on to this screen's caller and the screen closes. startFrom puts
 * the device id, name, plant id and collector serial into extras and starts the screen for a
 * result with request code 18, and onCreate reads them back. onActivityResult acts only on
 * RESULT_OK with request code 18 and non-null data. It forwards the string under "ret" unchanged,
 * under the same key, through handRet and setOkResult.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.trannergypro.R;

public class EditDeviceActivity extends AbstractActivity {

    @BindView(R.id.tv_2)
    TextView mTvName;

    public static void startFrom(Activity ctx, String deviceId, String deviceName, String plantId, String collectorSn) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putString("plantId", plantId);
        bundle.putString("collectorSn", collectorSn);
        Class<EditDeviceActivity> c = EditDeviceActivity.class;
        // The caller receives this screen's result under request code 18.
        AppUtil.startActivityForResult_(ctx, c, bundle, 18);
    }

    private String plantId;
    private String deviceId;
    private String deviceName;
    private String collectorSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_device_activity);
        ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();
        // plantId has no default and is null if absent, while the other three fall back to "".
        plantId = b.getString("plantId");
        deviceId = b.getString("deviceId", "");
        deviceName = b.getString("deviceName", "");
        collectorSn = b.getString("collectorSn", "");
        mTvName.setText(deviceName);
    }

    @OnClick(R.id.ly_1)
    void onDeviceName() {
        // The editor gets a title, the current name as its starting text, and the device id and
        // collector serial it needs to save the name.
        SingleEditTextActivity.startFromInverterDetail(mPActivity, mAppContext.getString(R.string.editdeviceactivity_1), deviceName, SingleEditTextActivity.EditType.EDIT_INVERTER_NAME, deviceId, collectorSn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or missing data does nothing, and the screen stays open.
        if (resultCode == RESULT_OK && requestCode == 18 && null != data) {
            String newName = data.getStringExtra("ret");
            handRet(newName);
        }
    }

    private void handRet(String newName) {
        // The result must be set before finishing, or the caller would not receive the new name.
        setOkResult(newName);
        AppUtil.finish_(mPActivity);
    }

    private void setOkResult(String newName) {
        Intent intent = new Intent();
        intent.putExtra("ret", newName);
        setResult(RESULT_OK, intent);
    }

}
