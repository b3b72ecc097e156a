/*
 * Runs the video list screen end to end. open writes real MP4 files into a temporary folder,
 * indexes them and starts the folder listing. It then taps the second folder and builds the list
 * screen from the intent that tap started, after a parcel round trip. Each test acts on list rows
 * or toolbar buttons and checks row texts, started intents, dialog outcomes, index rows and the
 * shared folder groups. Work posted to the main looper runs only when idle drains it, and
 * asynchronous loading is awaited by polling with short sleeps.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import host.TestVideos;
import unnamed.FolderGroups;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class ListOfVideoActivityTest {

    /**
     * The rule gives each test a fresh storage root and deletes it afterwards, so one test's files
     * never show up in another test's scan.
     */
    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    /**
     * Its content resolver answers the row counts in rows, and its shadow grants the storage and
     * phone permissions.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept after open so deleteAllEmptiesFolder can tap the same folder again; lv and list are
     * also set by open.
     */
    FolderListingActivity fl;
    ListOfVideoActivity lv;
    RecyclerView list;

    /**
     * Runs the tasks already due on the main looper, such as adapter updates posted by background
     * loading.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Folder list of the storage, folder "Clips" tapped; the list screen built from the intent it starts. */
    void open(String... videos) throws Exception {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and add
        // would throw.
        ArrayList<String> all = new ArrayList<>(Arrays.asList(videos));
        all.add("Aside/x.mp4:3"); // folders come by name, so Clips is the second: group 1
        // Files are written and indexed before any activity exists, so the first query already
        // sees them.
        TestVideos.storage(app, root.getRoot(), all.toArray(new String[0]));
        // Granted before the folder screen is set up, so they hold from its first lifecycle call.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        fl = Robolectric.setupActivity(FolderListingActivity.class);
        RecyclerView folders = fl.recyclerView;
        // The folder list fills asynchronously, so this polls up to 3000 times at 10 ms (about 30
        // s) until a row exists, draining the looper each time.
        for (int i = 0; i < 3000 && folders.getChildCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        // Child 1 is Clips, because Aside sorts first; the tap only records the intent, and
        // nothing is launched.
        folders.getChildAt(1).findViewById(R.id.folder_main_frame).performClick();
        // getNextStartedActivity also removes the intent, so later checks on fl see only newer
        // starts.
        Intent sent = shadowOf(fl).getNextStartedActivity();
        // across processes the extras are parcelled, so the list screen gets a copy of the folder's list
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read past the data just written.
        parcel.setDataPosition(0);
        // setup runs create, start and resume; visible attaches the window so the recycler view
        // lays out rows and getChildAt returns them.
        lv = Robolectric.buildActivity(ListOfVideoActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().visible().get();
        list = lv.findViewById(R.id.recycler_image_view);
        idle();
    }

    /**
     * The path has the same form as the one indexed by TestVideos.storage, so it matches the _data
     * column in rows.
     */
    File clip(String name) {
        return new File(root.getRoot(), "Clips/" + name);
    }

    /**
     * Counts index rows whose _data equals the file's path: 1 while indexed, 0 after deletion.
     */
    int rows(File f) {
        Cursor c = app.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                "_data=?", new String[]{f.getPath()}, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Reduces VideoItems to their paths, in order, so lists can be compared with assertEquals.
     */
    ArrayList<String> paths(ArrayList<VideoItem> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (VideoItem v : items) paths.add(v.path);
        return paths;
    }

    /**
     * i indexes laid-out children; with two or three items every row is on screen, so child i is
     * item i.
     */
    View row(int i) {
        return list.getChildAt(i).findViewById(R.id.main_frame);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Each row: name, duration, and a frame of the video (loaded off the main thread) as its thumbnail. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a phone, an MP4 file does not decode as an image
    public void listsFileNamesDurationsAndThumbnails() throws Exception {
        open("Clips/a.mp4:5", "Clips/b.mp4:75");
        assertEquals(2, list.getChildCount());
        assertEquals("a.mp4", text(row(0), R.id.locate_text));
        // 5 seconds show as 00:05.
        assertEquals("00:05", text(row(0), R.id.view_duratio));
        assertEquals("b.mp4", text(row(1), R.id.locate_text));
        // 75 seconds are 1 minute 15, so 01:15.
        assertEquals("01:15", text(row(1), R.id.view_duratio));
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = row(i).findViewById(R.id.thumbnail);
            // Thumbnails load off the main thread; waits up to 500 × 10 ms per row.
            for (int wait = 0; wait < 500 && thumbnail.getDrawable() == null; wait++) {
                Thread.sleep(10);
                idle();
            }
            assertNotNull(thumbnail.getDrawable());
        }
    }

    @Test
    public void tapOpensPlayerOnFolderList() throws Exception {
        open("Clips/a.mp4:5", "Clips/b.mp4:7");
        // The second row gives position 1 in the player intent.
        row(1).performClick();
        Intent play = shadowOf(lv).getNextStartedActivity();
        assertEquals(AllFormateVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("folder", play.getStringExtra("type"));
        assertEquals(1, play.getIntExtra("position", -1));
        // Group "1" is Clips' index among the sorted folders, passed as a string.
        assertEquals("1", play.getStringExtra("group"));
        // The player gets the whole folder list in row order, not only the tapped video.
        assertEquals(Arrays.asList(clip("a.mp4").getPath(), clip("b.mp4").getPath()),
                paths((ArrayList<VideoItem>) play.getSerializableExtra("Data")));
    }

    @Test
    public void longPressSelects() throws Exception {
        open("Clips/a.mp4:5", "Clips/b.mp4:7");
        // One long press enters selection mode.
        row(0).performLongClick();
        // The title reads 1 selected, the bottom tool bar shows and the play-last bar hides.
        assertEquals("1 selected", text(lv.getWindow().getDecorView(), R.id.textview_title));
        assertEquals(View.VISIBLE, lv.findViewById(R.id.reltv_btm_tool).getVisibility());
        assertEquals(View.GONE, lv.findViewById(R.id.play_last_liner).getVisibility());
    }

    @Test
    public void selectAllSelectsAllThenClears() throws Exception {
        open("Clips/a.mp4:5", "Clips/b.mp4:7");
        TextView title = lv.findViewById(R.id.textview_title);
        // The first tap selects every row; the second clears the selection, and the title goes
        // back to the folder name.
        lv.findViewById(R.id.select_imgview).performClick();
        assertEquals("2 selected", title.getText().toString());
        lv.findViewById(R.id.select_imgview).performClick();
        assertEquals("Clips", title.getText().toString());
        assertEquals(View.GONE, lv.findViewById(R.id.reltv_btm_tool).getVisibility());
    }

    @Test
    public void shareSendsSelectedFiles() throws Exception {
        open("Clips/a.mp4:5", "Clips/b.mp4:7", "Clips/c.mp4:9");
        row(0).performLongClick();
        row(2).performLongClick();
        lv.findViewById(R.id.share_imagview).performClick();
        // The started activity is a chooser; the send intent it wraps is read from EXTRA_INTENT.
        Intent send = shadowOf(lv).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Only rows 0 and 2 were selected, so b.mp4 is skipped and the order follows the rows.
        assertEquals(Arrays.asList(Uri.fromFile(clip("a.mp4")), Uri.fromFile(clip("c.mp4"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // Sharing starts exactly one activity.
        assertNull(shadowOf(lv).getNextStartedActivity());
    }

    @Test
    public void deleteAsksThenRemovesSelected() throws Exception {
        open("Clips/a.mp4:5", "Clips/b.mp4:7", "Clips/c.mp4:9");
        row(0).performLongClick();
        row(2).performLongClick();
        lv.findViewById(R.id.delete_imgview).performClick();
        idle();
        // The delete button only opens a dialog; a.mp4 stays indexed until the positive button is
        // pressed.
        assertEquals(1, rows(clip("a.mp4")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Both selected files are gone from the index, while b.mp4 keeps its row.
        assertEquals(0, rows(clip("a.mp4")) + rows(clip("c.mp4")));
        assertEquals(1, rows(clip("b.mp4")));
        assertEquals(1, list.getChildCount());
        assertEquals("b.mp4", text(row(0), R.id.locate_text));
        // Shared folder group 1 is updated too, so the folder screen sees the deletion.
        assertEquals(Arrays.asList(clip("b.mp4").getPath()),
                paths(FolderGroups.File_manager_groups.get(1).getPath_Video_Player_Serializa()));
    }

    /** The duration of each row is read with a media player of its own, released at once. */
    @Test
    public void rowsReleaseTheirPlayers() throws Exception {
        ArrayList<MediaPlayer> made = new ArrayList<>();
        // The listener records every MediaPlayer created from here on, including those made while
        // rows bind.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        open("Clips/a.mp4:5", "Clips/b.mp4:7");
        row(0).performLongClick();
        idle();
        // At least one player per row.
        assertTrue(made.size() >= 2);
        // END is the state after release, so every player must have been released.
        for (MediaPlayer player : made) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Deleting every video leaves the folder empty, named in the title, and it opens again so. */
    @Test
    public void deleteAllEmptiesFolder() throws Exception {
        open("Clips/a.mp4:5", "Clips/b.mp4:7");
        // Selects both rows before deleting.
        lv.findViewById(R.id.select_imgview).performClick();
        lv.findViewById(R.id.delete_imgview).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rows(clip("a.mp4")) + rows(clip("b.mp4")));
        // With nothing left, the list has no rows but the screen stays open, titled with the
        // folder name.
        assertEquals(0, list.getChildCount());
        assertEquals("Clips", text(lv.getWindow().getDecorView(), R.id.textview_title));
        assertTrue(FolderGroups.File_manager_groups.get(1).getPath_Video_Player_Serializa().isEmpty());
        // The folder screen still shows Clips at child 1; tapping it again starts a list screen
        // for the now empty group.
        fl.recyclerView.getChildAt(1).findViewById(R.id.folder_main_frame).performClick();
        ListOfVideoActivity again = Robolectric.buildActivity(ListOfVideoActivity.class, shadowOf(fl).getNextStartedActivity()).setup().get();
        assertEquals("Clips", text(again.getWindow().getDecorView(), R.id.textview_title));
    }

    @Test
    public void backCloses() throws Exception {
        open("Clips/a.mp4:5");
        lv.onBackPressed();
        assertTrue(lv.isFinishing());
    }
}
