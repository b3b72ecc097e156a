/*
 * Bundles what one policy dialog needs: the two links, the policy texts, colors, button labels and
 * the europeOnly flag, plus the listener, adapter and AlertDialog that its caller attaches.
 * PolicyButtonListener reads preferences, dialog and listener from here. The caller must therefore
 * set dialog before the accept button can be clicked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import java.util.ArrayList;

/**
 * Settings and state of the privacy-policy dialog. The dialog itself is built and shown by its
 * caller; the acceptance is kept in {@link #preferences} under "netKhirrPoliciesAccepted".
 */
public class PrivacyPolicyDialog {

    public final Activity context;
    public final String termsUrl;
    public final String privacyUrl;
    public final SharedPreferences preferences;
    public final ArrayList<String> policies = new ArrayList<>();

    public PolicyAcceptListener listener;
    public PolicyAdapter adapter;
    public AlertDialog dialog;

    // Only users in Europe are asked
    public boolean europeOnly = true;
    public String title;
    public String subtitle;
    public CharSequence acceptText;
    public CharSequence cancelText;
    public int backgroundColor = Color.WHITE;
    public int titleColor = Color.BLACK;
    /**
     * Colors are ARGB ints with full alpha in the high byte; the fields are public so callers can
     * override them before building the dialog.
     */
    public int subtitleColor = 0xFF616161;
    public int linkColor = 0xFF1E88E5;
    public int acceptColor = 0xFF1E88E5;
    public int acceptTextColor = Color.WHITE;
    public int cancelTextColor = 0xFF757575;
    public int policyTextColor = 0xFF424242;

    public PrivacyPolicyDialog(Activity context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        // This default preferences file holds "netKhirrPoliciesAccepted", which
        // PolicyButtonListener writes on accept.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.acceptText = context.getString(PolicyStrings.net_khirr_accept);
        this.cancelText = context.getString(R.string.net_khirr_cancel);
    }

    public void addPolicy(String policy) {
        policies.add(policy);
    }
}
