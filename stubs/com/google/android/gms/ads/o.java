// Stand-in for Google Mobile Ads (MobileAds): no network; initialization completes at once.
// A test may set offline, and then every ad load fails.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.e0.b_2;
import com.google.android.gms.ads.e0.c_2;

public class o {
    public static boolean offline;

    public static void a(Context context, b_2 listener) {
        listener.a(new c_2());
    }
}
