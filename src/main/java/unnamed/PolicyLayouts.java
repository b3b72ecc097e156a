/*
 * Names the privacy-policy dialog's layout resource for the code that inflates it.
 */
package unnamed;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

/**
 * Layout of the privacy-policy dialog.
 */
public final class PolicyLayouts {
    public static final int net_khirr_dialog_privacy_policies = R.layout.net_khirr_dialog_privacy_policies;
}
