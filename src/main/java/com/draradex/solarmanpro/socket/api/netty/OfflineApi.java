/*
 * Wraps local device commands as RxJava observables. Text commands and scans go over UDP through
 * UdpManager. Register reads and writes are packed into V5 frames and sent over TCP through
 * TcpManager. Each UDP method builds a listener that forwards the decoder's result or error to the
 * subscriber, so the Netty thread that decodes the reply is the one that emits. Each TCP method
 * sends the frame, cuts an 18-byte leading block from the reply with handleChannelBuffer, and
 * checks the remaining bytes before emitting a status-1 bean or an error. Nothing is sent until an
 * observable is subscribed, and each subscription sends again.
 */
package com.draradex.solarmanpro.socket.api.netty;

import com.draradex.solarmanpro.bean.localctrl.frame.v5.AbsV5Frame;
import com.draradex.solarmanpro.exception.CtrlInvalidModbusAddrException;
import com.draradex.solarmanpro.exception.CtrlRecvInvalidFrameException;
import com.draradex.solarmanpro.socket.api.netty.codec.AtCommandRetDecoder;
import com.draradex.solarmanpro.socket.api.netty.codec.ScanDeviceOnceDecoder;
import com.draradex.solarmanpro.socket.api.netty.codec.VertifyScanDecoder;
import com.draradex.solarmanpro.socket.api.netty.reqbean.ModbusReqBean;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.socket.api.netty.retbean.AtCommandSendBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.AtCommandWithExpRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.CollectorBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.GetModbusRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.ReadVRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.SelfCommandRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;

import java.util.Arrays;

import org.jboss.netty.buffer.ChannelBuffer;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 通过netty写的api
 */

public class OfflineApi {
    /**
     * All instances share the TcpManager singleton and whatever UdpManager.getInstance returns, so
     * they use the same connections.
     */
    private UdpManager udpManager;
    private TcpManager tcpManager;
    public OfflineApi(){
        udpManager = UdpManager.getInstance();
        tcpManager = TcpManager.getInstance();
    }


    /**
     * Sends reqBean's command over UDP and emits one BaseRetBean from AtCommandRetDecoder, which
     * is given the reply reqBean expects; the decoder's error goes to onError instead.
     */
    public Observable<BaseRetBean> sendAtCommand(final AtCommandWithExpRetBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<BaseRetBean>() {
            @Override
            public void call(final Subscriber<? super BaseRetBean> subscriber) {

                NettyResponseListener<BaseRetBean> responseListener = new NettyResponseListener<BaseRetBean>() {
                    @Override
                    public void onSuccessNettyThread(BaseRetBean responseBean) {

                        // onCompleted follows onNext straight away, so the observable emits at
                        // most one reply.
                        subscriber.onNext(responseBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable t) {
                        subscriber.onError(t);
                    }
                };

                udpManager.sendCommand(reqBean, reqBean.getCommand(), new AtCommandRetDecoder(responseListener, reqBean.getExpectedRet()));

            }
        });
    }

