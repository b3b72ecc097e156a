package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for Unity Ads (3.x). As with a placement that gets no fill, no placement ever becomes
 * ready: the listener hears nothing, isReady is false and show does nothing.
 */
public class UnityAds {
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }

    /** Nothing is ever reported, so no error is named. */
    public enum UnityAdsError {
    }

    /** Nothing ever finishes, so no state is named. */
    public enum FinishState {
    }
}
