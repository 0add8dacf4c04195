/*
 * A checked exception that carries a message plus either an int code or a string, depending on
 * which constructor built it. The other field keeps its Java default.
 */
package com.draradex.solarmanpro.exception;

public class OfflineReqErrorException extends Exception {

    private static final long serialVersionUID = -1445413426375298821L;

    public OfflineReqErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * With this constructor errorCode stays 0, and with the int constructor retHexStr stays null.
     */
    public OfflineReqErrorException(String retHexStr ,String message) {
        super(message);
        this.retHexStr = retHexStr;
    }

    public String getRetHexStr() {
        return retHexStr;
    }

    private String retHexStr;

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The code can be replaced after construction, even on an instance built with a string.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    private int errorCode;
}
