package com.draradex.solarmanpro.http.api.retBean;

/**
 * What the scanned-logger screen shows, fetched together: the logger detail, the time of its last
 * frame and its devices. Any of the three is null when its request failed.
 */
public class GetScanDataLoggerDetailRet extends BaseRetBean {

    private GetCollectorDetailRetBean loggerDetail;
    private GetLastFrameRetBean lastFrame;
    private GetCollectorDeviceListRetBean loggerDevices;

    public GetScanDataLoggerDetailRet(GetCollectorDetailRetBean loggerDetail, GetLastFrameRetBean lastFrame, GetCollectorDeviceListRetBean loggerDevices) {
        this.loggerDetail = loggerDetail;
        this.lastFrame = lastFrame;
        this.loggerDevices = loggerDevices;
    }

    public GetCollectorDetailRetBean getLoggerDetail() {
        return loggerDetail;
    }

    public GetLastFrameRetBean getLastFrame() {
        return lastFrame;
    }

    public GetCollectorDeviceListRetBean getLoggerDevices() {
        return loggerDevices;
    }
}
