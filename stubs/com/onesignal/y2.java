// Stand-in for the OneSignal push SDK: no server; it logs each call at the log level given to G1.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class y2 {
    public enum z { NONE, VERBOSE }

    private static z logLevel = z.NONE;

    public static void G1(z log, z visual) {
        logLevel = log;
        log("log level " + log + ", visual level " + visual);
    }

    public static void L0(Context context) {
        log("initialized for " + context.getPackageName());
    }

    public static void D1(String appId) {
        log("app id " + appId);
    }

    public static void f1() {
        log("push permission asked");
    }

    private static void log(String message) {
        if (logLevel == z.VERBOSE) Log.v("OneSignal", message);
    }
}
