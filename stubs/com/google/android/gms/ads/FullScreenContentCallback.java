package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which no registry here serves; an ad service is not rebuilt.
 */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
