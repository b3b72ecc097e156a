/*
 * Keeps one shared instance, created on first use, whose only method builds a fresh AdMob request
 * with default settings for banners.
 */
package unnamed;

/**
 * Builds the AdMob request for the banners.
 */
public class AdManager {

    public static AdManager bannerAdmob;

    public static AdManager getBannerAdmob() {
        if (bannerAdmob == null) {
            bannerAdmob = new AdManager();
        }
        return bannerAdmob;
    }

    public AdRequest Banner_reqested() {
        return new AdRequest.Builder().build();
    }
}
