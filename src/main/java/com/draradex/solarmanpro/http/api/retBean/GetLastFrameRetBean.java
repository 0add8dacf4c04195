package com.draradex.solarmanpro.http.api.retBean;

/**
 * Time of the last frame the server received from a data logger (GMT, yyyy-MM-dd HH:mm:ss).
 */
public class GetLastFrameRetBean extends BaseRetBean {

    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
