package unnamed;

import android.util.Log;

/** Stand-in for the Google Mobile Ads SDK's internal logger. */
public class AdsLog {
    private static final String TAG = "Ads";

    public static void logError(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void logWarning(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
