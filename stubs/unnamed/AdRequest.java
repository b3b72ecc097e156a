package unnamed;

/**
 * Stand-in for the Google Mobile Ads {@code AdRequest} (no targeting is ever set) and its
 * Builder.
 */
public class AdRequest {
    /** The error code the stand-in ads report: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
