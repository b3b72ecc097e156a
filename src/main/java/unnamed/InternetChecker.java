package unnamed;

import android.content.Context;

/**
 * Tells whether the device has a connection.
 */
public class InternetChecker {

    public final Context context;

    public InternetChecker(Context context) {
        this.context = context;
    }

    public boolean IntertConnecting() {
        return InterstitialAdManager.InternetConnectOn(context);
    }
}
