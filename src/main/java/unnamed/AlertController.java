package unnamed;

import android.content.DialogInterface;

/**
 * Holds the parameters of a {@link DialogBuilderCompat.Builder}, under the names of appcompat's
 * package-private {@code AlertController.AlertParams}.
 */
public class AlertController {

    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;
    }
}
