/*
 * Home screen that hides the title bar, loads a banner ad and routes button taps to reading,
 * bookmarks, about, sharing, rating and more-apps actions. The click methods are public, take a
 * View and return void, which is the form android:onClick layout attributes call. A failed banner
 * load schedules another load 30 seconds later. This repeats on every failure.
 */
package com.zalvero.ebookapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.core.app.ShareCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zalvero.fairytail.R;

import java.util.concurrent.TimeUnit;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    private AdView adView;


   /**
    * Looks up and loads the banner. The listener attached after loadAd keeps retrying failed
    * loads.
    */
   private void setupAds() {
        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        //load ad into banner placeholder
        adView.loadAd(adRequest);

        //for loading ad again at regular intervals when ad failed to load
        adView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
            }


            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // Each failure retries after 30 seconds on the main thread, with no limit. The
                // reload runs with runOnUiThread because adView is a View and must be touched on
                // the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());

                // Each failure posts its own delayed reload, and every reload builds a fresh
                // AdRequest.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                adView.loadAd(adRequest);

                            }
                        });
                    }
                }, TimeUnit.SECONDS.toMillis(30));

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        // setupAds follows setContentView because findViewById needs the inflated layout to find
        // the banner.
        setContentView(R.layout.activity_main);

        setupAds();
    }

    /**
     * Starts ReadActivity with no extras.
     */
    public void readBtnClick(View view) {
        Intent intent = new Intent(this,ReadActivity.class);
        startActivity(intent);
    }

    public void shareBtnClick(View view) {
        // The shared text is the store web address built from this app's package name, and the
        // system chooser lets the user pick the target app.
        ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle("Share "+getString(R.string.app_name))
                .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                .startChooser();
    }

    public void rateBtnClick(View view) {
        // When no app handles market: URIs, the store's web page opens instead.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Starts AboutActivity.
     */
    public void aboutBtnClick(View view) {
        Intent intent = new Intent(this,AboutActivity.class);
        startActivity(intent);
    }

    /**
     * Starts BookmarksActivity.
     */
    public void bookmarksBtnClick(View view) {
        Intent intent = new Intent(this,BookmarksActivity.class);
        startActivity(intent);
    }

    public void moreBtnClick(View view) {
        // Opens the more-apps link resource with whatever app handles that URI.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(getString(R.string.about_more_apps_link)));
        startActivity(intent);
    }
}
