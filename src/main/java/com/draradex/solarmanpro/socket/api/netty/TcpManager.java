/*
 * Keeps one cached Netty 3 TCP channel per device IP and sends encoded frames over it, emitting
 * the next decoded reply as a ChannelBuffer. sendFrame first gets a channel through getConnection,
 * which reuses the socketChannels entry or connects and stores the new channel. It then swaps a
 * fresh response decoder and idle handler into that channel's pipeline and writes the frame. The
 * pipeline factory gives every channel a ConnHandler holding the same map, plus a DecoderV5 frame
 * decoder ahead of the per-request handlers. close closes a cached channel and drops it from the
 * map once the close finishes.
 */
package com.draradex.solarmanpro.socket.api.netty;

import com.draradex.solarmanpro.bean.localctrl.frame.Frame;
import com.draradex.solarmanpro.exception.FrameEncodeException;
import com.draradex.solarmanpro.socket.api.netty.codec.DecoderV5;
import com.draradex.solarmanpro.socket.api.netty.codec.base.ByteToJavaBeanDecoder;
import com.draradex.solarmanpro.socket.api.netty.handler.ConnHandler;
import com.draradex.solarmanpro.socket.api.netty.handler.TcpIdleStateHandler;
import com.draradex.solarmanpro.socket.api.netty.reqbean.OfflineBaseReqBean;
import com.draradex.solarmanpro.socket.api.netty.responselistener.ChannelBufferResponseListener;
import com.draradex.solarmanpro.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.SocketChannel;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.util.HashedWheelTimer;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * tcp manager
 */

public class TcpManager {

    /**
     * Keyed by IP alone, so a request to another port on an already cached host gets the cached
     * channel; the map is also handed to every ConnHandler.
     */
    private Map<String, SocketChannel> socketChannels = new ConcurrentHashMap<>();
    /**
     * Boss and worker threads come from two cached thread pools, and one bootstrap serves every
     * connection.
     */
    private ClientBootstrap bootstrap = new ClientBootstrap(
            new NioClientSocketChannelFactory(
                    Executors.newCachedThreadPool(),
                    Executors.newCachedThreadPool()));

    /**
     * A single timer drives every TcpIdleStateHandler this manager creates.
     */
    private final HashedWheelTimer idleTimer = new HashedWheelTimer();

    private static TcpManager tcpManager;

    /**
     * Creates the single instance on the first call and returns that instance afterwards.
     */
    public static TcpManager getInstance() {
        if (tcpManager == null) {
            tcpManager = new TcpManager();
        }
        return tcpManager;
    }

