/*
 * Reduces a WIFI module's AT reply to a pass or fail BaseRetBean by checking for an expected
 * substring. With no expected value set, it only separates the two marker replies, which raise an
 * exception, from everything else, which gets status -1.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.rxnetty.codec.StringToJavaBeanDecoder;
import com.draradex.rxnetty.responselistener.NettyResponseListener;

/**
 * describe：解析WIFI模块AT指令返回数据
 */

public class AtCommandRetDecoder extends StringToJavaBeanDecoder<BaseRetBean> {

    public final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";
    public final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";
    /**
     * May be null; null switches parseToJavaBean to the marker check instead of a match.
     */
    private String expectedRet;

    public AtCommandRetDecoder(NettyResponseListener<BaseRetBean> nettyResponseListener, String expectedRet) {
        super(nettyResponseListener);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseRetBean parseToJavaBean(String message) throws OfflineReqErrorException {
        BaseRetBean retBean = new BaseRetBean();
        if (message == null) {
            throw new OfflineReqErrorException(-1, "Abnormal");
        }
        // Example: expectedRet "+ok" with reply "+ok=1" gives status 1, while reply "+ERR" gives
        // -1; the marker strings are not checked on this path.
        if (expectedRet != null && message.contains(expectedRet)) {
            retBean.setStatus(1);
        } else if (expectedRet != null && !message.contains(expectedRet)) {
            retBean.setStatus(-1);
        } else {
            if (message.contains(A11_FIRST_COMMAND) || message.contains(LPB_FIRST_COMMAND)) {
                throw new OfflineReqErrorException(-1, "Abnormal");
            } else {
                retBean.setStatus(-1);
            }

        }
        return retBean;
    }


}
