/*
 * Drives the Wi-Fi provisioning exchange with a logger through ConfigService as one RxJava chain,
 * then offers two follow-up checks that turn a status reply into a Boolean. configObservable scans
 * for the logger, records its MAC, sends OK and a version query, and picks a command sequence from
 * the version reply's status. The chosen chip type and the MAC are kept in fields that later steps
 * and verfyByRouterObservable read. Every step reports progress through ConfigingShowStatusTf with
 * its own status string and the caller's listener. The MAC is filled only once configObservable
 * has emitted past its scan step, so verfyByRouterObservable belongs after that run.
 */
package com.draradex.configlib.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.R;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.configlib.rxjava.transformer.ConfigRetryTf;
import com.draradex.configlib.rxjava.transformer.ConfigingShowStatusTf;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.configlib.socket.config.ConfigService;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class ConfigHelper {

    /**
     * Stays null until the version reply arrives; set to LPB when its status is 1, otherwise A11.
     */
    private  Type.LoggerChipType curLoggerChipType = null;

    /**
     * MAC from the scanned CollectorBean; passed to verfyByRouter.
     */
    private String deviceMac;
    private ConfigService configService;

    private final AbstractActivity ctx;

    public ConfigHelper(AbstractActivity ctx) {
        // The ConfigService is created from the same activity and kept for this helper's lifetime.
        configService = new ConfigService(ctx);
        this.ctx = ctx;
    }

    public Type.LoggerChipType getCurLoggerChipType() {
        return curLoggerChipType;
    }

    /**
     * Both getters pass through values held by ConfigService; this class never writes them.
     */
    public StringBuffer getlogger(){
        return  configService.getLogBuffer();
    }
    public String getFirmware(){
        return configService.getFirmVersion();
    }


    /**
     * Emits the Boolean from the final sendZ; an error at any step ends the chain, since flatMap
     * forwards errors downstream.
     */
    public Observable<Boolean> configObservable(final String ssid, String bssid, final String auth, final String encry, final String pwd, WiFiSecureType secureType, String loggerSSID, final ConfigingShowStatusTf.ConfigProgressListener listener){

         // Set eagerly when configObservable is called, not when the returned Observable is
         // subscribed.
         configService.setLoggerSSID(loggerSSID);

        return configService.scanLoggerWhenWithWiFiChangedObservable()
               .compose(new ConfigingShowStatusTf<CollectorBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_7)))
                .flatMap(new Func1<CollectorBean, Observable<Boolean>>() {  //向棒子发送OK 获取棒子的 MAC地址
                    @Override
                    public Observable<Boolean> call(CollectorBean collectorBean) {
                        // Recorded before sendOk, so the MAC survives for verfyByRouterObservable
                        // even if later steps fail.
                        deviceMac = collectorBean.getMac();
                        return configService.sendOk();
                    }
                }).delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Boolean, Observable<BaseRetBean>>() {
                    // Reached 500 ms after sendOk emits, because of the delay on the step above.
                    @Override
                    public Observable<BaseRetBean> call(Boolean aBoolean) {
                        // The version reply then passes through CommonTf and ConfigRetryTf(3, 1)
                        // before the chip branch sees it.
                        return configService.sendVer()
                                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_8)));
                    }
                }).compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<BaseRetBean>(3, 1))

                .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(BaseRetBean response) {

                        Observable observable;
                        // Status 1 selects the short sequence: LPB goes straight to sendWSSSID;
                        // any other status means A11, which first sends FAPSTA_ON and WMODE_STA.
                        if(response.getStatus() == 1){
                            curLoggerChipType = Type.LoggerChipType.LPB;
                            observable =configService.sendWSSSID(ssid)
                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_9)));
                        }else {
                            curLoggerChipType = Type.LoggerChipType.A11;
                            observable = configService.sendFAPSTA_ON()
                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_10)))
                                    .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                                        @Override
                                        public Observable<BaseRetBean> call(BaseRetBean BaseRetBean) {
                                            return configService.sendWMODE_STA()
                                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_11)))
                                                    .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                                                        @Override
                                                        public Observable<BaseRetBean> call(BaseRetBean BaseRetBean) {

                                                            return configService.sendWSSSID(ssid)
                                                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_12)));
                                                        }
                                                    });
                                        }
                                    });
                        }
                        // Both branches end with the sendWSSSID reply, so the next step gets the
                        // same type either way.
                        return observable;
                    }
                })
                .flatMap(new Func1<BaseRetBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(BaseRetBean BaseRetBean) {
                        // The password step is shared by both chips and runs after the SSID reply.
                        return configService.sendWSKEY(auth,encry,pwd)
                                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_13)))
                                .flatMap(new Func1<BaseRetBean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(BaseRetBean BaseRetBean) {
                                        // Reads the field set in the branch above, which runs
                                        // earlier in this chain. A11 ends with sendZ; LPB sends
                                        // WMODE_STA and then sendZ, so the full LPB order is
                                        // WSSSID, WSKEY, WMODE_STA, Z, while A11 runs FAPSTA_ON,
                                        // WMODE_STA, WSSSID, WSKEY, Z.
                                        return curLoggerChipType == Type.LoggerChipType.A11
                                                ?configService.sendZ()
                                                .compose(new ConfigingShowStatusTf<Boolean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_14)))
                                                :configService.sendWMODE_STA()
                                                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_17)))
                                                .flatMap(new Func1<BaseRetBean, Observable<Boolean>>() {
                                                    @Override
                                                    public Observable<Boolean> call(BaseRetBean BaseRetBean) {
                                                        return configService.sendZ()
                                                                .compose(new ConfigingShowStatusTf<Boolean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_16)));
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }



    /**
     * 配置脚本发送完成后调用此函数查询路由器，返回结果是路由器是否允许监控棒上线
     */
    public Observable<Boolean> verfyByRouterObservable(final ConfigingShowStatusTf.ConfigProgressListener listener){

        // Status 1 maps to true and anything else to false; the MAC passed here is the one
        // configObservable stored.
        return  configService.verfyByRouter(deviceMac)
                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_26)))
                .compose(new CommonTf<BaseRetBean>())
                .map(new Func1<BaseRetBean, Boolean>() {
                    @Override
                    public Boolean call(BaseRetBean baseRetBean) {
                        Boolean b;
                        if(baseRetBean.getStatus() == 1){
                            Logger.d("verfy success by  router");
                            b =  true;
                        }else {
                            Logger.d("verfy failed by  router");
                            b = false;
                        }
                        return  b;
                    }
                });

    }

    /**
     * 配置脚本发送完成后调用此函数查询监控棒，返回结果是路由器是否允许监控棒上线
     */
    public Observable<Boolean> verfyByLoggerObservable(final ConfigingShowStatusTf.ConfigProgressListener listener){
        // Same status-to-Boolean mapping as verfyByRouterObservable, but asks
        // ConfigService.verfyByLogger, which takes no MAC.
        return configService.verfyByLogger()
                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx,listener,ctx.getString(R.string.configlib_configingactivity_26)))
                .compose(new CommonTf<BaseRetBean>())
                .map(new Func1<BaseRetBean, Boolean>() {
                    @Override
                    public Boolean call(BaseRetBean baseRetBean) {
                        Boolean b;
                        if(baseRetBean.getStatus() == 1){
                            Logger.d("verfy success by  logger");
                           b =  true;
                        }else {
                            Logger.d("verfy failed by  logger");
                            b = false;
                        }
                        return  b;
                    }
                });

    }




}
