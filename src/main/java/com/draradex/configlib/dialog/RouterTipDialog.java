/*
 * Shows router help with a close button that dismisses it and a phone button that starts a dial
 * through PhoneHelper.
 */
package com.draradex.configlib.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.dialog.BaseFragmentDialog;
import com.draradex.configlib.R;
import com.draradex.configlib.help.PhoneHelper;

public class RouterTipDialog extends BaseFragmentDialog {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No cancel flags are set here, so back key and outside touches follow the base class
        // defaults.
        super.onCreateView(inflater, container, savedInstanceState);



        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View v = inflater.inflate(R.layout.router_tip_dialog_layout,null);


        ImageButton btnDel = (ImageButton) v.findViewById(R.id.btnDismiss);
        Button btnPhone = (Button)v.findViewById(R.id.btnPhone);


        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows dismissal even after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be an AbstractActivity; getContext() is cast to it before
                // PhoneHelper requests the call permission.
                PhoneHelper.callPhone((AbstractActivity) getContext(),"400-000-0000");
            }
        });



        return v;
    }
}
