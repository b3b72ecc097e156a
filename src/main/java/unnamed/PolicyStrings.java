package unnamed;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

/**
 * Strings of the privacy-policy dialog.
 */
public final class PolicyStrings {
    public static final int net_khirr_accept = R.string.net_khirr_accept;
}
