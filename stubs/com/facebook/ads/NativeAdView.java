package com.facebook.ads;

/** Stand-in for the Facebook Audience Network (5.x) {@code NativeAdView}, for its template type. */
public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }
}
