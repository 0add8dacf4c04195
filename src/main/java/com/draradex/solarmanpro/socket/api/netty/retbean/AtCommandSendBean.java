package com.draradex.solarmanpro.socket.api.netty.retbean;

import com.draradex.solarmanpro.socket.api.netty.reqbean.OfflineBaseReqBean;

/**
 * AT command or scan string sent without an expected reply to check.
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
