/*
 * Lets the user pick a temperature unit from a checkable list. Entries come from the temp_unit_set
 * string array, and the row whose index is stored under TEMP_UNIT (default 0) starts checked.
 * Tapping a row that ends up checked stores its position and closes the screen, and the back
 * button closes it without saving. The stored value is a list index, so the order of the string
 * array decides what each number means.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class TempUnitSetActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;

    private String[] tempUnitStrs;

    /**
     * Always supplies a title, so initView finds the extras bundle it reads from.
     */
    public static void startFrom(Activity activity, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        AppUtil.startActivity_(activity, TempUnitSetActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkable_lv_activity);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        // A missing title becomes "" before StringUtil.formatStr formats it.
        String title = extras.getString("title", "");
        tvTitle.setText(StringUtil.formatStr(title));

        tempUnitStrs = getResources().getStringArray(R.array.temp_unit_set);
        lv.setAdapter(new ArrayAdapter<>(this, R.layout.checkable_lv_item_view, tempUnitStrs));
        // With no saved preference, index 0, the first unit, starts checked.
        lv.setItemChecked(SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0), true);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Saves only when the tapped row is checked after the tap; for example, tapping
                // the second row stores 1.
                if (lv.isItemChecked(position)) {
                    SharedPrefUtil.putInt(mAppContext, SharedPreKey.TEMP_UNIT, position);
                    AppUtil.finish_(mPActivity);
                }

            }
        });


    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
