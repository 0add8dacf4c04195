/*
 * Displays a non-cancelable tip whose title, optional title background colour and styled body text
 * are passed to the constructor and applied in onCreateView; the close button dismisses it.
 */
package com.draradex.configlib.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draradex.solarmanpro.dialog.BaseFragmentDialog;
import com.draradex.configlib.R;

@SuppressLint("ALL")
public class NormalTipDialog extends BaseFragmentDialog {


    private final SpannableStringBuilder span;
    private final String title;
    /**
     * Colour resource id for the title background; 0 means keep the layout's own background.
     */
    private final int titleColorRes;

    public NormalTipDialog(String title, int titleColorRes,SpannableStringBuilder span) {
        this.span = span;
        this.title = title;
        this.titleColorRes = titleColorRes;
    }

    public NormalTipDialog(String title,SpannableStringBuilder span) {
        this.span = span;
        this.title = title;
        // Leaves titleColorRes at 0 so onCreateView skips the background change.
        this.titleColorRes = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // Back key, outside touches and general cancel are all turned off, leaving the close
        // button's dismissAllowingStateLoss as the user's exit.
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View v = inflater.inflate(R.layout.normal_tip_dialog,null);
        TextView tvContent = (TextView) v.findViewById(R.id.tvContent);

        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

        if(titleColorRes != 0){
            tvTitle.setBackgroundColor(getResources().getColor(titleColorRes));
        }

        // A null title keeps whatever text the layout defines.
        if(title !=null){
            tvTitle.setText(title);
        }

        // The span's styling is kept because setText receives the builder itself.
        tvContent.setText(span);



        ImageButton btnDel = (ImageButton) v.findViewById(R.id.btnDismiss);


        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             dismissAllowingStateLoss();
            }
        });

        return v;
    }
}
