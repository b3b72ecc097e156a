package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads {@code AdLoader}: every load answers "no fill" to the
 * builder's ad listener, later on the main thread.
 */
public class AdLoader {
    private final AdLoaderBuilder loader;

    public AdLoader(Context context, AdLoaderBuilder loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loader.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
}
