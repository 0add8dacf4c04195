/*
 * Wraps the per-state plant counts for the current user in a single nested object, read through
 * plain getters and setters.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * How many of the user's plants are in each state.
 */
public class GetPlantRunInfoRetBean extends BaseRetBean {

    /**
     * Null when the response lacks the nested object, so read its counts only after a check.
     */
    private PlantRunNumEntity plantRunNum;

    public PlantRunNumEntity getPlantRunNum() {
        return plantRunNum;
    }

    public void setPlantRunNum(PlantRunNumEntity plantRunNum) {
        this.plantRunNum = plantRunNum;
    }

    /**
     * Number of plants in all, running normally, with alarms, offline and under construction.
     */
    public static class PlantRunNumEntity {

        /**
         * Each count is an int read as sent. Nothing here ties plantNum to the sum of the other
         * four, and a count the response omits stays 0.
         */
        private int plantNum;
        private int normalNum;
        private int alarmNum;
        private int offlineNum;
        private int buildNum;

        public int getPlantNum() {
            return plantNum;
        }

        public void setPlantNum(int plantNum) {
            this.plantNum = plantNum;
        }

        public int getNormalNum() {
            return normalNum;
        }

        public void setNormalNum(int normalNum) {
            this.normalNum = normalNum;
        }

        public int getAlarmNum() {
            return alarmNum;
        }

        public void setAlarmNum(int alarmNum) {
            this.alarmNum = alarmNum;
        }

        public int getOfflineNum() {
            return offlineNum;
        }

        public void setOfflineNum(int offlineNum) {
            this.offlineNum = offlineNum;
        }

        public int getBuildNum() {
            return buildNum;
        }

        public void setBuildNum(int buildNum) {
            this.buildNum = buildNum;
        }
    }
}
