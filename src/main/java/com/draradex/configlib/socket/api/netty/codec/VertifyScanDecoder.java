/*
 * Confirms that a scan reply came from the expected device: the reply must have two or three comma
 * fields and its second field must equal expectedRet exactly, giving status 1; every other reply
 * throws.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.rxnetty.codec.StringToJavaBeanDecoderLong;
import com.draradex.rxnetty.responselistener.NettyResponseListener;

/**
 * describe：解析WIFI模块AT指令返回数据
 */

public class VertifyScanDecoder extends StringToJavaBeanDecoderLong<BaseRetBean> {

    private String expectedRet;

    public VertifyScanDecoder(NettyResponseListener<BaseRetBean> nettyResponseListener, String expectedRet) {
        super(nettyResponseListener);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseRetBean parseToJavaBean(String message) throws OfflineReqErrorException {
        final String[] length3 = message.split(",");
        if (message == null || (length3.length != 3 && length3.length != 2)) {
            throw new OfflineReqErrorException(-1, "Wrong Device Return");
        }
        BaseRetBean retBean = new BaseRetBean();
        String[] ret = message.split(",");
        if (ret[1].equals(expectedRet)) {
            retBean.setStatus(1);
            return retBean;
        } else {
            throw new OfflineReqErrorException(-1, "Wrong Device Return");
        }

    }


}
