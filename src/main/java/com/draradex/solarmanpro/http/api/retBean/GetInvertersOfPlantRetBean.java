package com.draradex.solarmanpro.http.api.retBean;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.NumStrParseUtil;

import java.util.List;

/**
 * One page of the inverters of a plant.
 */
public class GetInvertersOfPlantRetBean extends BaseRetBean {

    private List<DeviceCenterWapperEntity> deviceCenterWapper;

    public List<DeviceCenterWapperEntity> getDeviceCenterWapper() {
        return deviceCenterWapper;
    }

    public void setDeviceCenterWapper(List<DeviceCenterWapperEntity> deviceCenterWapper) {
        this.deviceCenterWapper = deviceCenterWapper;
    }

    /**
     * One inverter of the plant (row type 0): ids, name, state code and its latest data as a JSON
     * object keyed by parameter key. power is not part of the reply: PlantServiceImpl sets it from data.
     */
    public static class DeviceCenterWapperEntity extends AdapterMultiTypeDataBean {

        private String deviceId;
        private String deviceName;
        private String sn;
        private int deviceState;
        private String data;
        private NumStrParseUtil.FloatV power;

        public DeviceCenterWapperEntity() {
            super(0);
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(int deviceState) {
            this.deviceState = deviceState;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public NumStrParseUtil.FloatV getPower() {
            return power;
        }

        @JSONField(deserialize = false)
        public void setPower(NumStrParseUtil.FloatV power) {
            this.power = power;
        }
    }
}
