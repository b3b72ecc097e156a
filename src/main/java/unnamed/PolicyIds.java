/*
 * Gives the privacy-policy dialog code fixed names for its layout's view ids. Code reaches the
 * container, the title and subtitle, the policy list, and the accept and cancel buttons with their
 * labels through this one class.
 */
package unnamed;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

/**
 * View ids in the privacy-policy dialog's layout.
 */
public final class PolicyIds {
    public static final int container = R.id.container;
    public static final int termsOfServiceTitle = R.id.termsOfServiceTitle;
    public static final int termsOfServiceSubtitleTextView = R.id.termsOfServiceSubtitleTextView;
    public static final int policiesRecyclerView = R.id.policiesRecyclerView;
    public static final int acceptButton = R.id.acceptButton;
    public static final int acceptTextView = R.id.acceptTextView;
    public static final int cancelButton = R.id.cancelButton;
    public static final int cancelTextView = R.id.cancelTextView;
}
