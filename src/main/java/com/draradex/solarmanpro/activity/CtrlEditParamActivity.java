/*
 * Edit screen for one numeric control parameter, started through startActivityForResult_ with 14.
 * onCreate reads the label and limits from the extras, shows the allowed range and restricts
 * keyboard input. onConfirm parses the text, checks it against the same limits and returns it as
 * an int or float extra. A nonzero maxInt selects integer mode; otherwise a nonzero maxFloat
 * selects float mode. With both zero, no range is shown and confirming does nothing.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class CtrlEditParamActivity extends AbstractActivity {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.tv_1)
    SubTextView tv_1;

    private int maxInt;
    private int minInt;
    private float maxFloat;
    private float minFloat;
    private String desc;
    private int scale;

    public static void startFrom(Activity ctx, Bundle bundle) {
        Class<CtrlEditParamActivity> c = CtrlEditParamActivity.class;
        AppUtil.startActivityForResult_(ctx, c, bundle, 14);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrl_edit_param_activity);
        ButterKnife.bind(this);

        // Missing int or float extras read as 0, so a parameter only gets a mode when its maximum
        // is nonzero.
        Bundle bundle = getIntent().getExtras();
        desc = bundle.getString("desc");
        maxInt = bundle.getInt("maxInt");
        minInt = bundle.getInt("minInt");
        scale = bundle.getInt("scale");
        maxFloat = bundle.getFloat("maxFloat");
        minFloat = bundle.getFloat("minFloat");

        // The description doubles as the toolbar title and the field hint.
        toolbar.setMidText(desc);
        et.setHint(desc);

        if (maxInt != 0 || maxInt != 0) {
            tv_1.setText(String.format(mAppContext.getResources().getString(R.string.ctrleditparamactivity_1), minInt, maxInt));

            // Allows digits and minus only, so negative limits can be entered.
            et.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    char[] data = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '-'};
                    return data;
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_NUMBER;
                }
            });

        } else if (maxFloat != 0 || maxFloat != 0) {
            tv_1.setText(String.format(mAppContext.getResources().getString(R.string.ctrleditparamactivity_2), minFloat, maxFloat));

            et.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    // Float mode also accepts a decimal point.
                    char[] data = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.', '-'};
                    return data;
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_NUMBER;
                }
            });
        }
    }

    @OnClick(R.id.btn_1)
    void onConfirm() {
        // Blank or whitespace-only input is ignored, with no message.
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            int valueInt = 0;
            float valueFloat = 0.0f;

            Intent intent = new Intent();
            if (maxInt != 0 || maxInt != 0) {
                // Inputs like "-" or "1-2" pass the key listener but are not numbers
                try {
                    valueInt = Integer.parseInt(et.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getResources().getString(R.string.ctrleditparamactivity_3), -1);
                    return;
                }
                // Bounds are inclusive: with minInt 0 and maxInt 100, "100" is accepted, while
                // "101" shows the error toast and keeps the screen open.
                if (valueInt < minInt || valueInt > maxInt) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getResources().getString(R.string.ctrleditparamactivity_3), -1);
                    return;
                }

                // The caller reads "value" according to "type", which is "int" here and "float" in
                // the branch below.
                intent.putExtra("value", valueInt);
                intent.putExtra("type", "int");

            } else if (maxFloat != 0 || maxFloat != 0) {
                try {
                    valueFloat = Float.parseFloat(et.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getResources().getString(R.string.ctrleditparamactivity_4), -1);
                    return;
                }
                // The same inclusive check applies to floats; for example, limits 0.5 to 2.0
                // accept "2" and reject "2.1".
                if (valueFloat < minFloat || valueFloat > maxFloat) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getResources().getString(R.string.ctrleditparamactivity_4), -1);
                    return;
                }

                intent.putExtra("value", valueFloat);
                intent.putExtra("type", "float");

            } else {
                // With neither limit set, the screen stays open and no result is returned.
                return;
            }

            // RESULT_OK is set before finishing, so the caller receives the intent in its result
            // callback.
            setResult(Activity.RESULT_OK, intent);
            AppUtil.finish_(this, 0, com.draradex.configlib.R.anim.activity_close_out_to_botttom);
        }
    }

    @Override
    public void onBackKey() {
        // Back leaves with RESULT_CANCELED and no data, using the same close animation as confirm.
        setResult(Activity.RESULT_CANCELED);
        AppUtil.finish_(this, 0, com.draradex.configlib.R.anim.activity_close_out_to_botttom);
    }
}
