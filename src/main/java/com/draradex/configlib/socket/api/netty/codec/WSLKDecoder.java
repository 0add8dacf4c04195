/*
 * Parses the reply to the WSLK command into the WIFI link state. After stripping "+ok=" and CRLF
 * CRLF sequences, the text Disconnected or RF Off is reported as that message with status -1. Text
 * of the form name(mac) is reported as Connected, with its SSID and MAC.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.WSLKRetBean;
import com.draradex.rxnetty.codec.StringToJavaBeanDecoder;
import com.draradex.rxnetty.responselistener.NettyResponseListener;

/**
 * describe：解析WIFI模块AT指令返回数据
 */

public class WSLKDecoder extends StringToJavaBeanDecoder<WSLKRetBean> {

    public WSLKDecoder(NettyResponseListener<WSLKRetBean> nettyResponseListener) {
        super(nettyResponseListener);
    }

    @Override
    protected WSLKRetBean parseToJavaBean(String message) throws OfflineReqErrorException {
        String replace = "\\+ok=";
        String s = message.replaceAll(replace, "");
        s = s.replaceAll("\r\n\r\n", "");
        WSLKRetBean wslkRetBean = new WSLKRetBean();
        wslkRetBean.setStatus(-1);
        // Only an exact match of the two link-down texts returns early; other replies fall through
        // to the name(mac) split.
        if (s == null || (s != null && !s.equals("Disconnected") && !s.equals("RF Off"))) {
            if (s == null) {
                throw new OfflineReqErrorException(-1, "wslk ret");
            }
        } else {
            wslkRetBean.setMessage(s);
            return wslkRetBean;
        }
        String[] ret = s.split("\\(");
        if (ret.length == 2) {
            wslkRetBean.setStatus(1);
            wslkRetBean.setMessage("Connected");
            wslkRetBean.setSsid(ret[0]);
            // Drops the last character, the closing parenthesis; "+ok=HomeNet(AABBCC)" gives SSID
            // HomeNet and MAC AABBCC.
            wslkRetBean.setMac(ret[1].substring(0, ret[1].length() - 1));
            return wslkRetBean;
        }
        // A reply with no parenthesis, or with more than one, ends here with status -1 and no
        // message.
        return wslkRetBean;
    }


}
