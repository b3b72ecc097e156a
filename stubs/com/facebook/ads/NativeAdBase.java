package com.facebook.ads;

/** Stand-in for the Facebook Audience Network {@code NativeAdBase}, for its media cache flag. */
public abstract class NativeAdBase {
    public enum MediaCacheFlag {
        ALL
    }
}
