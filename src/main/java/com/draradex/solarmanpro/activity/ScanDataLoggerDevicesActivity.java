/*
 * Shows the devices under one data logger as a pull-to-refresh list and, outside tourist mode,
 * opens an inverter's detail screen when a row is tapped. startFrom puts the device list into the
 * intent under "devices", and onCreate reads it back under the same key and hands its items to
 * Adapter. Adapter inflates one LvItem per row. LvItem.updateUi turns each device's JSON data into
 * styled name, grid status and status lines. Tourist mode both disables the list and gives rows a
 * plain white background instead of the arrow selector, so rows never look tappable when they are
 * not.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.bean.InverterEntity;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.List;

public class ScanDataLoggerDevicesActivity extends AbstractActivity {
  @BindView(R.id.lvDevice)
  PullToRefreshListView lvDevice;
  private GetCollectorDeviceListRetBean devices;
  private Adapter adapter;

  /**
   * The "devices" key must match the one onCreate reads.
   */
  public static void startFrom(Activity ctx, GetCollectorDeviceListRetBean devices) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("devices", devices);
    AppUtil.startActivity_(ctx, ScanDataLoggerDevicesActivity.class, bundle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    devices = getIntent().getParcelableExtra("devices");

    // The layout has to be set before ButterKnife.bind, which looks up lvDevice in it. The adapter
    // is attached before its data so the list is already wired when the data arrives.
    setContentView(R.layout.scandatalogger_devices_activity);
    ButterKnife.bind(this);
    adapter = new Adapter(this);

    lvDevice.setAdapter(adapter);
    adapter.setDatas(devices.getList());

    // In tourist mode the list is disabled and has no item listener, so rows cannot open details.
    if (!AuthorizationUtil.isTouristModel()) {
      lvDevice.setEnabled(true);
      lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The pull-to-refresh list counts its header as position 0.
          GetCollectorDeviceListRetBean.ListBean bean =
              (GetCollectorDeviceListRetBean.ListBean) adapter.getItem(position - 1);
          InverterDetailNewActivity.startFrom(mPActivity, bean.getDeviceId(),
              bean.getName());
        }
      });
    } else {
      lvDevice.setEnabled(false);
    }
  }

  static class Adapter
      extends AbsSingleTypeLvAdapter<GetCollectorDeviceListRetBean.ListBean, ScanDataLoggerDevicesActivity> {
    public Adapter(Activity mPActivity) {
      super(mPActivity, LvItem.class, R.layout.scan_datalogger_device_lv_item);
    }
  }

  static class LvItem
      extends AbsLvItemView<GetCollectorDeviceListRetBean.ListBean, ScanDataLoggerDevicesActivity> {
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvGridStatus)
    SubTextView tvGridStatus;
    @BindView(R.id.tvStatus)
    SubTextView tvStatus;

    public LvItem(Context context, int layoutResId) {
      super(context, layoutResId);
    }

    @Override
    public void updateUi(int pos, List<? extends GetCollectorDeviceListRetBean.ListBean> data) {
      super.updateUi(pos, data);

      String inverterSats = mAppContext.getString(R.string.scandataloggerdevicesactivity_1);

      // The status icon comes from getState() read as an int, and the serial number follows it in
      // bold.
      SpanUtils spanUtils = new SpanUtils(mPActivity).append(inverterSats)
          .setFontSize(12, true)
          .setForegroundColor(mAppContext.getResources().getColor(com.draradex.commonwidget.R.color.text_gray))
          .appendImage(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(entity.getState())))
          .append(mAppContext.getString(R.string.scandataloggerdevicesactivity_2) + entity.getSn())
          .setBold();
      tvName.setText(spanUtils.create());

      String gridStatus;
      // Grid status needs only non-empty data. The data is parsed as an InverterEntity and mapped
      // to a status and then to text.
      if (!TextUtils.isEmpty(entity.getData())) {
        InverterEntity inverterEntity =
            JsonUtil.parseObject(entity.getData(), InverterEntity.class, false, false);
        Type.GridStatus gridStatus_ = DeviceUtil.parseInverterStatus(inverterEntity);
        gridStatus = DeviceUtil.inverterGridStatusToString(gridStatus_);
      } else {
        gridStatus = "--";
      }

      spanUtils = new SpanUtils(mPActivity).append(
          mAppContext.getString(R.string.scandataloggerdevicesactivity_3))
          .setFontSize(12, true)
          .setForegroundColor(mAppContext.getResources()
              .getColor(com.draradex.commonwidget.R.color.text_gray))
          .append(gridStatus)
          .setBold();
      tvGridStatus.setText(spanUtils.create());
      String status;

      // The detailed status needs both a serial number and data. For example, with sn "" and data
      // present, the grid line still shows a value but this line shows "--".
      if (!TextUtils.isEmpty(entity.getSn()) && !TextUtils.isEmpty(entity.getData())) {
        InverterEntity inverterEntity =
            JsonUtil.parseObject(entity.getData(), InverterEntity.class, false, false);

        // A JSON string that does not parse into an entity, or an entity with an empty
        // inverterStatus, also yields "--".
        if (inverterEntity == null) {
          status = "--";
        } else {
          if (TextUtils.isEmpty(inverterEntity.getInverterStatus())) {
            status = "--";
          } else {
            int statusCode = StringUtil.getIntValue(inverterEntity.getInverterStatus());
            status = DeviceUtil.getInverterDetailedStatusStr(statusCode);
          }
        }
      } else {
        status = "--";
      }

      spanUtils = new SpanUtils(mPActivity).append(
          mAppContext.getString(R.string.scandataloggerdevicesactivity_4))
          .setFontSize(12, true)
          .setForegroundColor(mAppContext.getResources()
              .getColor(com.draradex.commonwidget.R.color.text_gray))
          .append(status)
          .setBold();
      tvStatus.setText(spanUtils.create());

      // The background follows the same tourist check as the click listener in onCreate.
      if (AuthorizationUtil.isTouristModel()) {
        lyRoot.setBackgroundResource(com.draradex.rxwidget.R.color.white);
      } else {
        lyRoot.setBackgroundResource(R.drawable.selector_ly_white_with_gray_arrow);
      }
    }
  }
}
