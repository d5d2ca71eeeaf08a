// Stand-in for the OneSignal push SDK: no server; it logs each call at the log level given to setLogLevel.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    private static LOG_LEVEL logLevel = LOG_LEVEL.NONE;

    public static void setLogLevel(LOG_LEVEL log, LOG_LEVEL visual) {
        logLevel = log;
        log("log level " + log + ", visual level " + visual);
    }

    public static void initWithContext(Context context) {
        log("initialized for " + context.getPackageName());
    }

    public static void setAppId(String appId) {
        log("app id " + appId);
    }

    public static void promptForPushNotifications() {
        // Shows no permission dialog, unlike the SDK, which asks the user.
        log("push permission asked");
    }

    private static void log(String message) {
        if (logLevel == LOG_LEVEL.VERBOSE) Log.v("OneSignal", message);
    }
}
