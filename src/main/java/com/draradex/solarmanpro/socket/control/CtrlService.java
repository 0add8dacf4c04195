/*
 * Wraps each offline API call (Modbus read and write, V read and write, custom commands) in one
 * pipeline: the common and retry transformers, built with the activity, then an address fallback.
 * When the error is a CtrlInvalidModbusAddrException, the fallback raises the Modbus address in
 * the request's command frame by one and issues the same call again, recursively. The walk ends
 * with CtrlFailedAfterAllAddrException once the address has reached 0x20, and any other error is
 * passed on unchanged. Each retry goes through the same reqbean, so it still holds the last
 * address tried after the Observable ends.
 */
package com.draradex.solarmanpro.socket.control;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.solarmanpro.exception.CtrlFailedAfterAllAddrException;
import com.draradex.solarmanpro.exception.CtrlInvalidModbusAddrException;
import com.draradex.solarmanpro.rxjava.transformer.CtrlTransformer;
import com.draradex.solarmanpro.socket.api.netty.OfflineApi;
import com.draradex.solarmanpro.socket.api.netty.reqbean.ModbusReqBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.GetModbusRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.ReadVRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.SelfCommandRetBean;
import com.draradex.solarmanpro.widget.commandboard.CommandBean;

import rx.Observable;
import rx.functions.Func1;

public class CtrlService {

    /**
     * Upper bound of the automatic address walk, 0x20 (32): the fallback increments only while the
     * address is below it, so the last address tried is 0x20 itself.
     */
    private final int MODBUS_ADD_MAX = 0x20; //自动尝试的modbus地址最大值
    private AbstractActivity ctx;
    private OfflineApi offlineApi;

    /**
     * Each service builds its own OfflineApi; the activity is kept only to be handed to
     * commonTrans on every call.
     */
    public CtrlService(AbstractActivity ctx) {
        this.ctx = ctx;
        this.offlineApi = new OfflineApi();
    }

