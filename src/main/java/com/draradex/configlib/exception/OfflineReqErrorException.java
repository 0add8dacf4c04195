/*
 * Checked exception holding either an int error code or a hex string, depending on which
 * constructor built it; the other field stays at 0 or null.
 */
package com.draradex.configlib.exception;

public class OfflineReqErrorException extends Exception{

    private int errorCode;
    private String retHexStr;

    /*检测路由器的错误码使用这么构造函数*/
    public OfflineReqErrorException(int errorCode,String message) {
        super(message);
        this.errorCode =errorCode;
    }

    /*检测监控棒的错误码使用这么构造函数*/
    public OfflineReqErrorException(String retHexStr,String message) {
        super(message);
        this.retHexStr = retHexStr;
    }

    public String getRetHexStr() {
        return retHexStr;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Lets the code be set after construction, including on instances built from a hex string.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
