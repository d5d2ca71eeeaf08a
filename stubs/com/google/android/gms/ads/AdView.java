// Stand-in for Google Mobile Ads' banner: no network; every load is filled (unless o.offline) with a plain "Ad" label.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (o.offline) {
                if (listener != null) listener.m(new l());
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            removeAllViews();
            addView(ad);
            if (listener != null) listener.l();
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
