package com.google.android.gms.ads.formats;

/** Stand-in for the Google Mobile Ads (19.x) {@code formats.UnifiedNativeAd}, the type a native ad view shows. */
public abstract class UnifiedNativeAd {
}
