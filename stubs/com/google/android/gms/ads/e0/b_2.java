// Stand-in for Google Mobile Ads' initialization listener.
package com.google.android.gms.ads.e0;

public interface b_2 {
    void a(c_2 status);
}
