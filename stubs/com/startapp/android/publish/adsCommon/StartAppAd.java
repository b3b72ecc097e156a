package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp (pre-4.x) {@code StartAppAd}: no interstitial is ever loaded, so none shows. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }
}
