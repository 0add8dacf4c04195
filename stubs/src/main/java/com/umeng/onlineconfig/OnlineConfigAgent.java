// Stand-in for the online-parameter SDK (com.umeng.onlineconfig, only distributed as an SDK
// download, not on Maven Central); not the SDK itself: only the members this app calls. It makes
// no network request, so no parameter is ever set online.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private boolean debugMode;

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Would fetch the parameters from the server; nothing is fetched here.
     */
    public void updateOnlineConfig(Context context) {
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * The online value of key; with no parameters fetched, always the empty default "".
     */
    public String getConfigParams(Context context, String key) {
        return "";
    }
}
