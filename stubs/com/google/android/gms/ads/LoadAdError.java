// Stand-in for Google Mobile Ads' LoadAdError, written for this app: only a type for the
// onAdFailedToLoad parameter; the AdView stand-in never reports a failure.
package com.google.android.gms.ads;

/**
 * No error code or message, unlike the real class.
 */
public class LoadAdError {
    private LoadAdError() {
    }
}
