package com.draradex.configlib.bean;

/**
 * What a logger configuration run leaves for the crash reports: the chip type (ordinal of
 * Type.LoggerChipType, -1 when unknown), the command/answer log and the logger firmware version.
 */
public class LogMesBean {
    private int chipType;
    private String commondFlow;
    private String firmwareVersion;
    private String loggerSn;

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public String getCommondFlow() {
        return commondFlow;
    }

    public void setCommondFlow(String commondFlow) {
        this.commondFlow = commondFlow;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setLoggerSn(String loggerSn) {
        this.loggerSn = loggerSn;
    }
}
