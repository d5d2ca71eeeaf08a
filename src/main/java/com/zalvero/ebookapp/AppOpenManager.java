package com.zalvero.ebookapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.b0.a_2;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;
import com.zalvero.fairytail.R;

import java.util.concurrent.TimeUnit;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks,LifecycleObserver {

    /**
     * This is static, so it is shared by every instance. e() sets it and b() clears it.
     */
    private static boolean isShowingAd = false;
    private static String adUnitId;
    private final String tag = getClass().getSimpleName();
    private a_2 appOpenAd = null;
    private a_2.a_3 loadCallback;
    private final Application application;
    /**
     * Set on start and resume. It is cleared when any activity is destroyed, not only the tracked
     * one.
     */
    private Activity currentActivity;

    //constructor
    public AppOpenManager(Application mApplication) {
        this.application = mApplication;
        // This is static, so each new instance overwrites it.
        AppOpenManager.adUnitId = mApplication.getString(R.string.app_open_ad_unit_id);
        mApplication.registerActivityLifecycleCallbacks(this);
        // Registration makes onStart run on the ON_START event.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    private com.google.android.gms.ads.f_2 createAdRequest() {

        return new com.google.android.gms.ads.f_2.a_2().c();
    }



    public void loadAd() {
        //preload the ad, which gives the ad time to load for the next time an ad is required
        //we will not load a new ad if there is already one ready to be shown
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new a_2.a_3() {
            @Override
            public void a(l loadAdError) {
                //handle error
                Log.d(tag, "error in app open ad loading");

                // Each failure retries after 15 seconds on the main thread with the same callback.
                // Failures keep retrying with no limit.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        com.google.android.gms.ads.f_2 request = createAdRequest();
                        a_2.b(application, adUnitId, request,
                                1, loadCallback);
                    }
                }, TimeUnit.SECONDS.toMillis(15));
            }

            @Override
            public void b(a_2 ad) {
                // Once set, isAdAvailable() is true and further loadAd() calls return early.
                appOpenAd = ad;
                Log.d(tag, "successfully loaded app open ad");
            }
        };

        com.google.android.gms.ads.f_2 request = createAdRequest();
        a_2.b(application, adUnitId, request,
                1, loadCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(tag, "onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
        Log.d(tag, "onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(tag, "onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.d(tag, "onActivityResumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d(tag, "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Log.d(tag, "onActivityStarted");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(tag, "onActivityStopped");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        //Shows the app open ad when the user brings the app to the foreground.
        showAdIfAvailable();
        Log.d(tag, "onStart");
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {


        // When showing is not possible, this starts a load so a later foreground can show one.
        if (isShowingAd || !isAdAvailable()) {
            Log.d(tag, "Can not show ad.");
            loadAd();
            return;
        }

        Log.d(tag, "Will show ad.");

        k fullScreenContentCallback = new k() {
            @Override
            public void b() {
                //set null because ad cant be shown multiple times
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            // An error here leaves appOpenAd set and isShowingAd unchanged.
            @Override
            public void c(com.google.android.gms.ads.a_2 adError) {

            }

            @Override
            public void e() {
                // Stops another ON_START from showing a second ad while this one is displayed.
                isShowingAd = true;
            }
        };

        // The callback is attached before d() so display events are not missed.
        appOpenAd.c(fullScreenContentCallback);
        appOpenAd.d(currentActivity);

    }
}
