package unnamed;

/** Stand-in for the Google Mobile Ads SDK's precondition helper. */
public class MobileAdsHelper {
    public static final MobileAdsHelper instance = new MobileAdsHelper();

    public void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
