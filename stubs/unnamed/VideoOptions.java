package unnamed;

/** Stand-in for the Google Mobile Ads {@code VideoOptions} and its Builder. */
public class VideoOptions {
    public final boolean startMuted;

    /** The second argument is unused (it marks the SDK's private constructor). */
    public VideoOptions(Builder builder, Object unused) {
        startMuted = builder.startMuted;
    }

    public static class Builder {
        public boolean startMuted = true;
    }
}
