/*
 * Robolectric tests for the settings screen. Each test builds the activity through open(), which
 * runs the whole lifecycle and drains the main looper. It then taps rows, checkboxes or the resume
 * dialog and checks both the on-screen state and the string read back through
 * PreferenceHelper.getUserSettings. Persistence is proven by opening a second instance against the
 * same application, so stored values are what a fresh screen reads. The helpers resumeList and
 * find dig the ListView out of the MaterialDialog's window.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MaterialDialog;
import unnamed.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AutoSettingActitvityTest {
    /**
     * Every activity in a test shares this application, so values one instance stores are what a
     * later open() reads; Robolectric gives each test a fresh application.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Opened as the folder list's drawer "Setting" opens it (startActivityForResult, code 100). */
    private AutoSettingActitvity open() {
        // setup() drives create, start, postCreate, resume and visible, so the views and their
        // stored state are ready when this returns.
        AutoSettingActitvity a = Robolectric.buildActivity(AutoSettingActitvity.class,
                new Intent(app, AutoSettingActitvity.class)).setup().get();
        // Lets work the activity posted during setup run before any assertion looks at the views.
        idle();
        return a;
    }

    private static void idle() {
        // In Robolectric's paused looper mode, posted runnables wait until the main looper is
        // idled explicitly.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean checked(Activity a, int id) {
        // The id must name a CheckBox; any other view type makes the cast throw.
        return ((CheckBox) a.findViewById(id)).isChecked();
    }

    private String stored(String key) {
        // Returns the raw stored string, which is why the tests compare against "0" and "1" rather
        // than booleans.
        return PreferenceHelper.getUserSettings(app, key);
    }

    @Test
    public void freshInstallShowsLastPlayedOnAndAutoRotateOff() {
        AutoSettingActitvity a = open();
        assertTrue(checked(a, R.id.setting_media));
        assertFalse(checked(a, R.id.setting_folder_chk));
    }

    @Test
    public void rowTapsToggleStoreAndReopenShowsThem() {
        AutoSettingActitvity a = open();
        // The enclosing row layouts are tapped, not the boxes, so a row tap alone must toggle its
        // box and store the change.
        a.findViewById(R.id.Relative_last_layout).performClick();
        a.findViewById(R.id.Relative_folder_layout).performClick();
        assertFalse(checked(a, R.id.setting_media));
        assertTrue(checked(a, R.id.setting_folder_chk));
        assertEquals("0", stored("last_played"));
        assertEquals("0", stored("veriable_auto_rotated")); // inverted: "0" is on
        // A new instance has only storage to go on, so matching boxes here prove both values were
        // written and are not just held in the first instance's views.
        AutoSettingActitvity b = open();
        assertFalse(checked(b, R.id.setting_media));
        assertTrue(checked(b, R.id.setting_folder_chk));
        // The boxes themselves flip back, the same way.
        b.findViewById(R.id.setting_media).performClick();
        b.findViewById(R.id.setting_folder_chk).performClick();
        assertTrue(checked(b, R.id.setting_media));
        assertFalse(checked(b, R.id.setting_folder_chk));
        // After the second flip both keys read "1" again, so each change is stored, not only the
        // first.
        assertEquals("1", stored("last_played"));
        assertEquals("1", stored("veriable_auto_rotated"));
    }

    private ListView resumeList(Activity a) {
        a.findViewById(R.id.Rl_resume_real).performClick();
        idle();
        // The latest shown dialog must be a MaterialDialog; if the row opened another kind, the
        // cast fails.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The list sits somewhere inside the dialog's decor view, so find searches the tree
        // instead of using an id.
        return find(d.getWindow().getDecorView());
    }

    private static ListView find(View v) {
        // Depth-first, pre-order search: it returns the first ListView met, or null if the tree
        // has none; a leaf that is not a ViewGroup skips the loop.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = find(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void resumeRowOffersTheChoicesAndStoresThePickedOne() {
        AutoSettingActitvity a = open();
        ListView list = resumeList(a);
        String[] items = app.getResources().getStringArray(R.array.onclickresume);
        // The dialog offers exactly the entries of R.array.onclickresume, in the same order.
        assertEquals(items.length, list.getCount());
        for (int i = 0; i < items.length; i++) assertEquals(items[i], list.getItemAtPosition(i).toString());
        // On a fresh install the first choice is preselected.
        assertEquals(0, list.getCheckedItemPosition());
        // Picking position 1 stores the string "1" under veriable_show_resume and closes the
        // dialog.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertEquals("1", stored("veriable_show_resume"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A new dialog built on the next tap preselects from the stored value, here position 1.
        assertEquals(1, resumeList(a).getCheckedItemPosition());
    }

    @Test
    public void nativeAdAreaShowsTheSdkError() {
        LinearLayout ad = open().findViewById(R.id.nativeAdLayout);
        // In tests the ad SDK fails to load, and the screen puts its error text in a TextView as
        // the container's first child.
        assertEquals("Error while loading Native Ad", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void backReturnsOkWithExtraA() {
        AutoSettingActitvity a = open();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().hasExtra("a"));
        // With a default of true, reading false proves the extra is stored as boolean false and is
        // not merely absent.
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("a", true));
    }
}
