/*
 * Fetches the time zone list from the server, shows it as single-choice rows with the caller's
 * zone pre-checked, and returns the tapped zone. onCreate reads the extras, sends row taps to
 * onChoose and calls doGet. doGet fills timezones and the adapter's names in the same order, so a
 * list position indexes both. onChoose either returns at once or first saves the zone to the
 * plant, and handRet then builds the result intent and finishes the activity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTimezoneRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Time zone picker. The chosen zone goes back under request code 2 as "timezoneId", "ret" (the
 * name shown in the app's language), "timezoneStrZh" and "timezoneStrEn". Started for a plant, it
 * first saves the zone on the server.
 */
public class TimeZoneActivity extends AbstractActivity {

    @BindView(com.draradex.configlib.R.id.subtoolbar)
    SubToolbar subtoolbar;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * 0 when picking for a registration; the plant whose zone is saved otherwise.
     */
    private long plantId;
    /**
     * Holds -1 when the intent carries no timezoneId, so no row is pre-checked unless some zone's
     * id is -1.
     */
    private int timezoneId;
    /**
     * Always in the same order as the adapter's names, so a clicked position maps straight into
     * it.
     */
    private List<GetTimezoneRetBean.ListEntity> timezones = new ArrayList<>();

    public static void startFrom(Activity ctx, int timezoneId) {
        Bundle bundle = new Bundle();
        bundle.putInt("timezoneId", timezoneId);
        AppUtil.startActivityForResult_(ctx, TimeZoneActivity.class, bundle, 2);
    }

    /**
     * plantId is stored as a long, matching the getLongExtra read in onCreate.
     */
    public static void startFrom(Activity ctx, Fragment fragment, int plantId, int timezoneId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putInt("timezoneId", timezoneId);
        AppUtil.startActivityForResult_(ctx, fragment, TimeZoneActivity.class, bundle, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_zone_activity);
        ButterKnife.bind(this);
        plantId = getIntent().getLongExtra("plantId", 0);
        timezoneId = getIntent().getIntExtra("timezoneId", -1);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This plain ListView has no header row, so position needs no offset.
                onChoose(timezones.get(position));
            }
        });
        doGet();
    }

    private void doGet() {
        new CommonServiceImpl(mPActivity).getTimezone().subscribe(new CommonSubscriber<GetTimezoneRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetTimezoneRetBean ret) {
                // Cleared first, so a reply replaces rather than appends.
                timezones.clear();
                List<String> names = new ArrayList<>();
                // For example, with zones [A id 3, B id 5] and timezoneId 5, checked takes
                // timezones.size() (1) just before B is added, which makes row 1 the checked row.
                int checked = -1;
                // A null reply or list leaves an empty adapter with nothing checked.
                if (ret != null && ret.getList() != null) {
                    for (GetTimezoneRetBean.ListEntity entity : ret.getList()) {
                        if (entity.getId() == timezoneId) {
                            checked = timezones.size();
                        }
                        timezones.add(entity);
                        names.add(getName(entity));
                    }
                }
                lv.setAdapter(new ArrayAdapter<>(mPActivity, android.R.layout.simple_list_item_single_choice, names));
                if (checked >= 0) {
                    lv.setItemChecked(checked, true);
                    // Scrolls the checked zone into view when it lies far down the list.
                    lv.setSelection(checked);
                }
            }
        });
    }

    /**
     * Language 1 shows the Chinese name, every other language the English one.
     */
    private String getName(GetTimezoneRetBean.ListEntity entity) {
        return AppUtil.getLanInt(mAppContext) == 1 ? entity.getDisplayName() : entity.getDisplayNameEn();
    }

    private void onChoose(final GetTimezoneRetBean.ListEntity entity) {
        final int id = entity.getId();
        // A plantId of 0 or below means no plant. The choice goes straight back without a server
        // call.
        if (plantId <= 0) {
            handRet(entity, id);
            return;
        }
        UserBean userBean = UserDao.getInStance().getUserBean();
        UpdatePlantAreaRetBean r = new UpdatePlantAreaRetBean();
        r.setPlantId(plantId + "");
        // The uid sent is "0" when no user is stored.
        r.setUid(userBean == null ? 0 + "" : userBean.getUid() + "");
        r.setTimezoneId(id + "");
        // handRet is called only from onRightReturn, so if the save does not succeed the screen
        // stays open for another pick.
        new PlantServiceImpl(mPActivity).updatePlantInfo(r).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.timezoneactivity_2), -1);
                handRet(entity, id);
            }
        });
    }

    private void handRet(GetTimezoneRetBean.ListEntity entity, int id) {
        Intent intent = new Intent();
        intent.putExtra("timezoneId", id);
        // "ret" follows the app's language at the moment of the tap. Both language variants are
        // sent as well.
        intent.putExtra("ret", getName(entity));
        intent.putExtra("timezoneStrZh", entity.getDisplayName());
        intent.putExtra("timezoneStrEn", entity.getDisplayNameEn());
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }
}
