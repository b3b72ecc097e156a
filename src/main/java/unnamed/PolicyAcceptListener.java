package unnamed;

import android.app.Activity;

/**
 * Answers of the privacy-policy dialog for an activity.
 */
public class PolicyAcceptListener {

    private final Activity activity;

    public PolicyAcceptListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The policies are accepted: just now (isFirstTime) or earlier, or not asked for. The screen
     * goes on as it is.
     */
    public void onAccept(boolean isFirstTime) {
    }

    /**
     * The policies are refused: the screen closes.
     */
    public void onCancel() {
        activity.finish();
    }
}
