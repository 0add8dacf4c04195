/*
 * Fragment that shows the data logger attached to the inverter in its parent activity: its status
 * icon, serial number and name. Each update takes the logger bean from the activity and fills the
 * views bound in onCreateView. Tapping the detail icon opens the collector detail screen with the
 * values from that same bean.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.InverterDetailActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class InverterAttributeFragment extends AbstractFragment<InverterDetailActivity>{


    /**
     * Cached by onUpdate so that the click handler uses the data last shown. It stays null until
     * an update finds a logger.
     */
    private GetInverterDetailRetBean.DataloggerWapperBean dataloggerWapperBean;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvSn)
    SubTextView tvSn;
    @BindView(R.id.tvName)
    SubTextView tvName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inverter_attrbute_fragment, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        dataloggerWapperBean = mPActivity.getDataloggerWapperBean();
        if(dataloggerWapperBean !=null){
            ivStatus.setImageResource(DeviceUtil.getCollectorStatusIcon(StringUtil.getIntValue(dataloggerWapperBean.getState())));
            tvSn.setText(StringUtil.formatStr(dataloggerWapperBean.getDataloggerSn()));
            // Once the fragment is detached, the name is not set, but the icon and serial number
            // are still updated.
            if(!isDetached()){
                tvName.setText(StringUtil.formatStr(dataloggerWapperBean.getDataloggerName(),mAppContext.getResources().getString(R.string.device_logger)));
            }
        }
    }

    @OnClick( R.id.ivDetail)
    void toCollector() {
        // Does nothing until an update has supplied a logger.
        if(dataloggerWapperBean !=null){
            CollectorDetailActivity.startFrom(mPActivity,mPActivity.getCompanyId(),dataloggerWapperBean.getDataloggerSn(),dataloggerWapperBean.getDataloggerName(),dataloggerWapperBean.getState());
        }
    }
}
