/*
 * Setters only store and chain; unlike the library's class, no getters expose the values.
 */
package com.startapp.android.publish.ads.nativead;

/** Stand-in for the StartApp (pre-4.x) {@code NativeAdPreferences}, with its chained setters. */
public class NativeAdPreferences {
    private int adsNumber;
    private boolean autoBitmapDownload;
    private int primaryImageSize;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        this.primaryImageSize = primaryImageSize;
        return this;
    }
}