    /**
     * Emits true as soon as sendCommand returns; with a null decoder no reply is read, so true
     * does not confirm the device received anything.
     */
    public Observable<Boolean> sendAtCommandWithoutRet(final AtCommandSendBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {


                udpManager.sendCommand(reqBean, reqBean.getCommand(), null);
                subscriber.onNext(true);
                subscriber.onCompleted();


            }
        });
    }

    /**
     * Like sendAtCommand, but decodes a single scan reply into a CollectorBean and passes
     * reqBean's timeout to sendCommand.
     */
    public Observable<CollectorBean> sendScanCommandOnce(final AtCommandSendBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<CollectorBean>() {
            @Override
            public void call(final Subscriber<? super CollectorBean> subscriber) {

                NettyResponseListener<CollectorBean> responseListener = new NettyResponseListener<CollectorBean>() {
                    @Override
                    public void onSuccessNettyThread(CollectorBean responseBean) {

                        subscriber.onNext(responseBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable t) {
                        subscriber.onError(t);
                    }
                };

                udpManager.sendCommand(reqBean, reqBean.getCommand(), new ScanDeviceOnceDecoder(responseListener), reqBean.getTimeout());
            }
        });
    }


    /**
     * Sends a verification command through the UDP overload that also takes sn, with
     * VertifyScanDecoder matching the expected reply; the decoded BaseRetBean or the error is
     * emitted once.
     */
    public Observable<BaseRetBean> sendVertify(final AtCommandWithExpRetBean reqBean, final String sn) {
        return Observable.create(new Observable.OnSubscribe<BaseRetBean>() {
            @Override
            public void call(final Subscriber<? super BaseRetBean> subscriber) {

                NettyResponseListener<BaseRetBean> responseListener = new NettyResponseListener<BaseRetBean>() {
                    @Override
                    public void onSuccessNettyThread(BaseRetBean responseBean) {

                        subscriber.onNext(responseBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable t) {
                        subscriber.onError(t);
                    }
                };

                udpManager.sendCommand(reqBean, reqBean.getCommand(),
                        new VertifyScanDecoder(responseListener, reqBean.getExpectedRet())
                        , reqBean.getTimeout(), sn);

            }
        });
    }


    /**
     * Reads a register: after the header is cut, the reply must be exactly 7 bytes with 3 in its
     * second byte, and bytes 3 and 4 form the value big-endian. For example, bytes 0x01 0x2C give
     * (1 << 8) + 44 = 300.
     */
    public Observable<GetModbusRetBean> readModbus(ModbusReqBean reqbean) {
        return tcpManager.sendFrame(reqbean, formV5Frame(reqbean))
                .flatMap(new Func1<ChannelBuffer, Observable<GetModbusRetBean>>() {
                    @Override
                    public Observable<GetModbusRetBean> call(ChannelBuffer channelBuffer) {
                        byte[] ret = handleChannelBuffer(channelBuffer);

                        GetModbusRetBean responseBean = new GetModbusRetBean();


                        Observable observable;
                        // Any other reply becomes an error, so subscribers see either a status-1
                        // bean or an exception, never a bean with another status.
                        if (ret.length == 7 && ret[1] == 3) {
                            // Masking with 0xFF keeps each byte unsigned, so the result ranges
                            // from 0 to 65535 instead of going negative for bytes above 0x7F.
                            int modbus = ((ret[3] & 0xFF) << 8) + (ret[4] & 0xFF);
                            responseBean.setModbus(modbus);
                            responseBean.setStatus(1);
                            observable = Observable.just(responseBean);
                        } else {

                            // A two-byte reply starting with 5 is singled out as an invalid
                            // register address; every other shape is reported as an invalid frame.
                            if (ret.length == 2 && ret[0] == 5) {
                                observable = Observable.error(new CtrlInvalidModbusAddrException("invalid addr"));
                            } else {
                                observable = Observable.error(new CtrlRecvInvalidFrameException("read modbus, recv invalid ret"));
                            }

                        }

                        return observable;
                    }
                });
    }


    /**
     * Writes a register: success needs an 8-byte reply with 16 in its second byte. Nothing else in
     * the reply is checked, and the bean carries only status 1.
     */
    public Observable<BaseRetBean> setModbus(ModbusReqBean reqbean) {

        return tcpManager.sendFrame(reqbean, formV5Frame(reqbean))
                .flatMap(new Func1<ChannelBuffer, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(ChannelBuffer channelBuffer) {
                        byte[] ret = handleChannelBuffer(channelBuffer);

                        BaseRetBean responseBean = new BaseRetBean();

                        Observable observable;
                        if (ret.length == 8 && ret[1] == 16) {
                            responseBean.setStatus(1);
                            observable = Observable.just(responseBean);
                        } else {

                            if (ret.length == 2 && ret[0] == 5) {
                               observable = Observable.error(new CtrlInvalidModbusAddrException("invalid addr"));
                            } else {
                                observable = Observable.error(new CtrlRecvInvalidFrameException("read modbus, recv invalid ret"));
                            }

                        }
                        return observable;
                    }
                });

    }


    /**
     * Reads a voltage with the same 7-byte, second-byte-3 check as readModbus. The big-endian
     * value is then passed to BigDecimalUtil.divide with divisor 10 and last argument 1 before
     * being stored as the volt reading.
     */
    public Observable<ReadVRetBean> readV(ModbusReqBean reqbean) {

        return tcpManager.sendFrame(reqbean, formV5Frame(reqbean))
                .flatMap(new Func1<ChannelBuffer, Observable<ReadVRetBean>>() {
                    @Override
                    public Observable<ReadVRetBean> call(ChannelBuffer channelBuffer) {
                        byte[] ret = handleChannelBuffer(channelBuffer);

                        ReadVRetBean responseBean = new ReadVRetBean();

                        Observable observable;

                        if (ret.length == 7 && ret[1] == 3) {
                            // For example, bytes 0x00 0xE6 give 230 before it is divided by 10.
                            int tempV = ((ret[3] & 0xFF) << 8) + (ret[4] & 0xFF);
                            float v = BigDecimalUtil.divide(tempV, 10, 1);
                            responseBean.setVolt(v);
                            responseBean.setStatus(1);
                            observable = Observable.just(responseBean);
                        } else {

                            if (ret.length == 2 && ret[0] == 5) {
                                observable = Observable.error(new CtrlInvalidModbusAddrException("invalid addr"));
                            } else {
                                observable = Observable.error(new CtrlRecvInvalidFrameException("read modbus, recv invalid ret"));
                            }

                        }

                        return observable;
                    }
                });

    }

    /**
     * Uses the same acceptance rule as setModbus: an 8-byte reply with 16 in its second byte is
     * success, a two-byte reply starting with 5 is an invalid address, and anything else is an
     * invalid frame.
     */
    public Observable<BaseRetBean> setV(ModbusReqBean reqbean) {

        return tcpManager.sendFrame(reqbean, formV5Frame(reqbean))
                .flatMap(new Func1<ChannelBuffer, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(ChannelBuffer channelBuffer) {
                        byte[] ret = handleChannelBuffer(channelBuffer);

                        BaseRetBean responseBean = new BaseRetBean();

                        Observable observable;
                        if (ret.length == 8 && ret[1] == 16) {
                            responseBean.setStatus(1);
                            observable = Observable.just(responseBean);
                        } else {

                            if (ret.length == 2 && ret[0] == 5) {
                               observable = Observable.error(new CtrlInvalidModbusAddrException("invalid addr"));
                            } else {
                                observable = Observable.error(new CtrlRecvInvalidFrameException("read modbus, recv invalid ret"));
                            }

                        }
                        return observable;
                    }
                });
    }


    /**
     * Passes the cut reply bytes through unchecked, so any reply of any length yields a status-1
     * bean holding those bytes.
     */
    public Observable<SelfCommandRetBean> sendSelfCommond(ModbusReqBean reqbean) {
        return tcpManager.sendFrame(reqbean, formV5Frame(reqbean))
                .flatMap(new Func1<ChannelBuffer, Observable<SelfCommandRetBean>>() {
                    @Override
                    public Observable<SelfCommandRetBean> call(ChannelBuffer channelBuffer) {
                        byte[] ret = handleChannelBuffer(channelBuffer);
                        SelfCommandRetBean responseBean = new SelfCommandRetBean();

                        Observable observable;
                        responseBean.setValue(ret);
                        responseBean.setStatus(1);

                        observable = Observable.just(responseBean);


                        return observable;
                    }
                });

    }





    /**
     * Wraps the request's encoded command frame in a V5 frame together with the logger serial
     * number taken from the request.
     */
    private AbsV5Frame formV5Frame(ModbusReqBean reqbean) {

       return AbsV5Frame.createV5ModbusFrame(reqbean.getCommandBean().getFrame(),reqbean.getLoggerSn());
    }


    private byte[] handleChannelBuffer(ChannelBuffer channelBuffer) {
        // array() hands back the buffer's backing array as a whole.
        byte[] ret = channelBuffer.array();


        // Only arrays longer than 18 bytes lose their first 18; an array of 18 bytes or fewer is
        // returned whole and must then pass the callers' length checks as it is. For example, a
        // 25-byte array leaves its last 7 bytes, the size readModbus accepts.
        if (ret != null && ret.length > 18) {
            ret = Arrays.copyOfRange(ret, 18, ret.length);
        }


        return ret;
    }
}
