/*
 * Parses one device's scan reply of two or three comma-separated fields into a CollectorBean, with
 * the first field as IP and the second as MAC.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.rxnetty.codec.StringToJavaBeanDecoderLong;
import com.draradex.rxnetty.responselistener.NettyResponseListener;

/**
 * describe：解析WIFI模块AT指令返回数据
 */

public class ScanDeviceOnceDecoder extends StringToJavaBeanDecoderLong<CollectorBean> {

    public ScanDeviceOnceDecoder(NettyResponseListener<CollectorBean> nettyResponseListener) {
        super(nettyResponseListener);
    }

    @Override
    protected CollectorBean parseToJavaBean(String message) throws OfflineReqErrorException {
        CollectorBean collectorBean = new CollectorBean();
        final String[] strings = message.split(",");
        if (message == null || (strings != null && strings.length != 2 && strings.length != 3)) {
            throw new OfflineReqErrorException(-1, "Abnormal");
        }
        String[] ret = message.split(",");
        collectorBean.setIp(ret[0]);
        collectorBean.setMac(ret[1]);
        // No serial number is read from the reply; it is set empty.
        collectorBean.setSn("");
        return collectorBean;
    }


}