    private TcpManager() {
        bootstrap.setOption("connectTimeoutMillis", 10000000);
        bootstrap.setOption("tcpNoDelay", true);
        bootstrap.setOption("receiveBufferSize", 1048576);//1M
        bootstrap.setOption("sendBufferSize", 1048576);//1M

        // The factory runs once per new channel, so each channel gets its own ConnHandler and
        // DecoderV5, while all ConnHandlers share socketChannels.
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                ChannelPipeline pipeline = Channels.pipeline();
                pipeline.addLast("conn", new ConnHandler(socketChannels));
                pipeline.addLast("frameDecoder", new DecoderV5(1024, 1, 2, 8, 25, true));

                return pipeline;
            }
        });

    }


    /**
     * Emits the cached channel for ip at once, or connects to ip:port and emits the new channel
     * after storing it. A failed connect goes to onError with Netty's cause and stores nothing.
     */
    public Observable<SocketChannel> getConnection(final String ip, final int port) {

        return Observable.create(new Observable.OnSubscribe<SocketChannel>() {
            @Override
            public void call(final Subscriber<? super SocketChannel> subscriber) {
                SocketChannel socketChannel = socketChannels.get(ip);
                if (socketChannel == null) {

                    ChannelFuture channelFuture = bootstrap.connect(new InetSocketAddress(ip, port));


                    channelFuture.addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            SocketChannel channel = (SocketChannel) future.getChannel();
                            if (!future.isSuccess()) {
                                subscriber.onError(future.getCause());
                                return;
                            }
                            socketChannels.put(ip, (SocketChannel) future.getChannel());
                            subscriber.onNext(channel);
                            subscriber.onCompleted();

                        }
                    });

                } else {
                    subscriber.onNext(socketChannel);
                    subscriber.onCompleted();
                }


            }
        });

    }

    /**
     * Closes the cached channel for ip; once Netty reports the close finished, removes the entry
     * and emits true.
     */
    public Observable<Boolean> close(final String ip) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                SocketChannel socketChannel = socketChannels.get(ip);

                if (socketChannel != null) {
                    ChannelFuture future = socketChannel.close();
                    future.addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            socketChannels.remove(ip);
                            subscriber.onNext(true);
                            subscriber.onCompleted();

                        }
                    });
                }

            }
        });

    }

    /**
     * The connection lookup runs on the io scheduler and its result is handed to the main thread,
     * so the pipeline edits and the write in the private sendFrame run there.
     */
    public Observable<ChannelBuffer> sendFrame(OfflineBaseReqBean reqTarget, final Frame frame) {
        return getConnection(reqTarget.getIp(), reqTarget.getPort())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<SocketChannel, Observable<ChannelBuffer>>() {
                    @Override
                    public Observable<ChannelBuffer> call(SocketChannel socketChannel) {
                        return sendFrame(socketChannel, frame);
                    }
                });
    }

    /**
     * Replaces the response decoder and idle handler on the channel's pipeline, then writes the frame.
     */
    private Observable<ChannelBuffer> sendFrame(final SocketChannel channel, final Frame frame) {
        return Observable.create(new Observable.OnSubscribe<ChannelBuffer>() {
            @Override
            public void call(final Subscriber<? super ChannelBuffer> subscriber) {
                // The listener completes the subscriber after the first reply, so each call yields
                // one ChannelBuffer or one error, delivered on a Netty thread.
                ChannelBufferResponseListener responseListener = new ChannelBufferResponseListener() {


                    @Override
                    public void onSuccessNettyThread(ChannelBuffer response) {
                        super.onSuccessNettyThread(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onExceptionNettyThread(Throwable t) {
                        super.onExceptionNettyThread(t);
                        subscriber.onError(t);
                    }
                };
                ByteToJavaBeanDecoder byteToJavaBeanDecoder = new ByteToJavaBeanDecoder(responseListener);

                if (channel != null) {

                    try {

                        // The decoder is registered under its class's canonical name, so removing
                        // that name first keeps at most one per pipeline. A request sent before
                        // the previous reply arrives therefore takes over the reply path.
                        ChannelHandler channelHandler = channel.getPipeline().get(byteToJavaBeanDecoder.getClass().getCanonicalName());
                        if (channelHandler != null) {
                            channel.getPipeline().remove(byteToJavaBeanDecoder.getClass().getCanonicalName());
                        }

                        if (channel.getPipeline().get("tcpIdleStateHandler") != null) {
                            channel.getPipeline().remove("tcpIdleStateHandler");
                        }

                    } catch (NoSuchElementException e) {
                        // Netty 3's remove throws NoSuchElementException when the named handler is
                        // absent; that error is passed to the subscriber.
                        subscriber.onError(e);

                    }

                    channel.getPipeline().addLast(byteToJavaBeanDecoder.getClass().getCanonicalName(), byteToJavaBeanDecoder);
                    // A new idle handler is added after the decoder for every frame, so idle
                    // tracking starts over from this send.
                    channel.getPipeline().addLast("tcpIdleStateHandler",
                            new TcpIdleStateHandler(idleTimer, 10000L, 0L, 0L, TimeUnit.SECONDS));


                    try {
                        // An encoding failure reaches onError and nothing is written; a written
                        // frame's reply arrives through the decoder's listener.
                        channel.write(convertFrameToBytes(frame));
                    } catch (FrameEncodeException e) {
                        subscriber.onError(e);
                    }

                }


            }
        });

    }


    private ChannelBuffer convertFrameToBytes(Frame frame) throws FrameEncodeException {
        // The buffer has a fixed capacity of 1024 bytes, so an encoded frame must fit in it, or
        // writeBytes throws IndexOutOfBoundsException.
        ChannelBuffer request = ChannelBuffers.buffer(1024);
        byte sendBytes[] = frame.encode();
        // Logs the outgoing bytes in hex before they are copied into the buffer.
        Logger.d("send " + " " + StringUtil.bytesToHexStrShortFormat(sendBytes));
        request.writeBytes(sendBytes);


        return request;
    }

}
