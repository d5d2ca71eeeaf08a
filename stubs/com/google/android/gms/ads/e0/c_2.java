// Stand-in for Google Mobile Ads' initialization status.
package com.google.android.gms.ads.e0;

public class c_2 {
}
