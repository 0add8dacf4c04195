/*
 * Holds just the token string, which is null until set. Nothing here validates or saves it.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * A fresh access token.
 */
public class GetTokenRetBean extends BaseRetBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
