/*
 * Builds fake storage with named videos, grants two permissions, starts FolderListingActivity and
 * pumps the main looper until its scan fills videoListData. It then checks the folder map, the
 * flat list, and the static FolderGroups list with its adapter. PreferenceHelperTest reuses
 * folderList, so changes to it affect both tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.FolderListingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.TestVideos;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Starts the folder list on a phone with the given videos, permissions granted, and waits for its scan. */
    static FolderListingActivity folderList(TemporaryFolder tmp, String... videos) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestVideos.storage(app, tmp.getRoot(), videos);
        // Granted first, since setup() runs onCreate through onResume in one call.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FolderListingActivity activity = Robolectric.buildActivity(FolderListingActivity.class).setup().get();
        // At most 3000 rounds of 20 ms, about 60 s; each idle runs tasks posted to the main
        // thread. On timeout videoListData stays null and callers fail on first use.
        for (int i = 0; i < 3000 && activity.videoListData == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void folderListGetsBothFoldersWithTheirVideosSortedByTitle() throws Exception {
        FolderListingActivity activity = folderList(tmp, "Movies/b.mp4:5", "Movies/C.mp4:2", "Movies/A.mp4:3", "Camera/d.mp4:1");

        StringBuilder map = new StringBuilder();
        activity.videoListData.getFolderListHashMap().forEach((folder, videos) -> {
            // Strips the temporary root so keys read like "/Camera".
            map.append(folder.substring(tmp.getRoot().getPath().length())).append(':');
            for (VideoItem video : videos) map.append(' ').append(video.title).append('/').append(video.duration);
            map.append(';');
        });
        // The number after each colon comes back times 1000, so "b.mp4:5" gives 5000. The order A,
        // b, C ignores case; a plain String compare would give A, C, b.
        assertEquals("/Camera: d.mp4/1000;/Movies: A.mp4/3000 b.mp4/5000 C.mp4/2000;", map.toString());
        assertEquals(4, activity.videoListData.getNewVideoList().size());

        StringBuilder shown = new StringBuilder();
        for (VideoFolder folder : FolderGroups.File_manager_groups) {
            shown.append(folder.stng_name_folder).append(folder.getPath_Video_Player_Serializa().size());
        }
        assertEquals("Camera1Movies3", shown.toString());
        assertEquals(2, FolderListingActivity.Folder_List_Adapter.getItemCount());
    }
}
