package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp (pre-4.x) {@code Ad}: the ad object the listener callbacks report about. */
public abstract class Ad {
}
