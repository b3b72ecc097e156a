package com.startapp.android.publish.adsCommon;

import android.app.Activity;

/** Stand-in for the StartApp (pre-4.x) {@code StartAppSDK}: nothing to set up, as no ad is ever fetched. */
public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
