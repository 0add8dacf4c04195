/*
 * Holds one page of global search hits for data loggers. Each hit has the logger serial and its
 * powerStation text, both kept as sent.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * One page of data loggers found by the global search.
 */
public class GetTSearchCollectorRetBean extends BaseRetBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One hit; a field the response omits stays null, so displaying either one needs a null check.
     */
    public static class ListBean {

        private String dataLoggerSn;
        private String powerStation;

        public String getDataLoggerSn() {
            return dataLoggerSn;
        }

        public void setDataLoggerSn(String dataLoggerSn) {
            this.dataLoggerSn = dataLoggerSn;
        }

        public String getPowerStation() {
            return powerStation;
        }

        public void setPowerStation(String powerStation) {
            this.powerStation = powerStation;
        }
    }
}
