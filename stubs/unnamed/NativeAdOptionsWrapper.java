package unnamed;

/** Stand-in for the Google Mobile Ads SDK's parcel that carries {@link NativeAdOptions} to the loader. */
public class NativeAdOptionsWrapper {
    public final NativeAdOptions options;

    public NativeAdOptionsWrapper(NativeAdOptions options) {
        this.options = options;
    }
}
