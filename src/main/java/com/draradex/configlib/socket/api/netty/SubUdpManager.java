/*
 * Narrows the inherited UdpManager send calls to request beans: each overload reads the IP and
 * port from an OfflineBaseReqBean and forwards them, with the command, decoder, timeout and
 * optional cancel key, to the base class.
 */
package com.draradex.configlib.socket.api.netty;

import com.draradex.configlib.socket.api.netty.reqbean.OfflineBaseReqBean;
import com.draradex.rxnetty.UdpManager;

import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;

public class SubUdpManager extends UdpManager {

    private static SubUdpManager udpManager;

    /**
     * Created lazily on the first call and returned for every later one.
     */
    public static SubUdpManager getInstance() {
        if (udpManager == null) {
            udpManager = new SubUdpManager();
        }
        return udpManager;
    }

    public void sendCommand(OfflineBaseReqBean reqTarget, final String command, OneToOneDecoder decoder) {
        // Overload without a timeout applies a default of 5 seconds.
        sendCommand(reqTarget, command, decoder, 5);
    }

    public void sendCommand(OfflineBaseReqBean reqTarget, final String command, OneToOneDecoder decoder, int timeout) {
        sendCommand(reqTarget.getIp(), reqTarget.getPort(), command, decoder, timeout);
    }



    /**
     * 发送指令，并附带用于取消超时的key
     */
    public void sendCommand(OfflineBaseReqBean reqTarget, final String command, OneToOneDecoder decoder, int timeout, String timeoutCancelKey) {
        // timeoutCancelKey is handed on unchanged; ConfigApi.sendVertify passes the destination
        // MAC here.
        sendCommand(reqTarget.getIp(), reqTarget.getPort(), command, decoder, timeout, timeoutCancelKey);
    }

}
