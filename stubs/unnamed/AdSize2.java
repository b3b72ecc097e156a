package unnamed;

/** Stand-in for the Google Mobile Ads {@code AdSize}; sizes in dp. */
public class AdSize2 {
    public static final AdSize2 BANNER_SIZE = new AdSize2(320, 50);

    public final int width;
    public final int height;

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
