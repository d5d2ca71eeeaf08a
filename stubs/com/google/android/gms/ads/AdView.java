// Stand-in for Google Mobile Ads' banner: no network; every load is filled (unless MobileAds.offline) with a plain "Ad" label.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        // Attributes such as ad size and ad unit id are not read here, unlike the library.
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.offline) {
                if (listener != null) listener.onAdFailedToLoad(new LoadAdError());
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            removeAllViews();
            addView(ad);
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
