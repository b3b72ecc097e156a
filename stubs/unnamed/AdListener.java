package unnamed;

/**
 * Stand-in for the Google Mobile Ads {@code AdListener} (int-code API before 20.x).
 * Subclasses override what they need; the stand-in ads only ever call {@link #onAdFailedToLoad(int)}.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
