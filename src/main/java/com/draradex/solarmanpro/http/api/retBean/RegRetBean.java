/*
 * Adds one long bUserId to the base response; it reads as 0 until set.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class RegRetBean extends BaseRetBean {
    private long bUserId;

    public long getBUserId() {
        return bUserId;
    }

    public void setBUserId(long bUserId) {
        this.bUserId = bUserId;
    }
}
