/*
 * Holds a shared instance created on first use, a static check of the active network, and a method
 * that loads one interstitial per call and shows it as soon as it loads. The ad unit id comes from
 * the values the settings server stored through RemoteConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check, and the AdMob interstitial shown on leaving the splash.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager admobInstance;

    public static InterstitialAdManager getAdmobInstance() {
        if (admobInstance == null) {
            admobInstance = new InterstitialAdManager();
        }
        return admobInstance;
    }

    public static boolean InternetConnectOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline, and so does a network that exists but is not
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /** Requests an interstitial with the stored ADMOB_INTERSTITIAL id and shows it once one has loaded. */
    public void Maneger_interstitial(Activity activity) {
        final AdMobInterstitial interstitial = new AdMobInterstitial(activity);
        interstitial.setAdUnitId(RemoteConfig.getVideoPlayerString(activity, "ADMOB_INTERSTITIAL", ""));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The isLoaded check keeps show from running on an ad that is not ready; the final
                // local lets the listener reach this call's interstitial.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
