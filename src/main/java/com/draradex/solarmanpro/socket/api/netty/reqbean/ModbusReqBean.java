/*
 * Request for the offline Modbus calls: ip and port go to the base class, and the command bean
 * carries the frame whose Modbus address CtrlService bumps on retries, alongside a logger serial.
 */
package com.draradex.solarmanpro.socket.api.netty.reqbean;

import com.draradex.solarmanpro.widget.commandboard.CommandBean;

public class ModbusReqBean extends OfflineBaseReqBean {

    private CommandBean commandBean;
    private String loggerSn;

    public ModbusReqBean(String ip, int port, CommandBean commandBean, String loggerSn) {
        super(ip, port);
        this.commandBean = commandBean;
        this.loggerSn = loggerSn;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public CommandBean getCommandBean() {
        return commandBean;
    }
}
