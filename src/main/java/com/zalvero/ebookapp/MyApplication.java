package com.zalvero.ebookapp;

import android.app.Application;

import com.google.android.gms.ads.e0.b_2;
import com.google.android.gms.ads.o;
import com.zalvero.fairytail.R;
import com.onesignal.OneSignal;

public class MyApplication extends Application{
    /**
     * The static field keeps the manager reachable for the life of the process.
     */
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        o.a(
                this,
                new b_2() {
                    @Override
                    public void a(com.google.android.gms.ads.e0.c_2 initializationStatus) {}
                });

        // The constructor registers the manager's lifecycle callbacks itself.
        appOpenManager = new AppOpenManager(this);

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);

        OneSignal.setAppId(getResources().getString(R.string.onesignal_app_id));

        OneSignal.promptForPushNotifications();

    }
}
