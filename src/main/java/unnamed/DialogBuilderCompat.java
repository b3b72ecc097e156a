/*
 * Collects dialog settings in the public params object and copies them all into an AppCompat
 * AlertDialog.Builder at create time. Callers fill params first and then call create or show.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * An AppCompat alert dialog builder whose parameters are set through the public {@link #params}.
 */
public class DialogBuilderCompat {

    public static class Builder {
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Params are read only here, so changes made after create leave the returned dialog as it
         * is; mCancelable starts as true.
         */
        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setTitle(params.mTitle)
                    .setMessage(params.mMessage)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .setCancelable(params.mCancelable)
                    .create();
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
