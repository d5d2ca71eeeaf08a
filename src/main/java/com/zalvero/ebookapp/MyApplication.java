/*
 * Runs process-wide setup once when the application starts. It starts Mobile Ads initialization
 * and creates the AppOpenManager, which shows an app-open ad whenever the process comes to the
 * foreground. It then sets up OneSignal push messaging with an app id from resources and prompts
 * for notification permission.
 */
package com.zalvero.ebookapp;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zalvero.fairytail.R;
import com.onesignal.OneSignal;

public class MyApplication extends Application{
    /**
     * The static field holds the manager, which registers its own lifecycle callbacks in its
     * constructor.
     */
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The completion listener above is empty, so the manager is created without waiting for
        // initialization to finish.
        appOpenManager = new AppOpenManager(this);

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);

        // The app id is set after initWithContext, using the OneSignal id resource.
        OneSignal.setAppId(getResources().getString(R.string.onesignal_app_id));

        OneSignal.promptForPushNotifications();

    }
}
