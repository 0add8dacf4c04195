/*
 * Lets the user pick a company account type during registration. startFrom passes the current
 * choice as a Serializable extra, and onCreate builds one row per entry of types and checks the
 * row that equals it. A row tap puts types[position] into the result and closes the screen. Row
 * order and the types array must therefore stay aligned.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.AccountHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Account type picker of the registration. The chosen type goes back under request code 23 as the
 * Serializable "accountType".
 */
public class RegisterAccountTypesActivity extends AbstractActivity {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * The types a company can register as, in list order.
     */
    private final Type.AccountType[] types = {Type.AccountType.PRODUCER, Type.AccountType.DISTRIBUTOR, Type.AccountType.INSTALL};

    public static void startFrom(Activity ctx, Type.AccountType accountType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountType", accountType);
        AppUtil.startActivityForResult_(ctx, RegisterAccountTypesActivity.class, bundle, 23);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs before the content view is set and the views are bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_account_types_activity);
        ButterKnife.bind(this);
        // This may be null when the caller passes no type. No row then matches, and nothing is
        // checked.
        Type.AccountType accountType = (Type.AccountType) getIntent().getSerializableExtra("accountType");
        List<String> names = new ArrayList<>();
        // Names are added in the order of types, so row i shows types[i] and the click handler can
        // index types directly.
        for (Type.AccountType type : types) {
            names.add(AccountHelper.accountTypeToStr(mAppContext, type));
        }
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < types.length; i++) {
            if (types[i] == accountType) {
                // At most one row is checked, since the entries of types are distinct.
                lv.setItemChecked(i, true);
            }
        }
    }

    @OnItemClick(R.id.lv)
    void onItemClicked(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Position comes from the three-row list, so it always indexes within types. For example,
        // row 2 returns INSTALL.
        bundle.putSerializable("accountType", types[position]);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        // Setting the result before finishing is required; a result set after finish would not
        // reach the caller.
        AppUtil.finish_(mPActivity);
    }
}
