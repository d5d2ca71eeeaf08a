// Stand-in for Google Mobile Ads' full-screen content callback.
package com.google.android.gms.ads;

public abstract class k {
    public void b() {}

    public void c(a_2 error) {}

    public void e() {}
}
