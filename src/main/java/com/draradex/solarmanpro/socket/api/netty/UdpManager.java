/*
 * Keeps one process-wide UDP socket bound to port 48899 and uses it to send string commands to any
 * device address. Replies are read by handlers that each call adds to the pipeline. The
 * constructor builds a bootstrap whose pipeline only encodes outgoing strings, then binds on an io
 * thread, and the channel is stored on the main thread. The `channel` field is shared by the bind
 * callback, `unbind`, `rebind` and every `sendCommand`. A `sendCommand` call therefore needs that
 * asynchronous bind to have delivered a channel first. Each `sendCommand` swaps in a fresh
 * idle-timeout handler and the decoder for its reply before writing.
 */
package com.draradex.solarmanpro.socket.api.netty;

import com.draradex.solarmanpro.socket.api.netty.handler.UdpIdleStateHandler;
import com.draradex.solarmanpro.socket.api.netty.handler.UdpIdleStateWithKeyHandler;
import com.draradex.solarmanpro.socket.api.netty.reqbean.OfflineBaseReqBean;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ConnectionlessBootstrap;
import org.jboss.netty.channel.ChannelException;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.FixedReceiveBufferSizePredictorFactory;
import org.jboss.netty.channel.socket.DatagramChannel;
import org.jboss.netty.channel.socket.nio.NioDatagramChannelFactory;
import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;
import org.jboss.netty.handler.codec.string.StringEncoder;
import org.jboss.netty.util.HashedWheelTimer;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UdpManager {


    private ConnectionlessBootstrap bootstrap;
    private DatagramChannel channel;
    /**
     * Created by the first `getInstance` call and reused afterwards.
     */
    private static UdpManager udpManager;
    /**
     * A single timer drives every idle handler that the `sendCommand` overloads add, so each call
     * does not start a timer thread of its own.
     */
    private final HashedWheelTimer idleTimer = new HashedWheelTimer();

    public static UdpManager getInstance(){
        if(udpManager == null){
            udpManager = new UdpManager();
        }
        return udpManager;
    }

    private UdpManager(){
        bootstrap = new ConnectionlessBootstrap(new NioDatagramChannelFactory());
        // Each new channel starts with just a `StringEncoder`. Decoders and the idle handler are
        // appended later, per command, by `sendCommand`.
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                ChannelPipeline pipeline = Channels.pipeline();
                pipeline.addLast("stringEncode", new StringEncoder());
                return pipeline;
            }
        });

        bootstrap.setOption("tcpNoDelay", true);
        // Requests 500*1024*1024 = 524,288,000 bytes for the socket receive buffer.
        bootstrap.setOption("receiveBufferSize", 500*1024*1024);
        bootstrap.setOption("reuseAddress", true);
        // Allows commands to be written to broadcast addresses as well as to single hosts.
        bootstrap.setOption("broadcast",true);
        // Every read uses a buffer of the fixed size 1*1024*1024 = 1,048,576 bytes, instead of a
        // size that adapts to recent reads.
        bootstrap.setOption("receiveBufferSizePredictorFactory",new FixedReceiveBufferSizePredictorFactory(1*1024*1024));

        // when the port cannot be bound, release the current channel and try again
        Observable<DatagramChannel> bindObservable = bind(48899);
        // A ChannelException from bind triggers unbind(), and each successful unbind resubscribes
        // bind. A failed unbind or any other error ends the retries and goes to the error handler.
        bindObservable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        if(throwable instanceof ChannelException){
                            return unbind().flatMap(new Func1<Boolean, Observable<?>>() {
                                @Override
                                public Observable<?> call(Boolean unbound) {
                                    // `unbind` emits false both when no channel is bound and when
                                    // the unbind future fails. In either case the original bind
                                    // error is passed on, which stops the retries.
                                    if (unbound) {
                                        return Observable.just(unbound);
                                    }
                                    return Observable.error(throwable);
                                }
                            });
                        }else {
                            return Observable.error(throwable);
                        }
                    }
                });
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DatagramChannel>() {
            @Override
            public void call(DatagramChannel datagramChannel) {
                // Until this runs, `channel` is null.
                channel = datagramChannel;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExceptionUtil.handleException(new Exception(throwable));
            }
        });


    }


    /**
     * `bootstrap.bind` runs synchronously inside the subscription, so each subscription makes a
     * new bind attempt, which is what lets `retryWhen` retry. A bind failure is thrown there and
     * reaches the subscriber as an error. Binding is on the wildcard address at the given port.
     */
    public Observable<DatagramChannel> bind(final int port){
        return Observable.create(new Observable.OnSubscribe<DatagramChannel>() {
            @Override
            public void call(Subscriber<? super DatagramChannel> subscriber) {
                DatagramChannel datagramChannel = (DatagramChannel) bootstrap.bind(new InetSocketAddress(port));
                subscriber.onNext(datagramChannel);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits true only when the current channel was bound and its unbind future succeeded, and
     * false otherwise. When a channel is bound, the value is emitted from Netty's completion
     * listener rather than from the subscribing thread.
     */
    public Observable<Boolean> unbind(){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if(channel != null && channel.isBound()) {
                    ChannelFuture operationFuture = channel.unbind();
                    operationFuture.addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture channelFuture) throws Exception {
                            if (channelFuture.isSuccess()) {
                                subscriber.onNext(true);
                            } else {
                                subscriber.onNext(false);
                            }
                            subscriber.onCompleted();
                        }
                    });
                }else {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Unbinds first, then binds the given port and stores the new channel. If unbind yields false,
     * the result is `Observable.empty()`, so subscribers get only `onCompleted` and no value.
     */
    public Observable<Boolean> rebind(final int port){
        return unbind().flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                if (aBoolean) {
                    return bind(port).flatMap(new Func1<DatagramChannel, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(DatagramChannel datagramChannel) {
                            // Assigned on whatever thread the bind ran on, not switched to the
                            // main thread as the constructor's subscriber is.
                            channel = datagramChannel;
                            return Observable.just(true);
                        }
                    });
                } else {
                    return Observable.empty();
                }
            }
        });
    }


    public void sendCommand(OfflineBaseReqBean reqBean,String commandStr, OneToOneDecoder decoder){
        // Uses the default timeout of 5 seconds.
        sendCommand(reqBean,commandStr,decoder,5);
    }


    /**
     * timeOutTime is in seconds, and 0 means 5. Only one idle handler exists at a time.
     * Decoders are keyed by canonical class name, so a decoder of the same class replaces the old
     * one, while decoders of different classes stay in the pipeline together.
     */
    public void sendCommand(OfflineBaseReqBean reqBean,String commandStr, OneToOneDecoder decoder,int timeOutTime){
        // Only exactly 0 is turned into 5. For example, 0 becomes 5, while 10 stays 10 and a
        // negative value passes through unchanged.
        if(timeOutTime == 0) timeOutTime = 5;
        // Netty rejects a second handler with a name already in the pipeline, so the old idle
        // handler must be removed before the new one is added. Removing it also restarts the
        // timeout for this command.
        if(channel.getPipeline().get("udpIdleStateHandler") != null){
            channel.getPipeline().remove("udpIdleStateHandler");
        }
        // Only reader idle time is limited, because writer and all-idle timeouts are 0. A
        // shared HashedWheelTimer serves every call.
        channel.getPipeline().addLast("udpIdleStateHandler",new UdpIdleStateHandler(idleTimer,timeOutTime,0,0, TimeUnit.SECONDS));
        // A null decoder leaves whatever decoders earlier calls added in place.
        if(decoder != null) {
            if(channel.getPipeline().get(decoder.getClass().getCanonicalName()) != null){
                channel.getPipeline().remove(decoder.getClass().getCanonicalName());
            }
            channel.getPipeline().addLast(decoder.getClass().getCanonicalName(), decoder);
        }

        // The target is taken per call from `reqBean`'s ip and port, so one bound socket can
        // address any device. The `StringEncoder` turns the string into bytes on the way out.
        channel.write(commandStr,new InetSocketAddress(reqBean.getIp(),reqBean.getPort()));
    }


    /**
     * Same steps as the four-argument overload, but the idle handler is a
     * `UdpIdleStateWithKeyHandler` that also receives `behaviorName`.
     */
    public void sendCommand(OfflineBaseReqBean reqBean,String commandStr, OneToOneDecoder decoder,int timeOutTime,String behaviorName){
        if(timeOutTime == 0) timeOutTime = 5;
        if(channel.getPipeline().get("udpIdleStateHandler") != null){
            channel.getPipeline().remove("udpIdleStateHandler");
        }
        channel.getPipeline().addLast("udpIdleStateHandler",new UdpIdleStateWithKeyHandler(idleTimer,timeOutTime,0,0, TimeUnit.SECONDS,behaviorName));
        if(decoder != null) {
            if(channel.getPipeline().get(decoder.getClass().getCanonicalName()) != null){
                channel.getPipeline().remove(decoder.getClass().getCanonicalName());
            }
            channel.getPipeline().addLast(decoder.getClass().getCanonicalName(), decoder);
        }

        channel.write(commandStr,new InetSocketAddress(reqBean.getIp(),reqBean.getPort()));
    }







}
