/*
 * Request bean that pairs an AT command string with a second string the caller supplies alongside
 * it, on top of the base request's target ip and port; ConfigService fills it, for example
 * "AT+WMODE\n\r" with a mode.
 */
package com.draradex.configlib.socket.api.netty.retbean;

import com.draradex.configlib.socket.api.netty.reqbean.OfflineBaseReqBean;

public class AtCommandWithExpRetBean extends OfflineBaseReqBean {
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
