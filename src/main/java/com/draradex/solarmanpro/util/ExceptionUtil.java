/*
 * Reports a non-null exception three ways (stack trace, Logger debug output and a Bugly
 * caught-exception report) and ignores null.
 */
package com.draradex.solarmanpro.util;

import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

public class ExceptionUtil {
    public static void handleException(Exception e) {
        if (e != null) {
            e.printStackTrace();
            Logger.d(e);
            CrashReport.postCatchedException(e);
        }
    }

}
