/*
 * Shows a full-screen add menu as a dialog fragment built on BaseFragmentDialog. onCreateView
 * wires five action buttons and a close button. Three buttons launch activities and two only show
 * a short toast. None of them closes the dialog; only btnDel does, through the inherited
 * singletonDismiss. onStart then stretches the window to fill the screen.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.ChoosePlantWhenAddLoggerActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.trannergypro.R;

public class HomeAddDialog extends BaseFragmentDialog {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so this value, not any set in the base onCreate, is the
        // one in effect when onCreateView runs.
        canCancelonTouchOutSide = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Colour 0 is fully transparent ARGB, so the window draws no background behind the
        // inflated layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // With attachToRoot true and a non-null container, inflate returns the container. With a
        // null container it returns the inflated layout itself. The findById calls below search
        // whichever view came back.
        View v = inflater.inflate(R.layout.home_add_dialog_layout, container,
                true);
        ImageButton btnBack = ButterKnife.findById(v, R.id.btnDel);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singletonDismiss();
            }
        });

        ImageButton btn1= ButterKnife.findById(v,R.id.ibtn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before the activity starts, so the stored value is already false when
                // the scan flow begins.
                SharedPrefUtil.putBoolean(getActivity(), SharedPreKey.IS_CREATE_PLANT_FROM_LIST, false);

                ScanDataLoggerActivity.startFrom(getActivity());
            }
        });

        ImageButton btn2= ButterKnife.findById(v,R.id.ibtn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showViewToastShort(getContext(),getContext().getString(R.string.homeadddialog_1),-1);
            }
        });


        ImageButton btn3= ButterKnife.findById(v,R.id.ibtn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePlantWhenAddLoggerActivity.startFrom(getActivity());
            }
        });

        ImageButton btn4= ButterKnife.findById(v,R.id.ibtn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showViewToastShort(getContext(),getContext().getString(R.string.homeadddialog_2),-1);
            }
        });

        ImageButton btn5= ButterKnife.findById(v,R.id.ibtn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ScanDataLoggerActivity.startByScanDataLoggerAction(getActivity());
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Done in onStart because the dialog window exists by then; getDialog returns null
            // when the fragment is not shown as a dialog, hence the check.
            dialog.getWindow().setLayout(width, height);
        }
    }
}
