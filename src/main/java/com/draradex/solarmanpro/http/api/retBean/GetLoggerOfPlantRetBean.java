/*
 * Holds one page of a plant's data loggers for a list that mixes row kinds. Each logger is tagged
 * with a row type by its constructor and carries a nested object with three device counts, all
 * plain ints.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * One page of the data loggers of a plant.
 */
public class GetLoggerOfPlantRetBean extends BaseRetBean {

    /**
     * Null until the reply or the setter fills it; an empty list means the plant has no loggers on
     * this page.
     */
    private List<DataloggerCenterWapperEntity> dataloggerCenterWapper;

    public List<DataloggerCenterWapperEntity> getDataloggerCenterWapper() {
        return dataloggerCenterWapper;
    }

    public void setDataloggerCenterWapper(List<DataloggerCenterWapperEntity> dataloggerCenterWapper) {
        this.dataloggerCenterWapper = dataloggerCenterWapper;
    }

    /**
     * One data logger of the plant (row type 1): serial number, name, state code and the counts
     * of its devices.
     */
    public static class DataloggerCenterWapperEntity extends AdapterMultiTypeDataBean {

        private String dataloggerSn;
        private String dataloggerName;
        /**
         * A primitive, so a code the reply leaves out reads as 0 and cannot be told apart from a 0
         * that the server sent.
         */
        private int dataloggerState;
        /**
         * Stays null when the reply has no counts; check for null before reading any of them.
         */
        private NumWapperEntity numWapper;

        /**
         * This is the only constructor, so every logger row carries type 1, while the plant's
         * inverter rows use 0, and a list that mixes the two can tell them apart.
         */
        public DataloggerCenterWapperEntity() {
            super(1);
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getDataloggerName() {
            return dataloggerName;
        }

        public void setDataloggerName(String dataloggerName) {
            this.dataloggerName = dataloggerName;
        }

        public int getDataloggerState() {
            return dataloggerState;
        }

        public void setDataloggerState(int dataloggerState) {
            this.dataloggerState = dataloggerState;
        }

        public NumWapperEntity getNumWapper() {
            return numWapper;
        }

        public void setNumWapper(NumWapperEntity numWapper) {
            this.numWapper = numWapper;
        }

        /**
         * Number of devices on the logger in all, with alarms and offline.
         */
        public static class NumWapperEntity {

            /**
             * Each count is a separate primitive that reads as 0 when the reply leaves it out;
             * nothing here checks the alarm or offline count against the total.
             */
            private int totalNum;
            private int alarmNum;
            private int offlineNum;

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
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
        }
    }
}
