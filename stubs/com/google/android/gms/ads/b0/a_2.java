// Stand-in for Google Mobile Ads' app-open ad: no network; every load is filled (unless o.offline), and showing
// reports the ad shown, then dismissed.
package com.google.android.gms.ads.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.o;

public class a_2 {
    private k callback;

    public static void b(Context context, String adUnitId, f_2 request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (o.offline) loadCallback.a(new l());
            else loadCallback.b(new a_2());
        });
    }

    public void c(k callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.e();
        callback.b();
    }

    public abstract static class a_3 {
        public abstract void a(l error);

        public abstract void b(a_2 ad);
    }
}
