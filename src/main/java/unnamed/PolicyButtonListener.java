/*
 * One instance per button, told apart by which. A value of 0 stores the acceptance, dismisses the
 * dialog and reports a first-time accept; any other value reports a cancel. Each report is made
 * only when a listener is set.
 */
package unnamed;

import android.view.View;

/**
 * Accept (0) and cancel (1) buttons of the privacy-policy dialog.
 */
public class PolicyButtonListener implements View.OnClickListener {

    private final int which;
    private final PrivacyPolicyDialog policyDialog;

    public PolicyButtonListener(int which, PrivacyPolicyDialog policyDialog) {
        this.which = which;
        this.policyDialog = policyDialog;
    }

    @Override
    public void onClick(View v) {
        if (which == 0) {
            // Stored so the next start skips the dialog
            policyDialog.preferences.edit().putBoolean("netKhirrPoliciesAccepted", true).apply();
            policyDialog.dialog.dismiss();
            if (policyDialog.listener != null) {
                policyDialog.listener.onAccept(true);
            }
        } else {
            // Cancel stores nothing and leaves the dialog as it is; PolicyAcceptListener.onCancel
            // finishes the activity.
            if (policyDialog.listener != null) {
                policyDialog.listener.onCancel();
            }
        }
    }
}
