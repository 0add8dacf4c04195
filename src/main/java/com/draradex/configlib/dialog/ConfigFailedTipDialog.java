/*
 * Shows a modal tip after a failed configuration: the user leaves through the close button, can
 * open RouterTipDialog from an underlined link in the tip text, or can start a dial through
 * PhoneHelper. All views come from the inflated layout and are wired inside onCreateView, which
 * returns that view as the dialog content.
 */
package com.draradex.configlib.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.solarmanpro.dialog.BaseFragmentDialog;
import com.draradex.configlib.R;
import com.draradex.configlib.help.PhoneHelper;

public class ConfigFailedTipDialog extends BaseFragmentDialog {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs the base setup first; the lines below read the base class's dialog field and call
        // its cancel setters.
        super.onCreateView(inflater, container, savedInstanceState);


        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);

        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with a null root, so layout params on the layout's root element are not applied
        // from a parent.
        View v = inflater.inflate(R.layout.config_failed_tip_dialog_layout,null);

        final TextView routerTip =(TextView) v.findViewById(R.id.tvRouterTip);
        SpanUtils spanUtils = new SpanUtils(getContext())
                .append(getString(R.string.configlib_config_dialog_21))
                .setFontSize(12, true)
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        RouterTipDialog d = new RouterTipDialog();
                        // Casts getContext() to FragmentActivity, so the host must be one, or this
                        // throws ClassCastException on tap.
                        d.singletonShow(((FragmentActivity) getContext()).getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            // A transparent highlight keeps the TextView from tinting the link
                            // while it is pressed.
                            routerTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.text_blue));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        routerTip.setText(spanUtils.create());
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the link does
        // not react to taps.
        routerTip.setMovementMethod(new LinkMovementMethod());


        ImageButton btnDel = (ImageButton) v.findViewById(R.id.btnDismiss);
        Button btnPhone = (Button)v.findViewById(R.id.btnPhone);


        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the close work even after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneHelper.callPhone((AbstractActivity) getContext(),"400-000-0000");
            }
        });


        return v;
    }

}
