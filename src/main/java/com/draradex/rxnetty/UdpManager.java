/*
 * Owns one UDP datagram channel, built by a Netty 3 connectionless bootstrap, and sends string
 * commands through it. The constructor configures the bootstrap and binds port 48899 in the
 * background, then stores the channel on the Android main thread once the bind emits. unbind and
 * rebind return observables that tear down or replace that same channel. Before each write,
 * sendCommand puts a fresh idle-timeout handler and the caller's response decoder into the channel
 * pipeline, so a decoder such as StringToJavaBeanDecoder receives the reply. sendCommand needs the
 * channel field to be set first.
 */
package com.draradex.rxnetty;

import com.draradex.rxnetty.handler.UdpIdleStateHandler;
import com.draradex.rxnetty.handler.UdpIdleStateWithKeyHandler;
import com.orhanobut.logger.Logger;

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

    /**
     * The one channel that sends, unbind and rebind all use; it is null until the constructor's
     * bind emits, and rebind replaces it.
     */
    private DatagramChannel channel;

    /**
     * Timeout in seconds that both sendCommand overloads use when the caller passes 0.
     */
    private final int DEFAULT_UDP_SOCKET_ITEMOUT = 5;

    private ConnectionlessBootstrap bootstrap;

    /**
     * One timer shared by every idle-timeout handler this manager installs, not one per send.
     */
    private final HashedWheelTimer timer = new HashedWheelTimer();

    public UdpManager() {

        // Every channel this bootstrap binds gets the pipeline built below.
        bootstrap = new ConnectionlessBootstrap(new NioDatagramChannelFactory());
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                ChannelPipeline pipeline = Channels.pipeline();
                // Encodes the String commands written in sendCommand into buffers; this is the
                // pipeline's only fixed handler, and each send adds the rest.
                pipeline.addLast("stringEncode", new StringEncoder());
                return pipeline;
            }
        });
        bootstrap.setOption("tcpNoDelay", true);
        // Asks the socket for a receive buffer of 500 * 1024 * 1024 = 524,288,000 bytes; the
        // system may grant less.
        bootstrap.setOption("receiveBufferSize", 500 * 1024 * 1024);
        bootstrap.setOption("reuseAddress", true);
        bootstrap.setOption("broadcast", true);
        // Each read allocates a buffer of 1024 * 1024 = 1,048,576 bytes, so one datagram up to
        // that size arrives as one ChannelBuffer.
        bootstrap.setOption("receiveBufferSizePredictorFactory",
                new FixedReceiveBufferSizePredictorFactory(1024 * 1024));


        // Binds local port 48899 on the wildcard address; the bind blocks, so it runs on the io
        // scheduler, and a failed bind arrives as the ChannelException that the retry below checks
        // for.
        bind(48899)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Throwable throwable) {
                                // A ChannelException from bind causes an unbind, and another bind
                                // attempt only if that unbind succeeds. A failed unbind or any other
                                // error ends the stream and is only printed.
                                if (throwable instanceof ChannelException) {
                                    return unbind().flatMap(new Func1<Boolean, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(Boolean unbound) {
                                            if (unbound) {
                                                // Any item emitted from the notification stream
                                                // makes retryWhen resubscribe, which calls bind
                                                // again.
                                                return Observable.just(unbound);
                                            }
                                            return Observable.error(throwable);
                                        }
                                    });
                                } else {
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
                    public void call(DatagramChannel channel) {
                        // Runs on the Android main thread because of observeOn; sendCommand has a
                        // channel to use only after this assignment.
                        UdpManager.this.channel = channel;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error that ends the retry is printed, and the channel field keeps its
                        // earlier value.
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Cold observable: each subscription calls the blocking bootstrap.bind, emits the bound
     * channel once and completes; a bind failure thrown inside call reaches the subscriber as
     * onError.
     */
    public Observable<DatagramChannel> bind(final int port) {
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
     * Emits one Boolean and completes: true only when the stored channel was bound and its unbind
     * future succeeded, false when the channel is null or unbound or the unbind failed.
     */
    public Observable<Boolean> unbind() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (channel != null && channel.isBound()) {
                    ChannelFuture channelFuture = channel.unbind();
                    // The answer comes from the future's listener, so it is emitted on whichever
                    // thread completes the unbind, or at once if the future is already done.
                    channelFuture.addListener(new ChannelFutureListener() {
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
                } else {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Unbinds, binds the port again and stores the new channel, emitting true; when unbind reports
     * false it completes with no item, and a bind failure arrives as onError.
     */
    public Observable<Boolean> rebind(final int port) {
        return unbind()
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        if (aBoolean) {
                            return bind(port)
                                    .flatMap(new Func1<DatagramChannel, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(DatagramChannel datagramChannel) {
                                            // Written on whichever thread subscribes, because
                                            // rebind sets no schedulers, unlike the constructor's
                                            // assignment on the main thread.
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


    /**
     * Puts a fresh idle handler and the given decoder into the pipeline, then sends command to
     * localIp:port; the channel must already be set by the constructor's bind or by rebind.
     */
    public void sendCommand(String localIp,
                            final int port,
                            String command,
                            OneToOneDecoder decoder,
                            int timeoutSeconds) {
        Logger.d(command);
        // Example: a timeoutSeconds of 0 becomes 5, and any other value, negative included, is
        // used as given.
        if (timeoutSeconds == 0) {
            timeoutSeconds = DEFAULT_UDP_SOCKET_ITEMOUT;
        }

        // Removing by name first keeps a single udpIdleStateHandler, so a new send replaces the
        // previous timeout; Netty rejects a duplicate name in addLast.
        if (channel.getPipeline().get("udpIdleStateHandler") != null) {
            channel.getPipeline().remove("udpIdleStateHandler");
        }
        // The timeout goes in the first time slot, with 0 for the other two, all in seconds.
        channel.getPipeline().addLast("udpIdleStateHandler", new UdpIdleStateHandler(timer, timeoutSeconds, 0, 0, TimeUnit.SECONDS));

        if (decoder != null) {
            // Decoders are keyed by canonical class name, so a new decoder replaces a waiting one
            // of the same class, and decoders of other classes stay in the pipeline.
            if (channel.getPipeline().get(decoder.getClass().getCanonicalName()) != null) {
                channel.getPipeline().remove(decoder.getClass().getCanonicalName());
            }
            // Added after the idle handler, so inbound datagrams pass the idle handler before they
            // reach the decoder.
            channel.getPipeline().addLast(decoder.getClass().getCanonicalName(), decoder);
        }

        // Written only after the handlers are in place, so an early reply already finds its
        // decoder; the reply goes to that decoder and is not returned here.
        channel.write(command, new InetSocketAddress(localIp, port));
    }

    /**
     * Same steps as the overload above, except the idle handler is a UdpIdleStateWithKeyHandler
     * that also gets timeoutCancelKey.
     */
    public void sendCommand(String localIp, final int port, String command, OneToOneDecoder decoder, int timeoutSeconds, String timeoutCancelKey) {
        Logger.d(command);
        if (timeoutSeconds == 0) {
            timeoutSeconds = DEFAULT_UDP_SOCKET_ITEMOUT;
        }


        if (channel.getPipeline().get("udpIdleStateHandler") != null) {
            channel.getPipeline().remove("udpIdleStateHandler");
        }
        channel.getPipeline().addLast("udpIdleStateHandler", new UdpIdleStateWithKeyHandler(timer, timeoutSeconds, 0, 0, TimeUnit.SECONDS, timeoutCancelKey));

        if (decoder != null) {
            if (channel.getPipeline().get(decoder.getClass().getCanonicalName()) != null) {
                channel.getPipeline().remove(decoder.getClass().getCanonicalName());
            }
            channel.getPipeline().addLast(decoder.getClass().getCanonicalName(), decoder);
        }

        channel.write(command, new InetSocketAddress(localIp, port));
    }

}
