/*
 * Shows the Wi-Fi progress layout on a transparent window; it wires no listeners and sets no
 * cancel flags, so closing it is left to the caller or to the base class's cancel defaults.
 */
package com.draradex.configlib.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.solarmanpro.dialog.BaseFragmentDialog;
import com.draradex.configlib.R;

public class WiFiSetProgress extends BaseFragmentDialog {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.wifi_progress_dialog,null);

        return v;
    }
}
