package unnamed;

/** Stand-in for the Google Mobile Ads {@code AdSize}; sizes in dp. */
public class AdSize {
    public static final AdSize BANNER_SIZE = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
