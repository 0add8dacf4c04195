// Stand-in for the feedback SDK (com.alibaba.sdk.android.feedback, not served by Maven Central);
// not the SDK itself: only the members this app calls. It records what it is given and opens no
// screen.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAPI {

    /**
     * The application context, set by initAnnoy.
     */
    public static Context mContext;

    private static String appKey;

    private static final Map<String, String> uiCustomInfo = new HashMap<>();

    private static int openCount;

    /**
     * Initialises for anonymous users with the app key.
     */
    public static void initAnnoy(Application application, String key) {
        mContext = application.getApplicationContext();
        appKey = key;
    }

    public static void setUICustomInfo(Map<String, String> map) {
        uiCustomInfo.clear();
        if (map != null) {
            uiCustomInfo.putAll(map);
        }
    }

    /**
     * Would open the feedback page; returns an error text, or null when it opened. Here it only
     * counts the request, and fails when initAnnoy has not run.
     */
    public static String openFeedbackActivity(Context context) {
        if (mContext == null || appKey == null) {
            return "Feedback is not initialized";
        }
        openCount++;
        return null;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static Map<String, String> getUICustomInfo() {
        return uiCustomInfo;
    }

    public static int getOpenCount() {
        return openCount;
    }
}
