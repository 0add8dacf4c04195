/*
 * Turns a string reply to an AT command into a `BaseRetBean` status. When `expectedRet` is set,
 * the status is 1 if the reply contains it and -1 if not. Without `expectedRet`, a reply
 * containing either of two marker strings raises `OfflineReqErrorException`, and any other reply
 * gives -1. A null message always raises the exception.
 */
package com.draradex.solarmanpro.socket.api.netty.codec;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoder;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;
import com.draradex.trannergypro.R;

public class AtCommandRetDecoder extends StringToJavaBeanDecoder<BaseRetBean>{

    public AtCommandRetDecoder( NettyResponseListener<BaseRetBean> responseListener,String expectedRet) {
        super(responseListener);
        this.expectedRet = expectedRet;
    }

    /**
     * May be null, which switches parsing to the marker-string check.
     */
    private String expectedRet;

    @Override
    protected BaseRetBean parseToJavaBean(String message) throws OfflineReqErrorException {
        BaseRetBean retBean = new BaseRetBean();
        if(message == null){
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.atcommandretdecoder_4));
        }else{
            // This is a substring test, so a reply like "+ok=1" matches an `expectedRet` of "+ok".
            if(expectedRet != null && message.contains(expectedRet)){
                retBean.setStatus(1);
            }else if(expectedRet != null && !message.contains(expectedRet)){
                retBean.setStatus(-1);
            }else {
                // Only reached when `expectedRet` is null.
                if(message.contains("HF-A11ASSISTHREAD") || message.contains("WIFIKIT-214028-READ")){
                    throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.atcommandretdecoder_3));
                }else {
                    retBean.setStatus(-1);
                }

            }
        }
        return retBean;

    }


}
