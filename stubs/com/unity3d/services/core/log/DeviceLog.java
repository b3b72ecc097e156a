package com.unity3d.services.core.log;

import android.util.Log;

/** Stand-in for the Unity Ads SDK's {@code DeviceLog}. */
public class DeviceLog {
    public static void debug(String message) {
        Log.d("UnityAds", message);
    }
}
