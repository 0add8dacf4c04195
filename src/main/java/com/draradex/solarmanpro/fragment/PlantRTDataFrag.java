/*
 * Shows a solar plant's real-time data inside PlantMainActivity and fills that activity's header
 * from the same response. Each time the view is created, and on every onUpdate(), it fetches the
 * combined real-time and info result for mPActivity.plantId. The subscriber writes onto the host
 * activity: plant name, status icon, weather, owner, ad images, update time, energy type and
 * delete permission. It also builds data cards in ly through PlantCardManager. After the first
 * successful load that includes plant info, a dialog offers to open the owner-relationship screen;
 * isFirstShow limits it to once per view creation. The last info bean is cached for gotoSwitch(),
 * and an OK result for request code 3 triggers a reload.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.PlantOwnerRelationshipActivity;
import com.draradex.solarmanpro.activity.PlantParamActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.AdImageRequestBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantInfoHelper;
import com.draradex.solarmanpro.help.PlantListHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRtAndInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.manager.PlantCardManager;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

public class PlantRTDataFrag extends AbstractFragment<PlantMainActivity> {
    /**
     * Container into which PlantCardManager places the data cards; bound in onCreateView.
     */
    @BindView(R.id.ly)
    LinearLayout ly;
    /**
     * Created in onCreateView from the host activity; the subscriber needs it when both beans
     * arrive.
     */
    private PlantCardManager mPlantCardManager;


    /**
     * True until showDialog runs. It is reset to true in onCreateView, so a recreated view can
     * show the dialog once more.
     */
    private boolean isFirstShow = true;

    /**
     * Replaced by a fresh list on each response that has a picture field, so stale images are not
     * kept.
     */
    private List<AdImageRequestBean> imageRequestBeans = new ArrayList<>();

    /**
     * Latest plant info from the server, or null before the first response or when the response
     * had none. gotoSwitch() reads it.
     */
    private GetPlantInfoRetBean infoRetBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.plant_rt_data_frag, container, false);
        // Must run before onUpdate(), because the response handler writes into ly.
        ButterKnife.bind(this, rootView);

        mPlantCardManager = new PlantCardManager(mPActivity);

        isFirstShow = true;

        // Starts the first load immediately; the result arrives asynchronously and is applied in
        // onRightReturn.
        onUpdate();
        return rootView;
    }

    @Override
    public void onUpdate() {
        // Calls the base class first, then reloads data and runs the update-notice check through
        // UpdateNoticeUtil.
        super.onUpdate();

        updateRtData();

        UpdateNoticeUtil updateNoticeUtil = new UpdateNoticeUtil();
        updateNoticeUtil.initUpdate(mPActivity);
    }

    private void updateRtData() {
        // Requests real-time data and plant details together for the activity's plantId. The
        // subscriber is given the activity's scrollView, and only onRightReturn is overridden
        // here.
        mPActivity.plantService.getPlantRTAndDetail(mPActivity.plantId,1).subscribe(new CommonSubscriber<GetPlantRtAndInfoRetBean>(mPActivity.scrollView) {
            @Override
            protected void onRightReturn(GetPlantRtAndInfoRetBean ret) {

                GetPlantRTDataRetBean rtBean = ret.getPlantRtBean();
                GetPlantInfoRetBean infoBean = ret.getPlantInfoBean();
                // Cached even when null, so gotoSwitch() stays disabled until a response actually
                // carries info.
                infoRetBean = ret.getPlantInfoBean();

                if(infoBean!=null){
                    // Sets the installation type before the cards are built further down, because
                    // managePlantCard reads it from the activity.
                    mPActivity.plantInstallationType = PlantInfoHelper.parseInstall(infoBean.getPlant().getGridType());

                    mPActivity.tvName.setText(infoBean.getPlant().getName());

                    Type.PlantStatus plantStatus = PlantListHelper.parsePlantStatus(infoBean.getPlant().getStatus());

                    // The activity's status text is shown only for the ALARM status and hidden for
                    // every other status.
                    if(plantStatus== Type.PlantStatus.ALARM)
                        mPActivity.tvStatus.setVisibility(View.VISIBLE);
                    else
                        mPActivity.tvStatus.setVisibility(View.GONE);

                    // Puts the status icon at the start (left) of the name text, with no top,
                    // right or bottom drawables.
                    mPActivity.tvName.setCompoundDrawablesWithIntrinsicBounds(PlantListHelper.parsePlantStatusDrawableRes(plantStatus), 0, 0, 0);

                }

                if (rtBean != null) {
                    mPActivity.updateWeather(rtBean.getPlantWeather());

                    mPActivity.tvOwnerName.setText(rtBean.getUser().getNickName());

                    // An empty pic field leaves the previous ad list and the activity's ads
                    // untouched.
                    if (!TextUtils.isEmpty(rtBean.getPic())) {
                        imageRequestBeans = new ArrayList<>();

                        // A parse failure yields null, and every slot check below then fails,
                        // leaving an empty list.
                        PicRetBean picRetBean = JsonUtil.parseObject(rtBean.getPic(), PicRetBean.class,false,false);
                        // Slots 1 to 5 are checked in order. Each valid name is appended to
                        // rtBean.getPath() by plain string concatenation. For example, path "p/"
                        // with pic_1 "a.jpg" gives "p/a.jpg", so any separator must already be in
                        // the path.
                        if (picRetBean!=null&&StringUtil.isStringValueValid(picRetBean.getPic_1())) {
                            AdImageRequestBean requestBean = new AdImageRequestBean(rtBean.getPath() + picRetBean.getPic_1(), "");
                            imageRequestBeans.add(requestBean);
                        }
                        if (picRetBean!=null&&StringUtil.isStringValueValid(picRetBean.getPic_2())) {
                            AdImageRequestBean requestBean = new AdImageRequestBean(rtBean.getPath() + picRetBean.getPic_2(), "");
                            imageRequestBeans.add(requestBean);
                        }
                        if (picRetBean!=null&&StringUtil.isStringValueValid(picRetBean.getPic_3())) {
                            AdImageRequestBean requestBean = new AdImageRequestBean(rtBean.getPath() + picRetBean.getPic_3(), "");
                            imageRequestBeans.add(requestBean);
                        }
                        if (picRetBean!=null&&StringUtil.isStringValueValid(picRetBean.getPic_4())) {
                            AdImageRequestBean requestBean = new AdImageRequestBean(rtBean.getPath() + picRetBean.getPic_4(), "");
                            imageRequestBeans.add(requestBean);
                        }
                        if (picRetBean!=null&&StringUtil.isStringValueValid(picRetBean.getPic_5())) {
                            AdImageRequestBean requestBean = new AdImageRequestBean(rtBean.getPath() + picRetBean.getPic_5(), "");
                            imageRequestBeans.add(requestBean);
                        }
                        // Sends the list, which may be empty, only while the fragment is still
                        // attached.
                        if (imageRequestBeans!=null&&!isDetached()) {
                            mPActivity.updateAd(imageRequestBeans);
                        }

                    }

                    mPActivity.setEnergyType(rtBean.getEnergyType());
                    mPActivity.setIsCanDeletePlant(rtBean.getRole());
                }

                // Timezone and cards need both beans. The timezone is stored first, because the
                // update-time text is computed with it.
                if (infoBean != null&&rtBean!=null) {
                    mPActivity.timezone = infoBean.getTimezone();
                    String time = PlantInfoHelper.caculateUpdateTime(rtBean.getPlantData().getUpdateTime(), mPActivity.timezone);
                    // A null result from caculateUpdateTime selects the fixed plantrtdatafrag_1
                    // text; otherwise the time fills the plantrtdatafrag_2 format.
                    if (time == null) {
                        mPActivity.tvUpdateStatus.setText(mAppContext.getString(R.string.plantrtdatafrag_1));
                    } else {
                        mPActivity.tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.plantrtdatafrag_2), time));
                    }

                    mPlantCardManager.managePlantCard(ly,rtBean,mPActivity.plantInstallationType);
                }

                // Shows the dialog only on the first qualifying load, and only while the fragment
                // is attached and the activity reports it is created.
                if (infoBean!=null&&!isDetached()&&mPActivity!=null&& mPActivity.isCreated()&&isFirstShow){
                    showDialog(infoBean);
                }
            }
        });
    }


    private void showDialog(GetPlantInfoRetBean infoRetBean) {
        // Cleared before the dialog is built, so a later reload never shows a second dialog for
        // this view.
        isFirstShow = false;

        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.plant_main_dialog_1))
                .setNegativeButton(mAppContext.getString(R.string.plant_main_dialog_2), new DialogInterface.OnClickListener() {
                    // The negative button does nothing beyond what the dialog itself does on a
                    // button press.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.plant_main_dialog_3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Passes this fragment, so the started screen's result can return to
                        // onActivityResult below.
                        PlantOwnerRelationshipActivity.startFrom(mPActivity, PlantRTDataFrag.this, infoRetBean);
                    }
                }).create().show();
    }

    /**
     * Does nothing until a response with plant info has arrived; afterwards it opens
     * PlantParamActivity with the cached info.
     */
    public void gotoSwitch() {

        if(infoRetBean!=null) {
            PlantParamActivity.startFrom(mPActivity,this,infoRetBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:  // 返回后 刷新电站数据

                    updateRtData();
                    break;
                default:
                    break;
            }
        }
    }

}
