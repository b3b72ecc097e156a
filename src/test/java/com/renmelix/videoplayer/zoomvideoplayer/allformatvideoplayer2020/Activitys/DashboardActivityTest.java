/*
 * Robolectric tests for the launch dashboard: the remote-config update gate, a consent dialog
 * whose appearance depends on the default time zone and the phone's network or SIM country, three
 * icon actions and the exit dialog. Each test starts the activity with start(), which runs the
 * lifecycle and drains the main looper. It then inspects the latest dialog through ShadowDialog or
 * the next started intent through the activity shadow. The default time zone is JVM-wide state, so
 * @Before forces a zone outside Europe and @After restores the saved one; the Europe tests
 * override it before starting.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import unnamed.AdLoaderBuilder;
import unnamed.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void outsideEurope() {
        // New York keeps the consent dialog hidden unless the phone's country says otherwise.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void restoreZone() {
        // Restores the zone so tests that run later in the same JVM are not affected.
        TimeZone.setDefault(zone);
    }

    private static DashboardActivity start(ActivityController<DashboardActivity> controller) {
        // Taking a controller lets a test adjust system services through controller.get() before
        // setup runs onCreate.
        controller.setup();
        idle();
        return controller.get();
    }

    private static DashboardActivity start() {
        return start(Robolectric.buildActivity(DashboardActivity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent clicked(DashboardActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Returns the oldest started intent not yet consumed, or null if the click started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void inactiveBuildPromptsForUpdateOfNewPackage() {
        // The remote values are written before start so onCreate sees them; with APP_IS_ACTIVE at
        // "0" the update prompt is shown.
        RemoteConfig.setvideoplayerString(RuntimeEnvironment.getApplication(), "APP_IS_ACTIVE", "0");
        RemoteConfig.setvideoplayerString(RuntimeEnvironment.getApplication(), "APP_NEW_PAKAGE", "com.example.next");
        RemoteConfig.setvideoplayerString(RuntimeEnvironment.getApplication(), "APP_UPDATE_MASSAGE", "Please update");
        DashboardActivity activity = start();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please update", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Back leaves the prompt open, so the user cannot get past it without the button.
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the store page, via the market scheme, of the package named by
        // APP_NEW_PAKAGE.
        assertEquals("market://details?id=com.example.next", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void inEuropePolicyDialogListsPoliciesAndAcceptIsRemembered() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.policiesRecyclerView);
        // The list has 8 rows, and the first numbered policy sits at adapter position 2.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("1. Your prior permission.",
                ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        // both buttons show their whole label inside the screen
        String[] labels = {"Accept", "Cancel"};
        int[] ids = {R.id.acceptTextView, R.id.cancelTextView};
        for (int i = 0; i < 2; i++) {
            TextView label = dialog.findViewById(ids[i]);
            // getGlobalVisibleRect fills shown with the on-screen part and returns false if the
            // label is fully clipped. A height of at least one line means the text is not cut off
            // vertically.
            Rect shown = new Rect();
            assertEquals(labels[i], label.getText().toString());
            assertTrue(label.getGlobalVisibleRect(shown));
            assertTrue(shown.height() >= label.getLineHeight());
        }
        dialog.findViewById(R.id.acceptButton).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Acceptance is kept in the default SharedPreferences, which the next start reads.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("netKhirrPoliciesAccepted", false));
        start();
        // The second start shows no new dialog, so the latest one is still the dialog from the
        // first start.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingPoliciesClosesApp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        DashboardActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        // Cancel finishes the dashboard.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideEuropeOnlyPhoneCountryInEuropeAsks() {
        start();
        // Outside Europe, with no phone country set, no dialog of any kind is shown.
        assertNull(ShadowDialog.getLatestDialog());
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class);
        // The network country is set before setup so onCreate sees it; the shown-dialog count
        // grows across starts within a test, here from 0 to 1.
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        start(controller);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        controller = Robolectric.buildActivity(DashboardActivity.class);
        // A European SIM country alone also brings the dialog up, raising the count to 2.
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
        start(controller);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nextArrowOpensFolderList() {
        Intent intent = clicked(start(), R.id.go_to_next_imgview);
        assertEquals(FolderListingActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void shareOffersStoreLinkInChooser() {
        Intent chooser = clicked(start(), R.id.share_app_imgview);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a share intent whose text carries the app's own store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020"));
    }

    @Test
    public void privacyIconOpensPrivacyPage() {
        Intent intent = clicked(start(), R.id.set_privacy_plocy_img);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://free-apps-policy.example/2018/10/privacy-policy.html", intent.getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        DashboardActivity activity = start();
        activity.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        // "No" dismisses the dialog and leaves the activity running, so Back can open it again.
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        activity.onBackPressed();
        idle();
        exit = ShadowDialog.getLatestDialog();
        // The rate button opens the market page for this app's own package.
        exit.findViewById(R.id.rate_as_btn).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // "Yes" is the only path in this test that finishes the activity.
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The ad service fails to build the exit dialog's ad loader. */
    @Implements(AdLoaderBuilder.class)
    public static class ShadowFailingAdLoaderBuilder {
        @Implementation
        protected AdLoaderBuilder build() throws RemoteException {
            throw new RemoteException("ad service gone");
        }
    }

    @Test
    @Config(shadows = ShadowFailingAdLoaderBuilder.class)
    public void backAsksBeforeLeavingWhenAdLoaderFails() {
        // Even when the ad loader cannot be built, Back must still show the exit dialog and keep
        // the activity open.
        DashboardActivity activity = start();
        activity.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
