/*
 * Turns a WIFI module's text reply to an AT command into an AtRetBean holding the reply unchanged,
 * rejecting null replies and replies that contain either of two marker strings.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.AtRetBean;
import com.draradex.rxnetty.codec.StringToJavaBeanDecoder;
import com.draradex.rxnetty.responselistener.NettyResponseListener;

/**
 * describe：解析WIFI模块AT指令返回数据
 */

public class ATRetValueDecoder extends StringToJavaBeanDecoder<AtRetBean> {

    /**
     * Marker strings checked with contains(); a reply that includes either one is rejected instead
     * of being returned as a value.
     */
    public final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";
    public final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";

    public ATRetValueDecoder(NettyResponseListener<AtRetBean> nettyResponseListener) {
        super(nettyResponseListener);
    }

    @Override
    protected AtRetBean parseToJavaBean(String message) throws OfflineReqErrorException {
        AtRetBean retBean = new AtRetBean();
        if (message == null) {
            throw new OfflineReqErrorException(-1, "Abnormal");
        }

        if (message.contains(A11_FIRST_COMMAND) || message.contains(LPB_FIRST_COMMAND)) {
            throw new OfflineReqErrorException(-1, "Abnormal");
        }
        // Any other reply, including an empty one, is returned whole with status 1.
        retBean.setValue(message);
        retBean.setStatus(1);
        return retBean;
    }


}
