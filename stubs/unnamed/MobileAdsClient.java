package unnamed;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK's client broker, which creates the ad loader builders. */
public class MobileAdsClient {
    public static final MobileAdsClient instance = new MobileAdsClient();

    public final ClientFactory clientFactory = new ClientFactory();

    public static class ClientFactory {
        public AdLoaderBuilder newAdLoaderBuilder(Context context, String adUnitId, MediationAdapterCreator creator) {
            return new AdLoaderBuilder();
        }
    }
}
