/*
 * Shows the configlib progress_dialog layout as a dialog fragment on a transparent window, relying
 * on BaseFragmentDialog for the dialog field and its behaviour.
 */
package com.draradex.solarmanpro.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.configlib.R;

public class ProgressFragDialog extends BaseFragmentDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.progress_dialog, null);
        return v;
    }
}
