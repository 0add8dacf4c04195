/*
 * Lists the user's plants in a pull-to-refresh list so one can be chosen before a data logger is
 * added. Tapping a row opens ScanDataLoggerActivity with that plant's id, and the right-hand
 * action opens plant search for the same purpose. Pulling down reloads from page 1, pulling up
 * appends the next page, and pageIndex moves on only after a successful response. The path from
 * each response is kept in a public field, and every row puts it in front of its picture name to
 * build the thumbnail address.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.List;

/**
 * 配网 配网地址之前先 需要选择 站
 */
public class ChoosePlantWhenAddLoggerActivity extends AbstractActivity {

    /**
     * No extras are needed; the screen loads its own data.
     */
    public static void startFrom(Activity ctx) {
        Class<ChoosePlantWhenAddLoggerActivity> cls = ChoosePlantWhenAddLoggerActivity.class;
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, cls, bundle);
    }

    @BindView(R.id.lv)
    PullToRefreshListView lv;
    private Adapter adapter;
    private PlantServiceImpl plantService;
    /**
     * Number of the next page to request; it is reset to 1 by a pull-down and increased after each
     * success.
     */
    private int pageIndex = 1;
    /**
     * Base path from the latest list response; each LvItem puts it in front of a picture name.
     */
    public String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.choose_plant_when_add_logger_activity);
        ButterKnife.bind(this);
        plantService = new PlantServiceImpl(mPActivity);
        adapter = new Adapter(this);
        // Shown by the inner ListView whenever the adapter has no rows.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        emptyView.updateTv(mAppContext.getString(R.string.chooseplantwhenaddloggeractivity_1));
        lv.getRefreshableView().setEmptyView(emptyView);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // the pull-to-refresh header takes list position 0
                ScanDataLoggerActivity.startAddDeviceAdd(mPActivity,
                        ((GetPlantListRetBean.PlantListWapperEntity) adapter.getItem(pos - 1)).getPlantId());
            }
        });
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                updateLv();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateLv();
            }
        });
        // Starts the list in the refreshing state on open, so the user sees loading before the
        // first page arrives.
        lv.setRefreshing();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        SearchPlantActivity.startTo(this, SearchPlantActivity.ToWhat.ADD_LOGGER);
    }

    private void updateLv() {
        // Failed requests leave pageIndex unchanged, so the next pull asks for the same page
        // again.
        plantService.getPlantList(-1, null, pageIndex, false).subscribe(new CommonSubscriber<GetPlantListRetBean>(lv) {
            @Override
            protected void onRightReturn(GetPlantListRetBean ret) {
                path = ret.getPath();
                // Appends when data exists and the page is past 1, and otherwise replaces: after
                // the first load pageIndex is 2, a pull-up appends page 2 and moves it to 3, and a
                // pull-down sets it to 1 and replaces the list.
                if (adapter.getDatas() != null && pageIndex != 1) {
                    List<GetPlantListRetBean.PlantListWapperEntity> data = adapter.getDatas();
                    data.addAll(ret.getPlantListWapper());
                    adapter.setDatas(data);
                } else {
                    adapter.setDatas(ret.getPlantListWapper());
                }
                pageIndex++;
            }
        });
    }

    /**
     * Builds each row as an LvItem from the choose_plant_lv_item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetPlantListRetBean.PlantListWapperEntity, ChoosePlantWhenAddLoggerActivity> {

        public Adapter(Activity mPActivity) {
            super(mPActivity, LvItem.class, R.layout.choose_plant_lv_item);
        }
    }

    /**
     * One plant row, showing the plant's name, address and thumbnail.
     */
    static class LvItem extends AbsLvItemView<GetPlantListRetBean.PlantListWapperEntity, ChoosePlantWhenAddLoggerActivity> {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;
        @BindView(R.id.btnNav)
        SubImageButton btnNav;
        @BindView(R.id.btnPhone)
        SubImageButton btnPhone;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetPlantListRetBean.PlantListWapperEntity> data) {
            super.updateUi(pos, data);
            tvName.setText(entity.getName());
            tvAddr.setText(entity.getAddress());
            // The default picture is set on every update and replaced only when the pic JSON
            // parses and has a non-empty pic_1.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            if (!TextUtils.isEmpty(entity.getPic())) {
                PicRetBean picRetBean = JsonUtil.parseObject(entity.getPic(), PicRetBean.class, false, false);
                if (picRetBean != null && !TextUtils.isEmpty(picRetBean.getPic_1())) {
                    // The address is the list path followed by pic_1; for example, path "p/" and
                    // pic_1 "a.jpg" give "p/a.jpg".
                    LoadImageUtil.loadStationPicThumb(mPActivity.path + picRetBean.getPic_1(), R.drawable.ic_stationpic_defalut_rect, iv);
                }
            }
            // The navigation and phone buttons are always hidden on this screen.
            btnNav.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
        }
    }
}