    /**
     * Errors reach the address fallback only after the common and retry transformers have handled
     * them, and the returned Observable nests one more copy of this whole chain for every address
     * tried.
     */
    public Observable<GetModbusRetBean> readModbus(final ModbusReqBean reqbean) {
        return offlineApi.readModbus(reqbean)
                .compose(CtrlTransformer.<GetModbusRetBean>commonTrans(ctx))
                .compose(CtrlTransformer.<GetModbusRetBean>ctrlRetryTransformer())
                // 错误重试
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GetModbusRetBean>>() {

                    @Override
                    public Observable<? extends GetModbusRetBean> call(Throwable throwable) {
                        // Only an invalid-address error starts the walk; every other error is
                        // handed on as is.
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            CommandBean commandBean = reqbean.getCommandBean();
                            AbsModbusFrame frame = commandBean.getFrame();
                            // Example: a frame at 0x1E that keeps failing moves to 0x1F, then
                            // 0x20, and the next invalid-address error ends in
                            // CtrlFailedAfterAllAddrException.
                            if (frame.getModbusAddr() < MODBUS_ADD_MAX) {
                                //重试
                                frame.setModbusAddr((byte) ((frame.getModbusAddr() + 1)));
                                // Rebuilding the call instead of resubscribing hands the changed
                                // request to offlineApi.readModbus again and passes it through
                                // both transformers once more.
                                return readModbus(reqbean);
                            } else {
                                // Reached once the address is 0x20 or above; the 32 in the message
                                // matches MODBUS_ADD_MAX.
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        } else {

                            return Observable.error(throwable);
                        }
                    }
                });
    }

    /**
     * Same address walk as readModbus, applied to Modbus writes; the retry re-enters setModbus, so
     * one request may be sent at several addresses before one succeeds.
     */
    public Observable<BaseRetBean> setModbus(final ModbusReqBean reqbean) {
        return offlineApi.setModbus(reqbean)
                .compose(CtrlTransformer.<BaseRetBean>commonTrans(ctx))
                .compose(CtrlTransformer.<BaseRetBean>ctrlRetryTransformer())
                // 错误重试
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseRetBean>>() {

                    @Override
                    public Observable<? extends BaseRetBean> call(Throwable throwable) {
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            CommandBean commandBean = reqbean.getCommandBean();
                            AbsModbusFrame frame = commandBean.getFrame();
                            if (frame.getModbusAddr() < MODBUS_ADD_MAX) {
                                //重试
                                frame.setModbusAddr((byte) ((frame.getModbusAddr() + 1)));
                                return setModbus(reqbean);
                            } else {
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        } else {

                            return Observable.error(throwable);
                        }
                    }
                });
    }

    /**
     * Same pipeline and address walk as readModbus; the retry re-enters readV with the changed
     * request.
     */
    public Observable<ReadVRetBean> readV(final ModbusReqBean reqbean) {
        return offlineApi.readV(reqbean)
                .compose(CtrlTransformer.<ReadVRetBean>commonTrans(ctx))
                .compose(CtrlTransformer.<ReadVRetBean>ctrlRetryTransformer())
                // 错误重试
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ReadVRetBean>>() {
                    @Override
                    public Observable<? extends ReadVRetBean> call(Throwable throwable) {
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            CommandBean commandBean = reqbean.getCommandBean();
                            AbsModbusFrame frame = commandBean.getFrame();
                            if (frame.getModbusAddr() < MODBUS_ADD_MAX) {
                                //重试
                                frame.setModbusAddr((byte) ((frame.getModbusAddr() + 1)));
                                return readV(reqbean);
                            } else {
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        } else {

                            return Observable.error(throwable);
                        }
                    }
                });
    }

    /**
     * Same pipeline and address walk as readModbus; the retry re-enters setV with the changed
     * request.
     */
    public Observable<BaseRetBean> setV(final ModbusReqBean reqbean) {
        return offlineApi.setV(reqbean)
                .compose(CtrlTransformer.<BaseRetBean>commonTrans(ctx))
                .compose(CtrlTransformer.<BaseRetBean>ctrlRetryTransformer())
                // 错误重试
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseRetBean>>() {
                    @Override
                    public Observable<? extends BaseRetBean> call(Throwable throwable) {
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            CommandBean commandBean = reqbean.getCommandBean();
                            AbsModbusFrame frame = commandBean.getFrame();
                            if (frame.getModbusAddr() < MODBUS_ADD_MAX) {
                                //重试
                                frame.setModbusAddr((byte) ((frame.getModbusAddr() + 1)));
                                return setV(reqbean);
                            } else {
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        } else {

                            return Observable.error(throwable);
                        }
                    }
                });
    }

    /**
     * 发送自定义命令
     */
    public Observable<SelfCommandRetBean> sendSelfCommond(final ModbusReqBean reqbean) {
        // Custom commands get the same address walk: an invalid-address error bumps the address in
        // the command's frame and sends again, up to 0x20.
        return offlineApi.sendSelfCommond(reqbean)
                .compose(CtrlTransformer.<SelfCommandRetBean>commonTrans(ctx))
                .compose(CtrlTransformer.<SelfCommandRetBean>ctrlRetryTransformer())
                // 错误重试
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SelfCommandRetBean>>() {
                    @Override
                    public Observable<? extends SelfCommandRetBean> call(Throwable throwable) {
                        if (throwable instanceof CtrlInvalidModbusAddrException) {
                            CommandBean commandBean = reqbean.getCommandBean();
                            AbsModbusFrame frame = commandBean.getFrame();
                            if (frame.getModbusAddr() < MODBUS_ADD_MAX) {
                                //重试
                                frame.setModbusAddr((byte) ((frame.getModbusAddr() + 1)));
                                return sendSelfCommond(reqbean);
                            } else {
                                return Observable.error(new CtrlFailedAfterAllAddrException("failed after 32 modbus addr"));
                            }
                        } else {

                            return Observable.error(throwable);
                        }
                    }
                });
    }

}
