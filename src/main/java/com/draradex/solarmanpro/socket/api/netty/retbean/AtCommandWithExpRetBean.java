/*
 * Holds an AT command and the reply expected for it, addressed to an ip and port through the
 * request base class; both strings can be replaced after construction through their setters.
 */
package com.draradex.solarmanpro.socket.api.netty.retbean;

import com.draradex.solarmanpro.socket.api.netty.reqbean.OfflineBaseReqBean;

public class AtCommandWithExpRetBean extends OfflineBaseReqBean{

    private String expectedRet;
    private String command;

    public AtCommandWithExpRetBean(String ip, int port, String expectedRet, String command) {
        super(ip, port);
        this.expectedRet = expectedRet;
        this.command = command;
    }

    public String getExpectedRet() {
        return expectedRet;
    }

    public void setExpectedRet(String expectedRet) {
        this.expectedRet = expectedRet;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
