/*
 * Configures a logger over its own WiFi by sending scan strings and AT commands through ConfigApi,
 * wrapping each exchange as an Rx Observable that writes to one shared log buffer and mostly adds
 * a 7-second timeout and a retry transformer. Most send methods merge in a WiFi watch that errors
 * once the phone drops off the logger's SSID, but only while isObservableWifiChanged is true.
 * scanLoggerWhenWithWiFiChangedObservable sets that flag and sendZ clears it. setLoggerSSID should
 * come first, since the watch compares against that SSID. verfyByLogger chains scan, +ok, WSLK and
 * WANN into a status of 1 or -1, while verfyByRouter broadcasts the scan strings on the current
 * network.
 */
package com.draradex.configlib.socket.config;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import com.draradex.commonutil.netutil.NetUtils;
import com.draradex.configlib.exception.LoggerConfigUnknowException;
import com.draradex.configlib.exception.LoggerConfigWiFiChangedException;
import com.draradex.configlib.exception.LoggerConfigWslkException;
import com.draradex.configlib.rxjava.transformer.ConfigLogTf;
import com.draradex.configlib.rxjava.transformer.ConfigRetryTf;
import com.draradex.configlib.rxjava.transformer.ConfigWslkTf;
import com.draradex.configlib.socket.api.netty.ConfigApi;
import com.draradex.configlib.socket.api.netty.retbean.AtCommandSendBean;
import com.draradex.configlib.socket.api.netty.retbean.AtCommandWithExpRetBean;
import com.draradex.configlib.socket.api.netty.retbean.AtRetBean;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.configlib.socket.api.netty.retbean.WANNRetBean;
import com.draradex.configlib.socket.api.netty.retbean.WSLKRetBean;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.RxWifi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ConfigService {

	private Context ctx;
	private ConfigApi offlineApi;
	private RxWifi rxWifi;
	private String loggerSSID;

	/**
	 * Every ConfigLogTf receives this buffer when its Observable is built, so chains built before
	 * setLoggerSSID replaces it keep writing to the old buffer, and a reference taken earlier from
	 * getLogBuffer will not see new entries.
	 */
	private StringBuffer logBuffer;
	/**
	 * Stays null until the map step in sendVer has run at least once.
	 */
	private String firmVersion;
	/**
	 * Read at each supplicant event inside the watch's filter, not when the watch is built, so
	 * changing it affects every watch that is already subscribed.
	 */
	private boolean isObservableWifiChanged = false;

	private final int RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT = 7;

	// The logger's address on its own AP, and the port of its AT/scan service.
	private final String loggerIp = System.getProperty("logger.ip", "10.10.100.254");
	private final int loggerPort = Integer.getInteger("logger.udp.port", 48899);

	public ConfigService(Context ctx) {
		this.ctx = ctx;
		this.offlineApi = new ConfigApi();
		this.rxWifi = new RxWifi(ctx);
		this.logBuffer = new StringBuffer();
	}

	public StringBuffer getLogBuffer() {
		return logBuffer;
	}

	public String getFirmVersion() {
		return firmVersion;
	}

	/**
	 * Also starts a fresh log buffer, so each configuration run begins with an empty log.
	 */
	public void setLoggerSSID(String loggerSSID) {
		this.loggerSSID = loggerSSID;
		logBuffer = new StringBuffer();
	}

	// Fails with LoggerConfigWiFiChangedException once the phone leaves the logger's WiFi while configuring
	private <T> Observable<T> getWifiStatusObservable() {
		// The filter passes only a DISCONNECTED event while the flag is set and the phone is not
		// on loggerSSID. For example, COMPLETED is ignored, and so is DISCONNECTED while still on
		// the logger SSID. first() takes the first passing event and flatMap turns it into an
		// error, so the watch never emits an item; merged into a command stream, it can only end
		// that stream with LoggerConfigWiFiChangedException.
		return rxWifi.observeSupplicantStateChanged()
				.filter(new Func1<SupplicantState, Boolean>() {
					@Override
					public Boolean call(SupplicantState supplicantState) {
						WifiInfo info = rxWifi.getCurrentWifiInfo();
						if ((supplicantState == SupplicantState.DISCONNECTED) && isObservableWifiChanged
								&& (!WiFiUtil.isConnectToSSID(info, loggerSSID))) {
							return true;
						}
						return false;
					}
				})
				.first()
				.flatMap(new Func1<SupplicantState, Observable<T>>() {
					@Override
					public Observable<T> call(SupplicantState ret) {
						return Observable.error(new LoggerConfigWiFiChangedException("leave logger wifi，when configing"));
					}
				});
	}

	public Observable<CollectorBean> scanLoggerWhenWithWiFiChangedObservable() {
		// The flag is set before the chain is built and stays set on the instance until sendZ
		// emits, so it also arms the watches in the later send methods.
		isObservableWifiChanged = true;
		return scanLogger().mergeWith(getWifiStatusObservable());
	}

	// Scans with the LPB command first and falls back to the A11 command on error
	public Observable<CollectorBean> scanLogger() {
		AtCommandSendBean reqBeanLPB = new AtCommandSendBean(loggerIp, loggerPort, "WIFIKIT-214028-READ");
		reqBeanLPB.setTimeout(5);
		AtCommandSendBean reqBeanA11 = new AtCommandSendBean(loggerIp, loggerPort, "HF-A11ASSISTHREAD");
		reqBeanA11.setTimeout(5);
		// The fallback Observable is built here at assembly but only subscribed if the LPB attempt
		// errors. The single 7-second timeout covers primary and fallback together, so time the
		// first attempt uses comes out of the fallback's share. Retry settings (10, 2) differ from
		// the no-argument ConfigRetryTf used elsewhere.
		return offlineApi.sendScanCommandOnce(reqBeanLPB).compose(new ConfigLogTf<CollectorBean>(logBuffer, "WIFIKIT-214028-READ")).compose(new CommonTf<CollectorBean>())
				.onErrorResumeNext(offlineApi.sendScanCommandOnce(reqBeanA11).compose(new ConfigLogTf<CollectorBean>(logBuffer, "HF-A11ASSISTHREAD")).compose(new CommonTf<CollectorBean>()))
				.timeout(7L, TimeUnit.SECONDS)
				.compose(new CommonTf<CollectorBean>())
				.compose(new ConfigRetryTf<CollectorBean>(10, 2));

	}

	public Observable<Boolean> sendOk() {
		// The timeout is applied before mergeWith, so it bounds only the "+ok" exchange; the WiFi
		// watch is not subject to it but is still covered by the retry transformer.
		return offlineApi.sendAtCommandWithoutRet(new AtCommandSendBean(loggerIp, loggerPort, "+ok"))
				.compose(new ConfigLogTf<Boolean>(logBuffer, "+ok"))
				.timeout(7L, TimeUnit.SECONDS)
				.mergeWith(getWifiStatusObservable())
				.compose(new CommonTf<Boolean>())
				.compose(new ConfigRetryTf<Boolean>());
	}

	public Observable<BaseRetBean> sendVer() {
		// The terminator is "\n\r" (newline, then carriage return), the same sequence every AT
		// command in this class uses.
		String command = "AT+VER\n\r";
		AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(loggerIp, loggerPort, "HF", command);
		return offlineApi.sendAtCommandWithValeRet(reqBean)
				.map(new Func1<AtRetBean, BaseRetBean>() {
					@Override
					public BaseRetBean call(AtRetBean atRetBean) {
						BaseRetBean r = new BaseRetBean();
						// With a null reply, firmVersion and the log both get "no version ret" and
						// status is -1. The version text is appended with no separator. A reply
						// that lacks "HF" also yields -1, delivered as a normal item rather than
						// an error.
						firmVersion = atRetBean != null ? atRetBean.getValue() : "no version ret";
						logBuffer.append(atRetBean != null ? atRetBean.getValue() : "no version ret");
						if (atRetBean != null && atRetBean.getValue().contains("HF")) {
							r.setStatus(1);
						} else {
							r.setStatus(-1);
						}
						return r;
					}
				})
				.compose(new ConfigLogTf<BaseRetBean>(logBuffer, command))
				.timeout(7L, TimeUnit.SECONDS)
				.mergeWith(getWifiStatusObservable())
				.compose(new CommonTf<BaseRetBean>())
				.compose(new ConfigRetryTf<BaseRetBean>());

	}

	public Observable<BaseRetBean> sendWSSSID(String ssid) {
		// The ssid is inserted unescaped, so any comma or line break in it becomes part of the AT
		// command.
		String command = String.format("AT+WSSSID=%s\n\r", ssid);
		AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(loggerIp, loggerPort, "+ok", command);
		return offlineApi.sendAtCommand(reqBean)
				.compose(new ConfigLogTf<BaseRetBean>(logBuffer, command))
				.timeout(7L, TimeUnit.SECONDS)
				.mergeWith(getWifiStatusObservable())
				.compose(new CommonTf<BaseRetBean>())
				.compose(new ConfigRetryTf<BaseRetBean>());
	}

	public Observable<BaseRetBean> sendFAPSTA_ON() {
		String command = "AT+FAPSTA=on\n\r";
		AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(loggerIp, loggerPort, "+ok", command);
		return offlineApi.sendAtCommand(reqBean)
				.compose(new ConfigLogTf<BaseRetBean>(logBuffer, command))
				.timeout(7L, TimeUnit.SECONDS)
				.mergeWith(getWifiStatusObservable())
				.compose(new CommonTf<BaseRetBean>())
				.compose(new ConfigRetryTf<BaseRetBean>());
	}

	public Observable<BaseRetBean> sendWMODE_STA() {
		String command = "AT+WMODE=STA\n\r";
		AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(loggerIp, loggerPort, "+ok", command);
		return offlineApi.sendAtCommand(reqBean)
				.compose(new ConfigLogTf<BaseRetBean>(logBuffer, command))
				.timeout(7L, TimeUnit.SECONDS)
				.mergeWith(getWifiStatusObservable())
				.compose(new CommonTf<BaseRetBean>())
				.compose(new ConfigRetryTf<BaseRetBean>());
	}

	public Observable<BaseRetBean> queryWMODEIS(String mode) {
		String command = "AT+WMODE\n\r";
		// The mode argument is not sent; the command is always the bare query, and mode travels
		// only as the bean's expected-return value.
		AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(loggerIp, loggerPort, mode, command);
		return offlineApi.sendAtCommand(reqBean)
				.compose(new ConfigLogTf<BaseRetBean>(logBuffer, command))
				.timeout(7L, TimeUnit.SECONDS)
				.mergeWith(getWifiStatusObservable())
				.compose(new CommonTf<BaseRetBean>())
				.compose(new ConfigRetryTf<BaseRetBean>());

	}

	// The logged command leaves out the password
	public Observable<BaseRetBean> sendWSKEY(String auth, String encry, String pwd) {
		String command = String.format("AT+WSKEY=%s,%s,%s\n\r", auth, encry, pwd);
		AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(loggerIp, loggerPort, "+ok", command);
		// The bean keeps the full command with the password, which is what is sent; only the
		// string given to the log transformer differs.
		return offlineApi.sendAtCommand(reqBean)
				.compose(new ConfigLogTf<BaseRetBean>(logBuffer, String.format("AT+WSKEY=%s,%s\n\r", auth, encry)))
				.timeout(7L, TimeUnit.SECONDS)
				.mergeWith(getWifiStatusObservable())
				.compose(new CommonTf<BaseRetBean>())
				.compose(new ConfigRetryTf<BaseRetBean>());
	}

	public Observable<Boolean> sendZ() {
		String command = "AT+Z\n\r";
		AtCommandSendBean reqBean = new AtCommandSendBean(loggerIp, loggerPort, command);
		// Unlike the other senders, this has no timeout and no retry, so a logger that never
		// answers leaves the stream waiting on the send and the WiFi watch.
		return offlineApi.sendAtCommandWithoutRet(reqBean)
				.compose(new ConfigLogTf<Boolean>(logBuffer, "AT+Z"))
				.mergeWith(getWifiStatusObservable())
				.compose(new CommonTf<Boolean>())
				.doOnNext(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						isObservableWifiChanged = false;
					}
				});
	}

	public Observable<WSLKRetBean> sendWSLK() {
		AtCommandSendBean reqBean = new AtCommandSendBean(loggerIp, loggerPort, "AT+WSLK\n\r");
		// This and sendWANN do not merge the WiFi watch, so a disconnect during them surfaces only
		// as a timeout or a send error.
		return offlineApi.sendWSLK(reqBean)
				.compose(new ConfigLogTf<WSLKRetBean>(logBuffer, "AT+WSLK"))
				.timeout(7L, TimeUnit.SECONDS)
				.compose(new CommonTf<WSLKRetBean>())
				.compose(new ConfigRetryTf<WSLKRetBean>());
	}

	public Observable<WANNRetBean> sendWANN() {
		AtCommandSendBean reqBean = new AtCommandSendBean(loggerIp, loggerPort, "AT+WANN\n\r");
		return offlineApi.sendWANN(reqBean)
				.compose(new ConfigLogTf<WANNRetBean>(logBuffer, "AT+WANN"))
				.timeout(7L, TimeUnit.SECONDS)
				.compose(new CommonTf<WANNRetBean>())
				.compose(new ConfigRetryTf<WANNRetBean>());
	}

	public Observable<BaseRetBean> verfyByRouter(String targetLoggerMac) {
		InetAddress address;
		try {
			// The checked UnknownHostException is turned into an error Observable, so callers see
			// it on subscribe instead of as a thrown exception.
			address = NetUtils.getBroadcastAddress(ctx);
		} catch (UnknownHostException e) {
			return Observable.error(e);
		}
		// Sent to the broadcast address; targetLoggerMac is both the expected reply and the
		// argument to sendVertify.
		// A logger.broadcast.ip setting replaces the computed broadcast address, which is null
		// when there is no DHCP info.
		String broadcastIp = System.getProperty("logger.broadcast.ip");
		if (broadcastIp == null) {
			if (address == null) {
				return Observable.<BaseRetBean>error(new UnknownHostException("no broadcast address"));
			}
			broadcastIp = address.getHostAddress();
		}
		// The port defaults to 48899 like loggerPort, but is read from its own property on every
		// call.
		int broadcastPort = Integer.getInteger("logger.broadcast.port", 48899);
		AtCommandWithExpRetBean reqBeanLPB = new AtCommandWithExpRetBean(broadcastIp, broadcastPort, targetLoggerMac, "WIFIKIT-214028-READ");
		reqBeanLPB.setTimeout(5);
		AtCommandWithExpRetBean reqBeanA11 = new AtCommandWithExpRetBean(broadcastIp, broadcastPort, targetLoggerMac, "HF-A11ASSISTHREAD");
		reqBeanA11.setTimeout(5);
		// The order is the reverse of scanLogger: A11 is tried first and LPB is the fallback.
		// targetLoggerMac is passed both in the beans and as a separate argument. The retry
		// transformer here also carries a LoggerConfigUnknowException.
		return offlineApi.sendVertify(reqBeanA11, targetLoggerMac)
				.compose(new ConfigLogTf<BaseRetBean>(logBuffer, "HF-A11ASSISTHREAD"))
				.compose(new CommonTf<BaseRetBean>())
				.onErrorResumeNext(offlineApi.sendVertify(reqBeanLPB, targetLoggerMac).compose(new ConfigLogTf<BaseRetBean>(logBuffer, "WIFIKIT-214028-READ")).compose(new CommonTf<BaseRetBean>()))
				.timeout(7L, TimeUnit.SECONDS)
				.compose(new CommonTf<BaseRetBean>())
				.compose(new ConfigRetryTf<BaseRetBean>(10, 5, new LoggerConfigUnknowException("unknow")));
	}

	public Observable<BaseRetBean> verfyByLogger() {
		// Each scan result triggers sendOk, and each "+ok" result is delayed 500 ms before WSLK is
		// queried. A message of "Disconnected" or "RF Off" yields status -1 without asking WANN.
		return scanLogger()
				.flatMap(new Func1<CollectorBean, Observable<Boolean>>() {
					@Override
					public Observable<Boolean> call(CollectorBean collectorBean) {
						return sendOk();
					}
				})
				.delay(500, TimeUnit.MILLISECONDS)
				.flatMap(new Func1<Boolean, Observable<BaseRetBean>>() {
					@Override
					public Observable<BaseRetBean> call(Boolean aBoolean) {
						return sendWSLK()
								.flatMap(new Func1<WSLKRetBean, Observable<Boolean>>() {
									@Override
									public Observable<Boolean> call(WSLKRetBean r) {
										if (!r.getMessage().equals("Disconnected") && !r.getMessage().equals("RF Off")) {
											return Observable.just(true);
										} else {
											return Observable.just(false);
										}
									}
								})
								.compose(new CommonTf<Boolean>())
								.flatMap(new Func1<Boolean, Observable<BaseRetBean>>() {
									@Override
									public Observable<BaseRetBean> call(Boolean ret) {
										if (ret) {
											return sendWANN()
													.flatMap(new Func1<WANNRetBean, Observable<BaseRetBean>>() {
														@Override
														public Observable<BaseRetBean> call(WANNRetBean wannRetBean) {
															if ((!wannRetBean.getAddress().equals("0.0.0.0,0.0") && !wannRetBean.getMask().equals("0.0.0.0") && !wannRetBean.getGateway().equals("0.0.0.0"))) {
																BaseRetBean r = new BaseRetBean();
																r.setStatus(1);
																return Observable.just(r);
															} else {
																return Observable.error(new LoggerConfigWslkException("current logger ip: " + wannRetBean.getAddress()));
															}
														}
													})
													.compose(new ConfigWslkTf<BaseRetBean>())
													.onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseRetBean>>() {
														@Override
														public Observable<? extends BaseRetBean> call(Throwable e) {
															if (e instanceof LoggerConfigWslkException) {
																BaseRetBean r = new BaseRetBean();
																r.setStatus(-1);
																return Observable.just(r);
															} else {
																return Observable.error(e);
															}
														}
													});
										} else {
											BaseRetBean r = new BaseRetBean();
											r.setStatus(-1);
											return Observable.just(r);
										}
									}
								})
								.compose(new CommonTf<BaseRetBean>());
					}
				});
	}

}
