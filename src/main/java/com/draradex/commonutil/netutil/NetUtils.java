/*
 * Answers connectivity questions from the ConnectivityManager and WifiManager system services
 * reached through the caller's Context, and derives the LAN broadcast address from the Wi-Fi DHCP
 * data. All methods are static and fetch the service anew on each call, so two calls can disagree
 * if the network changes between them. Each one rejects a null Context before any service lookup.
 */
package com.draradex.commonutil.netutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/***************************************************************************************************
 * 类说明：
 * <p>
 * 网络信息辅助类
 */
public class NetUtils {
    /**
     * 判断网络是否连网或不可用
     *
     * @param ctx 上下文
     * @return true表示连网，false表示没有连网或者网络不可用
     */
    public static boolean isNetworkConnected(Context ctx) {
        //判空
        if (ctx == null) {
            // Throws with an explicit message rather than the bare NullPointerException that
            // calling getSystemService on a null reference would raise.
            throw new NullPointerException("ctx is null");
        }

        //数据操作区
        //声明网络工具
        ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //抓取网络信息
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        //判断网络是否连通
        return mNetworkInfo != null && mNetworkInfo.isAvailable();
    }

    /**
     * 判断是否已经连接wifi网络
     *
     * @param ctx 上下文
     * @return true表示连接了wifi网络，否则表示没有连接wifi网络
     */
    public static boolean isWifiConnected(Context ctx) {
        //判空
        if (ctx == null) {
            throw new NullPointerException("ctx is null");
        }

        //数据操作区
        //声明网络工具
        ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //抓取wifi网络信息
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Uses isConnected, which needs an established link, whereas isNetworkConnected accepts a
        // network that is only available; a null NetworkInfo, as when the device lacks this type,
        // gives false.
        return mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected();
    }

    /**
     * 判断是否已经连接移动网络
     *
     * @param ctx 上下文
     * @return true连接了移动网络，否则没有连接移动网络
     */
    public static boolean isMobileConnected(Context ctx) {
        //判空
        if (ctx == null) {
            throw new NullPointerException("ctx is null");
        }

        //数据操作区
        //声明网络工具
        ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //抓取移动网络信息
        NetworkInfo mMobileNetworkInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected();
    }

    /**
     * 获得当前连接的网络类型
     *
     * @param ctx 上下文
     * @return 正常情况下可能的网络类型：
     * {@link ConnectivityManager#TYPE_WIMAX ConnectivityManager#TYPE_WIMAX}
     * {@link ConnectivityManager#TYPE_BLUETOOTH ConnectivityManager#TYPE_BLUETOOTH}
     * {@link ConnectivityManager#TYPE_DUMMY ConnectivityManager#TYPE_DUMMY}
     * {@link ConnectivityManager#TYPE_ETHERNET ConnectivityManager#TYPE_ETHERNET}
     * {@link ConnectivityManager#TYPE_MOBILE ConnectivityManager#TYPE_MOBILE}
     * {@link ConnectivityManager#TYPE_MOBILE_DUN ConnectivityManager#TYPE_MOBILE_DUN}
     * {@link ConnectivityManager#TYPE_MOBILE_HIPRI ConnectivityManager#TYPE_MOBILE_HIPRI}
     * {@link ConnectivityManager#TYPE_MOBILE_MMS ConnectivityManager#TYPE_MOBILE_MMS}
     * {@link ConnectivityManager#TYPE_MOBILE_SUPL ConnectivityManager#TYPE_MOBILE_SUPL}
     * {@link ConnectivityManager#TYPE_WIFI ConnectivityManager#TYPE_WIFI}
     */
    public static int getConnectedType(Context ctx) {
        //判空
        if (ctx == null) {
            throw new NullPointerException("ctx is null");
        }

        //数据处理区
        //声明网络工具
        ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //抓取连通网络信息
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

        //安全判断，有可能出现NullPointerException
        if (mNetworkInfo == null || !mNetworkInfo.isAvailable()) {
            // This is the negation of isNetworkConnected's test, so checking that first avoids the
            // exception unless the network changes in between.
            throw new RuntimeException("NetworkInfo is null");
        }

        // One of the ConnectivityManager TYPE_ constants, such as TYPE_WIFI.
        return mNetworkInfo.getType();
    }

    /**
     * 获取局域网广播地址
     *
     * @param ctx 上下文
     * @return 广播地址
     * @throws UnknownHostException
     */
    public static InetAddress getBroadcastAddress(Context ctx) throws UnknownHostException {
        //判空
        if (ctx == null) {
            throw new NullPointerException("ctx is null");
        }

        //数据操作区
        //获取wifi管理者
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        //获取dhcp信息
        DhcpInfo myDhcpInfo = wifiManager.getDhcpInfo();
        //判空，以防止Android/wifi/WifiStateMachine类出现空指针异常
        if (myDhcpInfo == null) {
            // Returned before any arithmetic, so callers must handle null as well as
            // UnknownHostException.
            return null;
        }
        //声明变量
        InetAddress inetAddress = null;
        int broadcast = (myDhcpInfo.ipAddress & myDhcpInfo.netmask) | ~myDhcpInfo.netmask;
        byte[] quads = new byte[4];
        // Takes the lowest byte first, so bits 0–7 of the int become quads[0], the first octet of
        // the address.
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) (broadcast >> k * 8);
            quads[k] = (byte) (quads[k] & 0xff);
        }
        // The array always holds 4 bytes, a legal IPv4 length, so the UnknownHostException that
        // getByAddress declares for bad lengths is not raised here.
        inetAddress = InetAddress.getByAddress(quads);

        return inetAddress;
    }
}
