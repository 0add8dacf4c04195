/*
 * Parses a scan reply made of comma-separated fields into a `CollectorBean` holding the ip from
 * the first field and the mac from the second. Messages with exactly two or three fields are
 * accepted. A null message, or any other field count, raises `OfflineReqErrorException`.
 */
package com.draradex.solarmanpro.socket.api.netty.codec;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoderLong;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.socket.api.netty.retbean.CollectorBean;
import com.draradex.trannergypro.R;

public class ScanDeviceOnceDecoder extends StringToJavaBeanDecoderLong<CollectorBean> {

    public ScanDeviceOnceDecoder(NettyResponseListener<CollectorBean> responseListener){
        super(responseListener);
    }

    @Override
    protected CollectorBean parseToJavaBean(String message) throws OfflineReqErrorException {
        CollectorBean collectorBean = new CollectorBean();
        // `split` drops trailing empty strings, so "a,b," counts as 2 fields. "a,b,c" passes with
        // ip a and mac b, and the third field is dropped.
        if(message == null || message.split(",").length != 2){
            if(message != null && message.split(",").length == 3){
                //do nothing
            }else {
                throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.scandeviceoncedecoder_2));
            }
        }
        String[] ret = message.split(",");
        collectorBean.setIp(ret[0]);
        collectorBean.setMac(ret[1]);
        // The serial number is always set to an empty string, never read from the message.
        collectorBean.setSn("");
        return collectorBean;


    }
}
