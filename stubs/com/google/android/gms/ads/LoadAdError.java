package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which no registry here serves; an ad service is not rebuilt.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
