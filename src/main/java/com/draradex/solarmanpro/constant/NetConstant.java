/*
 * Network settings: a retry value, TCP, UDP, HTTP and image-loader timeouts grouped by protocol,
 * and the API customer and version identifiers.
 */
package com.draradex.solarmanpro.constant;

/**
 * 网络相关常量
 */
public class NetConstant {

    public static final int DEFAULT_RETRY_INVERTER = 1000;

    // 以下项一般不需要更改，连接差可以适当的增加时间

    public static final int DEFAULT_TCP_SOCKET_TIMEOUT = 10000;

    public static final int DEFAULT_TCP_CONNECT_TIMEOUT = 10000;


    public static final int DEFAULT_UDP_SOCKET_ITEMOUT = 5000;


    /**
     * The HTTP socket timeout of 45000 is three times the 15000 connection timeout.
     */
    public static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 45000;

    public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 15000;


    public static final int DEFAULT_IMAGELOADER_SOCKET_TIMEOUT = 15000;

    public static final int DEFAULT_IMAGELOADER_CONNECTION_TIMEOUT = 15000;


    public static final String API_CUST = "2";

    public static final String API_VERSION = "v00001";
}
