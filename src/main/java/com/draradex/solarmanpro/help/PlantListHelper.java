/*
 * Maps plant status between three forms used by the plant list: the spinner item chosen as a
 * filter, the integer status code from the server, and the status icon resource. Unmatched spinner
 * ids and unmatched codes both become NONE.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.constant.Type.PlantStatus;
import com.draradex.trannergypro.R;

/**
 * Function: 包含辅助处理电站列表逻辑的辅助类
 */
public class PlantListHelper {

    /**
     * 根据Spinner选择的Item的id解析出所对应的电站状态
     *
     * @param checkId
     * @return
     */
    public static PlantStatus parsePlantStatusWithSpinnerItemId(int checkId) {
        PlantStatus status;
        // Any id other than item1 to item5 gives NONE, which has no icon in
        // parsePlantStatusDrawableRes.
        switch (checkId) {
            case R.id.item1:
                status = PlantStatus.ALL;
                break;
            case R.id.item2:
                status = PlantStatus.NORMAL;
                break;
            case R.id.item3:
                status = PlantStatus.ALARM;
                break;
            case R.id.item4:
                status = PlantStatus.OFF_LINE;
                break;
            case R.id.item5:
                status = PlantStatus.NO_DEVCIE_CONNECTED;
                break;
            default:
                status = PlantStatus.NONE;
                break;
        }
        return status;
    }

    /**
     * 解析电站的状态
     *
     * @param status 服务器返回结果里的电站状态码
     * @return 解析后的状态
     */
    public static PlantStatus parsePlantStatus(int status) {
        PlantStatus plantStatus;
        // A code matching no constant's toStatus() becomes NONE; constants are tried in the order
        // written, so ALL is tested first.
        if (status == PlantStatus.ALL.toStatus()) {
            plantStatus = PlantStatus.ALL;
        } else if (status == PlantStatus.ALARM.toStatus()) {
            plantStatus = PlantStatus.ALARM;
        } else if (status == PlantStatus.NO_DEVCIE_CONNECTED.toStatus()) {
            plantStatus = PlantStatus.NO_DEVCIE_CONNECTED;
        } else if (status == PlantStatus.OFF_LINE.toStatus()) {
            plantStatus = PlantStatus.OFF_LINE;
        } else if (status == PlantStatus.NORMAL.toStatus()) {
            plantStatus = PlantStatus.NORMAL;
        } else {
            plantStatus = PlantStatus.NONE;
        }
        return plantStatus;
    }


    /**
     * 根据电站状态类型，解析出其图标所对应的资源id
     *
     * @param status
     * @return
     */
    public static int parsePlantStatusDrawableRes(PlantStatus status) {
        // -1 is returned for NONE or any status without a case, so callers must check for it
        // before using the value as a drawable id; ALL and NORMAL share ic_normal.
        int id = -1;
        switch (status) {
            case OFF_LINE:
                id = R.drawable.ic_offline;
                break;
            case ALARM:
                id = R.drawable.ic_alert;
                break;
            case NO_DEVCIE_CONNECTED:
                id = R.drawable.ic_building;
                break;
            case NORMAL:
                id = R.drawable.ic_normal;
                break;
            case ALL:
                id = R.drawable.ic_normal;
                break;
        }
        return id;
    }
}
