package com.draradex.solarmanpro.http.api.retBean;

/**
 * Common part of every server reply: result "1" means success, any other value is an error code,
 * optionally explained by message.
 */
public class BaseRetBean {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
