package com.facebook.ads;

/** Stand-in for the Facebook Audience Network {@code Ad}: what the ad callbacks report about. */
public interface Ad {
}
