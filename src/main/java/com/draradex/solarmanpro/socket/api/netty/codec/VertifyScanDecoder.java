/*
 * Checks a scan reply against an expected value. The reply must have two or three comma-separated
 * fields, and its second field must equal `expectedRet` exactly. A match returns a `BaseRetBean`
 * with status 1. A null message, a wrong field count or a mismatch raises
 * `OfflineReqErrorException`, so no other status is ever returned.
 */
package com.draradex.solarmanpro.socket.api.netty.codec;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoderLong;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;
import com.draradex.trannergypro.R;

public class VertifyScanDecoder extends StringToJavaBeanDecoderLong<BaseRetBean> {

    private String expectedRet;

    public VertifyScanDecoder(NettyResponseListener<BaseRetBean> responseListener,String expectedRet) {
        super(responseListener);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseRetBean parseToJavaBean(String message) throws OfflineReqErrorException {

        // Both 3 and 2 fields pass here, so `ret[1]` below always exists.
        if(message == null || message.split(",").length != 3){
            if(message != null && message.split(",").length == 2){
                //do nothing
            }else {
                throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.vertifyscandecoder_3));
            }
        }
        BaseRetBean retBean = new BaseRetBean();
        String[] ret = message.split(",");

        // `equals` is case-sensitive and exact, not a substring test. For example, "x,y,z" with
        // `expectedRet` "y" gives status 1, while "x,Y,z" throws. A null `expectedRet` never
        // matches.
        if(!ret[1].equals(expectedRet)){
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.vertifyscandecoder_2));
        }else {
            retBean.setStatus(1);
        }

        return retBean;

    }
}
