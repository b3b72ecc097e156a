/*
 * Robolectric tests for the folder list, which groups MediaStore videos by folder. They cover the
 * counts, selection mode, properties, delete, search, the drawer, play-last, size sorting, the
 * permission flow and ACTION_VIEW launches. Before each test, TestVideos.storage seeds the three
 * files named there under a temporary root: two in Movies, one in Camera. Loading finishes
 * asynchronously, so loaded() polls the progress bar while draining the main looper, and child()
 * forces a layout so the RecyclerView has row views to read. Static fields on FolderGroups and
 * AllFormateVideoPlayerActivity outlive any activity, so @After clears them to keep tests apart.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAdListener;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;
import com.shrikanthravi.navigationdrawerbar.widget.SNavigationDrawer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.MediaFiles;
import host.TestVideos;
import unnamed.FolderGroups;
import unnamed.PreferenceHelper;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class FolderListingActivityTest {

    /**
     * The order matters: the permission test compares the requested array with this one element by
     * element.
     */
    static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The granted permissions and the MediaStore rows written here live in this application for
     * the whole test.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storage() throws Exception {
        // TemporaryFolder gives each test its own root and deletes it afterwards, so deletes in
        // one test do not affect another.
        TestVideos.storage(app, tmp.getRoot(), "Movies/a.mp4:5", "Movies/b.mp4:7", "Camera/clip.mp4:12");
    }

    @After
    public void reset() {
        // This static search flag would otherwise carry over into later tests' players.
        FolderGroups.veriable_searchable = false;
        // Clears the static player so one test's player cannot be seen by the next.
        AllFormateVideoPlayerActivity.hd_media_player = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    FolderListingActivity open(Intent intent) throws Exception {
        // Granting before setup lets onCreate load the list at once instead of asking for
        // permission.
        shadowOf(app).grantPermissions(PERMS);
        FolderListingActivity a = Robolectric.buildActivity(FolderListingActivity.class, intent).setup().get();
        return loaded(a);
    }

    static FolderListingActivity loaded(FolderListingActivity a) throws Exception {
        // Polls at most 500 rounds of 10 ms, about 5 seconds. On timeout it returns without
        // failing, and the assertions that follow fail instead.
        for (int i = 0; i < 500 && a.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        return a;
    }

    static View child(RecyclerView rv, int i) {
        // Rows exist only after a measure and layout. An exact 1080 by 1800 pass binds the rows
        // that fit, and getChildAt returns null past the last one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        return rv.getChildAt(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The rows as "name: count", sorted. */
    static List<String> rows(FolderListingActivity a) {
        List<String> rows = new ArrayList<>();
        // The loop stops at the first null child, so it counts only rows that fit the 1800 px
        // layout height.
        for (int i = 0; child(a.recyclerView, i) != null; i++) {
            View v = a.recyclerView.getChildAt(i);
            rows.add(text(v, R.id.folder_name_text) + ": " + text(v, R.id.folder_count_text));
        }
        // Sorting makes the assertions independent of the adapter's folder order.
        Collections.sort(rows);
        return rows;
    }

    static View row(FolderListingActivity a, String name) {
        // The loop has no bound; if no row has the name, child returns null and text throws, which
        // ends the test instead of spinning.
        for (int i = 0; ; i++) {
            if (text(child(a.recyclerView, i), R.id.folder_name_text).equals(name)) return a.recyclerView.getChildAt(i);
        }
    }

    static String title(FolderListingActivity a) {
        return a.titleText.getText().toString();
    }

    @Test
    public void showsEachFolderWithItsVideoCount() throws Exception {
        // Each folder appears once, with its count formatted as "N videos".
        assertEquals(Arrays.asList("Camera: 1 videos", "Movies: 2 videos"), rows(open(null)));
    }

    @Test
    public void tapOpensTheFolderVideoList() throws Exception {
        FolderListingActivity a = open(null);
        row(a, "Movies").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ListOfVideoActivity.class.getName(), next.getComponent().getClassName());
        // The files go as a Serializable extra, in the folder's order; the cast is unchecked.
        List<VideoItem> files = (List<VideoItem>) next.getSerializableExtra("FilesList");
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), Arrays.asList(files.get(0).title, files.get(1).title));
        // group_pos is a decimal string indexing the static FolderGroups.File_manager_groups list.
        assertEquals("Movies", FolderGroups.File_manager_groups.get(Integer.parseInt(next.getStringExtra("group_pos"))).stng_name_folder);
        assertEquals(files.get(0).bucket_id, next.getStringExtra("bucket_id"));
    }

    @Test
    public void longPressTogglesSelectionAndTapsThenSelect() throws Exception {
        FolderListingActivity a = open(null);
        // A long press enters selection mode: the title shows the count, the bottom menu appears
        // and the fab hides.
        row(a, "Movies").performLongClick();
        assertEquals("1 selected", title(a));
        assertEquals(View.VISIBLE, a.bottomMenuLayout.getVisibility());
        assertEquals(View.GONE, a.fabLayout.getVisibility());
        // In selection mode a tap toggles the row instead of opening it, so nothing is started.
        row(a, "Camera").performClick();
        assertEquals("2 selected", title(a));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Long-pressing a selected row deselects it; deselecting the last one leaves selection
        // mode, restoring the app name and hiding the menu.
        row(a, "Movies").performLongClick();
        row(a, "Camera").performClick();
        assertEquals(app.getString(R.string.app_name), title(a));
        assertEquals(View.GONE, a.bottomMenuLayout.getVisibility());
        assertFalse(a.Folder_List_Adapter.isMultiSelected());
    }

    @Test
    public void selectAllSelectsEveryFolderAndSecondTapClears() throws Exception {
        FolderListingActivity a = open(null);
        row(a, "Camera").performLongClick();
        // The first tap selects every folder (2 here); the second tap clears them all.
        a.selectImage.performClick();
        assertEquals("2 selected", title(a));
        assertEquals(2, a.Folder_List_Adapter.getSelectedCount());
        a.selectImage.performClick();
        assertEquals(0, a.Folder_List_Adapter.getSelectedCount());
        assertEquals(app.getString(R.string.app_name), title(a));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone
    public void propertiesShowsCountAndTotalSizeOfSelection() throws Exception {
        FolderListingActivity a = open(null);
        row(a, "Movies").performLongClick();
        // This icon opens the properties dialog for the selection and clears the selection.
        a.shareImage.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("2 videos", text(d.getWindow().getDecorView(), R.id.name_containe_text));
        // The total is the sum of the selected folder's file sizes, formatted with a unit.
        assertEquals("480 B", text(d.getWindow().getDecorView(), R.id.tv_total_size));
        assertEquals(0, a.Folder_List_Adapter.getSelectedCount());
        // Idling lets the dialog's layout pass run, so line counts are real.
        idle();
        assertOneLine(d.getWindow().getDecorView()); // "Properties", the count, the size and Ok each show whole
    }

    static void assertOneLine(View v) {
        // Each TextView's own text is the failure message, and the recursion covers the whole
        // tree.
        if (v instanceof TextView) assertEquals(((TextView) v).getText().toString(), 1, ((TextView) v).getLineCount());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) assertOneLine(((ViewGroup) v).getChildAt(i));
    }

    @Test
    public void deleteAsksThenRemovesFolderFilesFromMediaStoreAndList() throws Exception {
        FolderListingActivity a = open(null);
        row(a, "Movies").performLongClick();
        a.deleteImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, paths().size());
        assertEquals("1 selected", title(a));
        a.deleteImage.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming removes the Movies files from MediaStore, so only the Camera path is left,
        // and clears the selection.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList(new File(tmp.getRoot(), "Camera/clip.mp4").getPath()), paths());
        assertEquals(Collections.singletonList("Camera: 1 videos"), rows(a));
        assertEquals(View.GONE, a.bottomMenuLayout.getVisibility());
        assertEquals(0, a.Folder_List_Adapter.getSelectedCount());
    }

    @Test
    public void deletingEveryFolderClearsTheSelectionSoBackCloses() throws Exception {
        FolderListingActivity a = open(null);
        row(a, "Movies").performLongClick();
        // Select all, then delete: with nothing left selected, the title returns to the app name
        // and the first Back finishes.
        a.selectImage.performClick();
        a.deleteImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.app_name), title(a));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    List<String> paths() {
        List<String> paths = new ArrayList<>();
        // Reads every row of the external Files collection; the DATA column holds each file's
        // absolute path.
        Cursor c = app.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        while (c.moveToNext()) paths.add(c.getString(0));
        c.close();
        return paths;
    }

    @Test
    public void searchListsMatchingVideosAndPickOpensPlayerOnIt() throws Exception {
        FolderListingActivity a = open(null);
        a.imgview_serch.performClick();
        AutoCompleteTextView box = a.Auto_Complete_TextView;
        assertEquals(View.VISIBLE, box.getVisibility());
        // Typing "CLI" still matches "clip.mp4", so the search ignores case; the loop waits for
        // exactly one suggestion.
        box.setText("CLI");
        for (int i = 0; i < 500 && a.searchAdapter.getCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("clip.mp4", a.searchAdapter.getItem(0).title);
        // The listener is called directly with position 0; it does not use the null parent or
        // view.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Building the player from the started intent shows it opens on clip.mp4.
        AllFormateVideoPlayerActivity player = Robolectric.buildActivity(AllFormateVideoPlayerActivity.class, next).setup().get();
        assertEquals("clip.mp4", player.data.get(player.videoIndex).title);
        assertEquals(View.GONE, box.getVisibility());
        // Request code 200 with a cancelled result stands for coming back from the player started
        // by search.
        a.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertFalse(FolderGroups.veriable_searchable); // back from it, players go on through their lists again
    }

    @Test
    public void drawerItemsDoWhatTheirCasesSay() throws Exception {
        FolderListingActivity a = open(null);
        SNavigationDrawer drawer = a.navigationDrawer;
        ShadowActivity s = shadowOf(a);
        String store = "://play.google.com/store/apps/";
        String pkg = "details?id=" + app.getPackageName();
        drawer.menuButton.performClick();
        assertTrue(drawer.isDrawerOpen());
        // The first drawer entry opens settings for a result with request code 100 and closes the
        // drawer.
        drawer.menuPanel.getChildAt(0).performClick();
        assertFalse(drawer.isDrawerOpen());
        ShadowActivity.IntentForResult settings = s.getNextStartedActivityForResult();
        assertEquals(AutoSettingActitvity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(100, settings.requestCode);
        // The VM policy is saved and restored in finally, so the stricter policy cannot leak into
        // later tests.
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure"); // as Android does for target 24+
        try {
            drawer.menuPanel.getChildAt(1).performClick();
        } finally {
            StrictMode.setVmPolicy(policy);
        }
        Intent share = s.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https" + store + pkg, share.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream can be opened and holds at least one byte.
        assertTrue(app.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).read() >= 0);
        // Entries 2, 3 and 4 open these three addresses in order: rate, the developer page and the
        // privacy page.
        String[] urls = {"market://" + pkg, "https" + store + "developer?id=Sample+Studio", "https://policy.example/privacy-policy.html"};
        for (int i = 0; i < 3; i++) {
            drawer.menuPanel.getChildAt(2 + i).performClick();
            Intent view = s.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
        // without a store app, Rate Us opens the web page
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https" + store + pkg));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        drawer.menuPanel.getChildAt(2).performClick();
        assertEquals(web.getDataString(), s.getNextStartedActivity().getDataString());
    }

    @Test
    public void playLastPlaysTheLastPlayedVideoAgain() throws Exception {
        FolderListingActivity a = open(null);
        row(a, "Movies").performClick();
        ListOfVideoActivity list = Robolectric.buildActivity(ListOfVideoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Taps row 1, the second video (b.mp4), in the Movies list.
        child(list.recyclerView, 1).findViewById(R.id.main_frame).performClick();
        // The player is run through pause, stop and destroy so it records b.mp4 as last played.
        play(shadowOf(list).getNextStartedActivity()).pause().stop().destroy();
        a.playLastLayout.performClick();
        AllFormateVideoPlayerActivity again = play(shadowOf(a).getNextStartedActivity()).get();
        assertEquals("lastplay", again.getIntent().getStringExtra("type"));
        assertEquals("b.mp4", again.data.get(again.videoIndex).title);
        assertTrue(AllFormateVideoPlayerActivity.hd_media_player.isPlaying());
    }

    ActivityController<AllFormateVideoPlayerActivity> play(Intent intent) {
        // Registers the Movies files before the player is set up.
        for (File f : new File(tmp.getRoot(), "Movies").listFiles()) MediaFiles.register(f);
        ActivityController<AllFormateVideoPlayerActivity> c = Robolectric.buildActivity(AllFormateVideoPlayerActivity.class, intent).setup();
        // There is no real surface, so the surface callback is invoked by hand to let playback
        // start.
        c.get().surfaceCreated(c.get().surfaceHolder);
        idle();
        return c;
    }

    @Test
    public void closedAdOrPlayLastWithOnlyTheGroupSavedPlaysNothing() throws Exception {
        FolderListingActivity a = open(null);
        // Only a group position is saved and no video, so neither closing the ad nor tapping
        // play-last starts anything.
        PreferenceHelper.saveLockSettings(app, "veriable_group_pos", "0");
        ((InterstitialAdListener) ReflectionHelpers.getField(a.interstitialAd, "listener")).onInterstitialDismissed(a.interstitialAd);
        a.playLastLayout.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sortBySizePutsTheLargestFirstAlsoAbove2GB() {
        VideoItem small = new VideoItem(), big = new VideoItem();
        small.size = "100";
        // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so the comparator must parse
        // sizes as long for big to sort first.
        big.size = "3000000000";
        List<VideoItem> videos = new ArrayList<>(Arrays.asList(small, big));
        Collections.sort(videos, FolderListingActivity.size);
        assertSame(big, videos.get(0));
    }

    @Test
    public void backClearsSelectionElseCloses() throws Exception {
        FolderListingActivity a = open(null);
        row(a, "Movies").performLongClick();
        // The first Back only clears the selection; the second finishes.
        a.onBackPressed();
        assertEquals(0, a.Folder_List_Adapter.getSelectedCount());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void asksPermissionsThenLoadsListOnGrant() throws Exception {
        // Denying the write-settings op makes the activity send the user to the system settings
        // page afterwards.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Nothing is granted yet, so setup requests the permissions with code 1.
        FolderListingActivity a = Robolectric.buildActivity(FolderListingActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(PERMS), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(PERMS);
        // Drops any intent started so far, so the next one read comes from the dialog's button.
        shadowOf(a).getNextStartedActivity();
        // A grant result of 0 is PERMISSION_GRANTED, which triggers the load.
        a.onRequestPermissionsResult(1, PERMS, new int[]{0, 0});
        assertEquals(Arrays.asList("Camera: 1 videos", "Movies: 2 videos"), rows(loaded(a)));
        // The write-settings prompt; its positive button opens ACTION_MANAGE_WRITE_SETTINGS for
        // this package.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getDataString());
    }

    /** "Open with" for a MediaStore video offers the folder list beside the player; it hands the file's path on. */
    @Test
    public void viewedMediaStoreVideoIsOfferedAndPlaysThroughTheFolderList() throws Exception {
        // A content Uri for the video with id 3 in the external video collection.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3), "video/mp4");
        List<String> offered = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(view, 0)) offered.add(info.activityInfo.name);
        Collections.sort(offered);
        // Sorted by name, the player comes first and the folder list second, so offered.get(1) is
        // FolderListingActivity.
        assertEquals(Arrays.asList(AllFormateVideoPlayerActivity.class.getName(), FolderListingActivity.class.getName()), offered);
        FolderListingActivity a = open(view.setClassName(app, offered.get(1)));
        AllFormateVideoPlayerActivity player = Robolectric.buildActivity(AllFormateVideoPlayerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The player receives the file path behind id 3, which here is Movies/b.mp4, not the
        // content Uri.
        assertEquals(new File(tmp.getRoot(), "Movies/b.mp4").getPath(), player.data.get(0).path);
    }

    @Test
    public void viewedVideoOpensThePlayerOnceNotOnEveryResume() throws Exception {
        shadowOf(app).grantPermissions(PERMS);
        Intent view = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3));
        ActivityController<FolderListingActivity> c = Robolectric.buildActivity(FolderListingActivity.class, view).setup();
        assertNotNull(shadowOf(c.get()).getNextStartedActivity());
        // Returning from the player runs restart and resume; the view intent must not launch the
        // player a second time.
        c.pause().stop().restart().start().resume(); // back from the player
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void viewIntentOfFileOutsideLibraryOpensPlayerWithUrl() throws Exception {
        // A file path outside the seeded library is passed to the player unchanged, with type
        // "URL".
        String path = "file:///sdcard/Download/film.mp4";
        FolderListingActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("URL", next.getStringExtra("type"));
        AllFormateVideoPlayerActivity player = Robolectric.buildActivity(AllFormateVideoPlayerActivity.class, next).setup().get();
        assertEquals(path, player.data.get(0).path);
    }
}
