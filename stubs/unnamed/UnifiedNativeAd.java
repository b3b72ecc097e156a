package unnamed;

/**
 * Stand-in for the Google Mobile Ads unified native ad, as the app reads it. The stand-in loader
 * never delivers one.
 */
public abstract class UnifiedNativeAd extends com.google.android.gms.ads.formats.UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
