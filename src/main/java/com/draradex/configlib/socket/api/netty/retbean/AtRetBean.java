package com.draradex.configlib.socket.api.netty.retbean;

/**
 * AT reply passed on as it came: value holds the whole reply text.
 */
public class AtRetBean extends BaseRetBean {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
