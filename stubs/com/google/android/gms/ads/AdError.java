// Stand-in for Google Mobile Ads' ad error.
package com.google.android.gms.ads;

/**
 * Has no code or message, unlike the library's.
 */
public class AdError {
}
