package com.zalvero.ebookapp;

import android.app.Application;

import com.google.android.gms.ads.e0.b_2;
import com.google.android.gms.ads.o;
import com.zalvero.fairytail.R;
import com.onesignal.y2;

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
        y2.G1(y2.z.VERBOSE, y2.z.NONE);

        // OneSignal Initialization
        y2.L0(this);

        y2.D1(getResources().getString(R.string.onesignal_app_id));

        y2.f1();

    }
}
