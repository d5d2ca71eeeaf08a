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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalvero.fairytail.R;

import java.util.concurrent.TimeUnit;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks,LifecycleObserver {

    /**
     * This is static, so it is shared by every instance. onAdShowedFullScreenContent() sets it and
     * onAdDismissedFullScreenContent() clears it.
     */
    private static boolean isShowingAd = false;
    private static String adUnitId;
    private final String tag = getClass().getSimpleName();
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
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


    private AdRequest createAdRequest() {

        return new AdRequest.Builder().build();
    }



    public void loadAd() {
        //preload the ad, which gives the ad time to load for the next time an ad is required
        //we will not load a new ad if there is already one ready to be shown
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                //handle error
                Log.d(tag, "error in app open ad loading");

                // Each failure retries after 15 seconds on the main thread with the same callback.
                // Failures keep retrying with no limit.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdRequest request = createAdRequest();
                        AppOpenAd.load(application, adUnitId, request,
                                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                    }
                }, TimeUnit.SECONDS.toMillis(15));
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Once set, isAdAvailable() is true and further loadAd() calls return early.
                appOpenAd = ad;
                Log.d(tag, "successfully loaded app open ad");
            }
        };

        AdRequest request = createAdRequest();
        AppOpenAd.load(application, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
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

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                //set null because ad cant be shown multiple times
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            // An error here leaves appOpenAd set and isShowingAd unchanged.
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Stops another ON_START from showing a second ad while this one is displayed.
                isShowingAd = true;
            }
        };

        // The callback is attached before show() so display events are not missed.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);

    }
}
