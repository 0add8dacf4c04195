/*
 * Carries one page of the plant list as the server returns it: a list of per-plant entries plus
 * one picture base url shared by all of them. Each entry is a list row of type 1. Its text fields
 * are handed back as stored. Its three numeric readings are kept as raw strings and turned into
 * NumStrParseUtil.FloatV only when their getters are called, so parsing happens on every read
 * rather than once at load time.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.NumStrParseUtil;

import java.util.List;

/**
 * One page of the user's plants; path is the base url of their pictures.
 */
public class GetPlantListRetBean extends BaseRetBean {

    /**
     * If the response has no such key the field stays null, so callers check it before iterating.
     */
    private List<PlantListWapperEntity> plantListWapper;
    /**
     * Shared by every entry of the page: the picture files named in an entry's pic JSON are
     * located relative to this base.
     */
    private String path;

    public List<PlantListWapperEntity> getPlantListWapper() {
        return plantListWapper;
    }

    public void setPlantListWapper(List<PlantListWapperEntity> plantListWapper) {
        this.plantListWapper = plantListWapper;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * One plant of the list (row type 1 in the search lists). pic is a PicRetBean JSON string,
     * updateTime GMT (yyyy-MM-dd HH:mm:ss), status the plant status code, role the user's role on it.
     * curPower (W), energyToday (kWh) and power (installed capacity, kWp) arrive as strings and are
     * read as NumStrParseUtil.FloatV.
     */
    public static class PlantListWapperEntity extends AdapterMultiTypeDataBean {

        /**
         * plantId is a long, so ids beyond the int range survive; lat and lon stay text and are
         * never converted here.
         */
        private long plantId;
        private String name;
        private String address;
        private String phone;
        private String lat;
        private String lon;
        private String pic;
        /**
         * status is an int, so a response that omits it leaves 0, which reads the same as a real
         * status code 0.
         */
        private int status;
        private String role;
        private String updateTime;
        private String curPower;
        private String energyToday;
        private String power;

        /**
         * Sets the row type to 1 through the base class, so every entry built with this
         * constructor carries type 1 for the multi-type adapter.
         */
        public PlantListWapperEntity() {
            super(1);
        }

        public long getPlantId() {
            return plantId;
        }

        public void setPlantId(long plantId) {
            this.plantId = plantId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * These three setters store the server text untouched and only the matching getters below
         * convert it, so the getter and setter of one property have different types.
         */
        public void setCurPower(String curPower) {
            this.curPower = curPower;
        }

        public void setEnergyToday(String energyToday) {
            this.energyToday = energyToday;
        }

        public void setPower(String power) {
            this.power = power;
        }

        /**
         * Parses curPower again on each call. For example, a stored "1520" comes back as a FloatV
         * for 1520 W, and replacing the string with the setter changes what the next call returns.
         */
        public NumStrParseUtil.FloatV getCurPower() {
            return NumStrParseUtil.parseFloat(curPower);
        }

        public NumStrParseUtil.FloatV getEnergyToday() {
            return NumStrParseUtil.parseFloat(energyToday);
        }

        public NumStrParseUtil.FloatV getPower() {
            return NumStrParseUtil.parseFloat(power);
        }
    }
}
