/*
 * Exposes offline configuration requests to a device's WIFI module as RxJava 1 Observables that
 * send an AT command over UDP through the shared SubUdpManager. Each method builds a
 * NettyResponseListener and hands it to a decoder that parses the reply into the matching result
 * bean. The listener turns one decoded reply into onNext followed by onCompleted, or a decoding
 * failure into onError. The choice of decoder decides what counts as success. The timeout is
 * either the manager's default or the one carried by the request bean, and nothing is sent until
 * subscription.
 */
package com.draradex.configlib.socket.api.netty;

import com.draradex.configlib.socket.api.netty.codec.ATRetValueDecoder;
import com.draradex.configlib.socket.api.netty.codec.AtCommandRetDecoder;
import com.draradex.configlib.socket.api.netty.codec.ScanDeviceOnceDecoder;
import com.draradex.configlib.socket.api.netty.codec.VertifyScanDecoder;
import com.draradex.configlib.socket.api.netty.codec.WANNDecoder;
import com.draradex.configlib.socket.api.netty.codec.WSLKDecoder;
import com.draradex.configlib.socket.api.netty.retbean.AtCommandSendBean;
import com.draradex.configlib.socket.api.netty.retbean.AtCommandWithExpRetBean;
import com.draradex.configlib.socket.api.netty.retbean.AtRetBean;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.configlib.socket.api.netty.retbean.WANNRetBean;
import com.draradex.configlib.socket.api.netty.retbean.WSLKRetBean;
import com.draradex.rxnetty.responselistener.NettyResponseListener;

import rx.Observable;
import rx.Subscriber;

/**
 * 离线配置相关的API
 */
public class ConfigApi {

    /**
     * Obtained once from SubUdpManager.getInstance(), so every ConfigApi instance sends through
     * the same manager object.
     */
    private SubUdpManager udpManager;

    public ConfigApi() {
        this.udpManager = SubUdpManager.getInstance();
    }

    /**
     * 发送AT指令,带返回值，判断响应结果是否包含期望返回值
     *
     * @param reqBean
     * @return
     */
    public Observable<BaseRetBean> sendAtCommand(final AtCommandWithExpRetBean reqBean) {
        // Observable.create defers the work: the command is sent only when a subscriber arrives,
        // and it is sent again for every further subscription.
        return Observable.create(new Observable.OnSubscribe<BaseRetBean>() {
            @Override
            public void call(Subscriber<? super BaseRetBean> subscriber) {
                // Bridges the decoder's callbacks to the subscriber; each successful reply ends
                // the stream right after its value, and a failure goes to onError instead.
                NettyResponseListener<BaseRetBean> listener = new NettyResponseListener<BaseRetBean>() {
                    @Override
                    public void onSuccessNettyThread(BaseRetBean baseRetBean) {
                        subscriber.onNext(baseRetBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                };
                // Uses the SubUdpManager default timeout of 5 seconds.
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new AtCommandRetDecoder(listener, reqBean.getExpectedRet()));
            }
        });
    }

    /**
     * 发送AT指令,带返回值，直接返回AT指令透传回来的结果
     *
     * @param reqBean
     * @return
     */
    public Observable<AtRetBean> sendAtCommandWithValeRet(final AtCommandWithExpRetBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<AtRetBean>() {
            @Override
            public void call(Subscriber<? super AtRetBean> subscriber) {
                NettyResponseListener<AtRetBean> listener = new NettyResponseListener<AtRetBean>() {
                    @Override
                    public void onSuccessNettyThread(AtRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                };
                // ATRetValueDecoder passes the raw reply back as the bean's value with status 1
                // and fails only on a null reply or one containing either of its marker strings;
                // unlike sendAtCommand, no expected value is checked.
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new ATRetValueDecoder(listener));
            }
        });
    }

    /**
     * 发送AT指令,不带返回值
     *
     * @param reqBean
     * @return
     */
    public Observable<Boolean> sendAtCommandWithoutRet(final AtCommandSendBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Passing null as the decoder means no reply parser is attached for this command.
                udpManager.sendCommand(reqBean, reqBean.getCommand(), null);
                // True is emitted as soon as sendCommand returns, so it signals only that the send
                // call finished, not that the device answered or accepted the command.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 发送指令，扫描一次
     *
     * @param reqBean
     * @return
     */
    public Observable<CollectorBean> sendScanCommandOnce(final AtCommandSendBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<CollectorBean>() {
            @Override
            public void call(Subscriber<? super CollectorBean> subscriber) {
                NettyResponseListener<CollectorBean> listener = new NettyResponseListener<CollectorBean>() {
                    @Override
                    public void onSuccessNettyThread(CollectorBean retBean) {
                        // The CollectorBean carries the IP and MAC taken from the first two comma
                        // fields of the reply, with an empty serial number.
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                };
                // The timeout comes from the request bean instead of the 5 s default. One reply
                // of two or three comma fields ends the stream.
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new ScanDeviceOnceDecoder(listener), reqBean.getTimeout());
            }
        });
    }

    /**
     * 配置给数采wifi的IP地址，网关，子网掩码，动态分配还静态分配
     *
     * @param reqBean
     * @return
     */
    public Observable<WANNRetBean> sendWANN(final AtCommandSendBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<WANNRetBean>() {
            @Override
            public void call(Subscriber<? super WANNRetBean> subscriber) {
                NettyResponseListener<WANNRetBean> listener = new NettyResponseListener<WANNRetBean>() {
                    @Override
                    public void onSuccessNettyThread(WANNRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                };
                // WANNDecoder delivers a four-field reply as status 1 and any other field count as
                // a status -1 bean through onNext, so callers must check the status rather than
                // rely on onError.
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new WANNDecoder(listener));
            }
        });
    }

    /**
     * 数采当前已连接wifi连接信息
     *
     * @param reqBean
     * @return
     */
    public Observable<WSLKRetBean> sendWSLK(final AtCommandSendBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<WSLKRetBean>() {
            @Override
            public void call(Subscriber<? super WSLKRetBean> subscriber) {
                NettyResponseListener<WSLKRetBean> listener = new NettyResponseListener<WSLKRetBean>() {
                    @Override
                    public void onSuccessNettyThread(WSLKRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                };
                // A Disconnected or RF Off reply, and any reply not of the form name(mac), arrives
                // through onNext with status -1; only the name(mac) form yields status 1.
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new WSLKDecoder(listener));
            }
        });
    }

    /**
     * Unlike sendAtCommand, success needs the reply's second comma field to equal the expected
     * value exactly; a mismatch, or a reply of other than two or three fields, ends in onError.
     * dstMac goes to the manager as the key for cancelling the timeout, and the timeout comes from
     * the request bean.
     */
    public Observable<BaseRetBean> sendVertify(final AtCommandWithExpRetBean reqBean, String dstMac) {
        return Observable.create(new Observable.OnSubscribe<BaseRetBean>() {
            @Override
            public void call(Subscriber<? super BaseRetBean> subscriber) {
                NettyResponseListener<BaseRetBean> listener = new NettyResponseListener<BaseRetBean>() {
                    @Override
                    public void onSuccessNettyThread(BaseRetBean retBean) {
                        subscriber.onNext(retBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onExceptionNettyThread(Throwable e) {
                        subscriber.onError(e);
                    }
                };
                udpManager.sendCommand(reqBean, reqBean.getCommand(), new VertifyScanDecoder(listener, reqBean.getExpectedRet()), reqBean.getTimeout(), dstMac);
            }
        });
    }


}
