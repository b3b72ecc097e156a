/*
 * Checks that settings and saved values outlive one AutoSettingActitvity instance. It also checks
 * what a fresh install shows: media checked, folder unchecked, and a folder list whose play-last
 * action starts nothing before any video has played.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.AutoSettingActitvity;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.FolderListingActivity;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedValuesReadBackAfterARestart() {
        AutoSettingActitvity first = Robolectric.setupActivity(AutoSettingActitvity.class);
        // Flips setting_media from its checked default to unchecked; tapping the folder row checks
        // setting_folder_chk, as the later asserts show.
        first.findViewById(R.id.setting_media).performClick();
        first.findViewById(R.id.Relative_folder_layout).performClick();
        // Key "duration0" must match the one getUserDuration reads below.
        PreferenceHelper.saveManagerDuration(first, "duration0", 4000);
        RemoteConfig.setvideoplayerString(first, "ADMOB_BANNER", "banner-id");
        first.finish();

        // A new instance, so the asserts pass only if the values were kept outside the first
        // activity.
        AutoSettingActitvity again = Robolectric.setupActivity(AutoSettingActitvity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.setting_media)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.setting_folder_chk)).isChecked());
        assertEquals(4000, PreferenceHelper.getUserDuration(again, "duration0"));
        assertEquals("banner-id", RemoteConfig.getVideoPlayerString(again, "ADMOB_BANNER", ""));
    }

    @Test
    public void freshInstallDefaultsSuitEveryReader() throws Exception {
        AutoSettingActitvity settings = Robolectric.setupActivity(AutoSettingActitvity.class);
        assertTrue(((CheckBox) settings.findViewById(R.id.setting_media)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.setting_folder_chk)).isChecked());
        // The resume row opens a dialog, found as the latest one shown.
        settings.findViewById(R.id.Rl_resume_real).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.setting_media).performClick();
        assertFalse(((CheckBox) settings.findViewById(R.id.setting_media)).isChecked());

        // No video played yet: "play last" on the folder list opens nothing.
        FolderListingActivity folders = PermissionManagerTest.folderList(tmp, "Movies/a.mp4:1");
        // One video under Movies gives a single folder group.
        assertEquals(1, FolderGroups.File_manager_groups.size());
        folders.findViewById(R.id.play_last_liner).performClick();
        // Runs anything the click posted before checking that no Intent was started.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means getNextStartedActivity saw no startActivity call from the folder list.
        assertNull(shadowOf(folders).getNextStartedActivity());
    }
}
