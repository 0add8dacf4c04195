package com.draradex.configlib.socket.api.netty.retbean;

import com.draradex.configlib.socket.api.netty.reqbean.OfflineBaseReqBean;

/**
 * Command bean for AT commands and scan strings that are sent without an expected reply to check.
 */
public class AtCommandSendBean extends OfflineBaseReqBean {
    private String command;

    public AtCommandSendBean(String ip, int port, String command) {
        super(ip, port);
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
