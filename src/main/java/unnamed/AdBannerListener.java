package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Shows the banner's container when the banner loads; when it fails, empties and hides it.
 */
public class AdBannerListener extends AdListener {

    public final RelativeLayout container;

    public AdBannerListener(Activity activity, RelativeLayout container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
