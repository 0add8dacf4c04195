/*
 * Parses the reply to the WANN command, with every "+ok=" prefix stripped, into mode, address,
 * mask and gateway, reporting status 1 only when exactly four comma fields remain.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.WANNRetBean;
import com.draradex.rxnetty.codec.StringToJavaBeanDecoder;
import com.draradex.rxnetty.responselistener.NettyResponseListener;

/**
 * describe：解析WIFI模块AT指令返回数据
 */

public class WANNDecoder extends StringToJavaBeanDecoder<WANNRetBean> {

    public WANNDecoder(NettyResponseListener<WANNRetBean> nettyResponseListener) {
        super(nettyResponseListener);
    }

    @Override
    protected WANNRetBean parseToJavaBean(String message) throws OfflineReqErrorException {
        // The plus sign is escaped because replaceAll takes a regular expression.
        String replace = "\\+ok=";
        String s1 = message.replaceAll(replace, "");
        WANNRetBean wannRetBean = new WANNRetBean();
        wannRetBean.setStatus(-1);
        if (s1 == null) {
            throw new OfflineReqErrorException(-1, "wann ret");
        }
        final String[] r = s1.split(",");
        if (r.length == 4) {
            wannRetBean.setMode(r[0]);
            wannRetBean.setAddress(r[1]);
            wannRetBean.setMask(r[2]);
            wannRetBean.setGateway(r[3]);
            wannRetBean.setStatus(1);
        }
        return wannRetBean;
    }


}
