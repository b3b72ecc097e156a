/*
 * Robolectric tests of the video player screen. Each test lays out fake storage with TestVideos,
 * asks GetVideoFachingService for one folder's videos, starts the player with the extras the video
 * list sends and tells the surface callbacks that a surface exists. It then drives the main looper
 * and clicks views, checking the title, the static hd_media_player, saved preferences and dialogs.
 * hd_media_player, view36surface and FolderGroups.File_manager_groups are static and outlive a
 * test, so the @After methods empty the folder list and destroy every player still alive.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.BackgroundServ.GetVideoFachingService;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.DeviceEqualizer;
import host.MediaFiles;
import host.TestVideos;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.FolderGroups;
import unnamed.PlayLastClickListener;
import unnamed.PreferenceHelper;
import unnamed.VideoFolder;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class AllFormateVideoPlayerActivityTest {
    /**
     * Each test gets a fresh directory to lay its fake videos out in.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();
    ArrayList<VideoItem> list;
    ActivityController<AllFormateVideoPlayerActivity> c;
    AllFormateVideoPlayerActivity a;
    /**
     * This holds every controller that start makes, including the ones playLast opens, so
     * closePlayers can reach players that c no longer points to.
     */
    final List<ActivityController<AllFormateVideoPlayerActivity>> started = new ArrayList<>();

    @After
    public void forgetFolders() {
        // The folder list is static; a folder added by one test would otherwise still be there in
        // the next.
        FolderGroups.File_manager_groups.clear();
    }

    /** A player left open would keep its ticker posting into the tests after this one. */
    @After
    public void closePlayers() {
        for (ActivityController<AllFormateVideoPlayerActivity> player : started) {
            // This skips players the test has already destroyed itself, as closingStopsTheTicker
            // does.
            if (!player.get().isDestroyed()) player.destroy();
        }
    }

    /**
     * Each entry is a path under the storage root and a length in seconds, so a, b and c last 20,
     * 30 and 40 s.
     */
    static final String[] THREE = {"Movies/a.mp4:20", "Movies/b.mp4:30", "Movies/c.mp4:40"};

    /** Taps the video at position in the list of a folder of three, as the video list sends it. */
    void open(int position) throws Exception {
        start(folder(position, THREE));
    }

    /** What the video list sends for the video at position in Movies, a folder of "Movies/name.mp4:seconds" videos. */
    Intent folder(int position, String... videos) throws Exception {
        File root = TestVideos.storage(app, tmp.getRoot(), videos);
        // The folder is looked up by the decimal hash code of the Movies directory's path; list
        // keeps the result so tests can read its paths.
        list = GetVideoFachingService.getfachingVideoData(app, String.valueOf(new File(root, "Movies").getPath().hashCode()));
        Bundle data = new Bundle();
        data.putSerializable("Data", list);
        // position indexes into list, and the list itself travels as the Serializable extra Data.
        return new Intent(app, AllFormateVideoPlayerActivity.class).putExtra("position", position)
                .putExtra("group", "0").putExtra("type", "folder").putExtras(data);
    }

    /** Starts the player and, as the phone does once the surface exists, tells its holder's callbacks. */
    void start(Intent intent) {
        c = Robolectric.buildActivity(AllFormateVideoPlayerActivity.class, intent).setup();
        started.add(c);
        a = c.get();
        // The fake holder only stores callbacks, so each callback the activity registered is told
        // here, with the activity's own holder, that the surface was created.
        for (SurfaceHolder.Callback cb : shadowOf(AllFormateVideoPlayerActivity.view36surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(a.surfaceHolder);
        }
        // idle(0) runs the tasks already posted without moving the clock.
        idle(0);
    }

    static void idle(long ms) {
        // Moving the looper clock also moves the shadowed player's position, which is how tests
        // play seconds of video at once, as the 12 s resume point shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (bounded) for the once-a-second progress ticker, a real thread, to show the text. */
    void tick(int id, String shown) throws InterruptedException {
        // There are at most 50 tries of 100 ms, about 5 s. The method returns without failing, so
        // the caller's assert reports a text that never came.
        for (int i = 0; i < 50 && !text(id).equals(shown); i++) {
            Thread.sleep(100);
            idle(0);
        }
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    int image(int id) {
        // This is the resource id that the ImageView's drawable was made from, as Robolectric
        // records it.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int position() {
        return AllFormateVideoPlayerActivity.hd_media_player.getCurrentPosition();
    }

    static boolean playing() {
        return AllFormateVideoPlayerActivity.hd_media_player.isPlaying();
    }

    @Test
    public void playsTheTappedVideo() throws Exception {
        open(1);
        assertEquals("b.mp4", text(R.id.title));
        assertTrue(playing());
        // The total comes from b.mp4's 30 s length and is shown once the ticker has run.
        tick(R.id.tv_time_total1, "00:30");
        assertEquals("00:30", text(R.id.tv_time_total1));
    }

    @Test
    public void playPauseToggles() throws Exception {
        open(1);
        // The video is playing after open, so the first click pauses and shows the start icon, and
        // the second resumes with the stop icon.
        click(R.id.start_img);
        assertFalse(playing());
        assertEquals(R.drawable.icon_start, image(R.id.start_img));
        click(R.id.start_img);
        assertTrue(playing());
        assertEquals(R.drawable.icon_stop, image(R.id.start_img));
    }

    @Test
    public void stepsBackAndForwardFiveSeconds() throws Exception {
        open(1);
        // At 3 s, going back 5 s would give -2 s, which is held at 0; going forward 5 s from 0
        // then lands at 5000 ms.
        idle(3000);
        click(R.id.btn_image_back);
        assertEquals(0, position());
        click(R.id.for_btn1);
        assertEquals(5000, position());
    }

    @Test
    public void nextAndPreviousMoveInTheListAndCloseAtItsEnds() throws Exception {
        open(1);
        click(R.id.next_video_LinerL);
        assertEquals("c.mp4", text(R.id.title));
        // c.mp4's 40 s length shows that the player itself moved on, not only the title.
        assertEquals(40000, AllFormateVideoPlayerActivity.hd_media_player.getDuration());
        // Next from the last video finishes the activity, as does previous from the first.
        click(R.id.next_video_LinerL);
        assertTrue(a.isFinishing());
        open(0);
        click(R.id.prev_video_LinerL);
        assertTrue(a.isFinishing());
    }

    /** A video that can't be opened brings up "can't play"; OK goes on to the one after it. */
    @Test
    public void anUnplayableNextOffersToSkipIt() throws Exception {
        open(0);
        // Setting b.mp4 as the data source now throws, so the next click cannot open it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(list.get(1).path), new IOException());
        click(R.id.next_video_LinerL);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("This video can't play", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(playing());
        // A 40 s duration means c.mp4, the video after the skipped one, is playing.
        assertEquals(40000, AllFormateVideoPlayerActivity.hd_media_player.getDuration());
    }

    @Test
    public void anEndedVideoKeepsItsPositionAndTheNextPlays() throws Exception {
        open(1);
        // This is twenty seconds into the 30 s b.mp4; tick then waits for the real ticker thread
        // to show it.
        idle(20000);
        tick(R.id.tv_time_curr1, "00:20");
        // Ten more seconds reach the end of b.mp4; c.mp4 then plays, and the saved duration1 must
        // be about 20000 ms, within 100.
        idle(10000);
        assertEquals("c.mp4", text(R.id.title));
        assertTrue(playing());
        assertEquals(20000, PreferenceHelper.getUserDuration(app, "duration1"), 100);
    }

    /** Asking is on ("0"): a saved point part-way brings the dialog; asking off ("1") plays from the start. */
    @Test
    public void reopeningOffersResumeWhichSeeksToTheSavedPoint() throws Exception {
        // The setting is stored as text; "0" means the resume question is asked.
        PreferenceHelper.saveLockSettings(app, "veriable_show_resume", "0");
        open(1);
        idle(12000);
        // The back button leaves after 12 s, so a part-way point is saved for b.mp4.
        click(R.id.pachad_image_backs);
        open(1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Start over", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Resume", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Resume seeks to the saved 12 s, within 100 ms.
        assertEquals(12000, position(), 100);
        PreferenceHelper.saveLockSettings(app, "veriable_show_resume", "1");
        open(1);
        assertTrue(playing());
        // With "1", the same video starts at 0 without the dialog.
        assertEquals(0, position(), 100);
    }

    @Test
    public void lockHidesTheControlsAndUnlockBringsThemBack() throws Exception {
        open(1);
        click(R.id.view_image_lock);
        // When locked, relative_view_transfer shows and container_video_linearL turns INVISIBLE
        // rather than GONE. Unlocking makes the first GONE and shows both control rows again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_view_transfer).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.container_video_linearL).getVisibility());
        click(R.id.view_image_unlock);
        assertEquals(View.GONE, a.findViewById(R.id.relative_view_transfer).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.container_video_linearL).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_call_linearL).getVisibility());
    }

    /** The 160x120 video asks for landscape; on a 320x470 screen the steps are native, fit, five times, 4:3 box. */
    @Test
    public void scaleButtonCyclesFourSteps() throws Exception {
        open(1);
        // A 160 by 120 video is wider than it is tall, so the player asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // These are the surface's width and height after each click: native 160x120, fit doubled
        // to 320x240, five times to 800x600, a 4:3 box of 320x240, then native again, so the fifth
        // click starts the cycle over.
        int[][] sizes = {{160, 120}, {320, 240}, {800, 600}, {320, 240}, {160, 120}};
        int[] icons = {R.drawable.icon_fit_size, R.drawable.screensort_orignle, R.drawable.icon_zoom, R.drawable.strach, R.drawable.icon_fit_size};
        for (int step = 0; step < icons.length; step++) {
            click(R.id.scale_video_LinerL);
            assertEquals(icons[step], image(R.id.rotate_image));
            ViewGroup.LayoutParams surface = AllFormateVideoPlayerActivity.view36surface.getLayoutParams();
            assertEquals(sizes[step][0] + "x" + sizes[step][1], surface.width + "x" + surface.height);
        }
    }

    /** Bars show their own band's level (progress = level - minBandLevel), at first and after a preset. */
    @Test
    public void equalizerBarsFollowTheirBands() throws Exception {
        open(1);
        int[] bars = {R.id.seekbar_verticle1, R.id.seekbar_verticle2, R.id.seekbar_verticle3, R.id.seekbar_verticle4, R.id.seekbar_verticle5};
        for (int b = 0; b < 5; b++) {
            // Every bar starts at 1500 before any preset is chosen.
            assertEquals(1500, ((SeekBar) a.findViewById(bars[b])).getProgress());
        }
        click(R.id.equlizer_music_LL);
        assertEquals(View.VISIBLE, a.findViewById(R.id.equa__LinerL).getVisibility());
        ((Spinner) a.findViewById(R.id.spin_go)).setSelection(1);
        idle(100);
        for (int b = 0; b < 5; b++) {
            // Each bar shows preset 1's level for its own band, plus 1500.
            assertEquals(DeviceEqualizer.PRESETS[1][b] + 1500, ((SeekBar) a.findViewById(bars[b])).getProgress());
        }
    }

    @Test
    public void screenshotShowsTheFrameAndSavesAJpeg() throws Exception {
        open(1);
        idle(4000);
        click(R.id.screensortImagev);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The frame in the dialog is 160 px wide, the video's own width.
        assertEquals(160, ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.screen_shot)).getDrawable()).getBitmap().getWidth());
        dialog.findViewById(R.id.text_save).performClick();
        // The saved file goes to the named folder under external storage, and exactly one file
        // must be there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "XX Video Player").listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // The first two bytes must be 0xFF 0xD8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
    }

    void touch(int action, float x, float y) {
        // The down time and the event time are the same instant, and the meta state is 0.
        a.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        idle(0);
    }

    /** On a 320x470 screen: 60 px right seeks 3 s on; 50 px up on the right raises the volume. */
    @Test
    public void dragsSeekAndSetTheVolume() throws Exception {
        open(1);
        idle(10000);
        // Ten seconds in, a drag of 60 px to the right with 1 px of drift seeks 3 s on, to 13 s,
        // and the seek text shows 00:13.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 160, 201);
        assertEquals(13000, position(), 100);
        assertEquals("00:13", text(R.id.tv_forword_text));
        touch(MotionEvent.ACTION_UP, 160, 201);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // x = 250 is in the right part of the 320 px screen. Moving 50 px up there raises the
        // music volume, and the volume bar must show the new level.
        touch(MotionEvent.ACTION_DOWN, 250, 300);
        touch(MotionEvent.ACTION_MOVE, 251, 250);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), ((SeekBar) a.findViewById(R.id.video_seekbar_vol)).getProgress());
    }

    /** A file:// URI, and a MediaStore content:// one (its only row), as a file manager sends them. */
    @Test
    public void viewIntentPlaysTheFile() throws Exception {
        File file = new File(TestVideos.storage(app, tmp.getRoot(), "Download/clip.mp4:7"), "Download/clip.mp4");
        // The content URI is id 1, the only row in the fake MediaStore table.
        for (Uri uri : new Uri[]{Uri.fromFile(file), ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1)}) {
            start(new Intent(Intent.ACTION_VIEW, uri, app, AllFormateVideoPlayerActivity.class));
            assertEquals("clip.mp4", text(R.id.title));
            assertTrue(playing());
            // Both URIs must reach the same 7 s clip.
            assertEquals(7000, AllFormateVideoPlayerActivity.hd_media_player.getDuration());
        }
    }

    void playLast(String title) {
        // Pausing runs the player's leaving step, which stores the keys that play last reads.
        c.pause();
        new PlayLastClickListener(a).onClick(null);
        // The activity that the listener started is taken from the shadow and launched as a new
        // player, which replaces c and a.
        start(shadowOf(a).getNextStartedActivity());
        assertEquals(title, text(R.id.title));
    }

    /** Leaving stores the keys "play last" (folder list loaded) reads to play that video again, also once the list has ended. */
    @Test
    public void leavingStoresWhatPlayLastReads() throws Exception {
        open(1);
        VideoFolder folder = new VideoFolder();
        // Play last reads the folder list, so the opened list is added as a loaded folder.
        folder.setPath_Video_Player_Serializa(list);
        FolderGroups.File_manager_groups.add(folder);
        playLast("b.mp4");
        assertEquals(list.get(1).path, PreferenceHelper.getUserSettings(app, "veriable_path"));
        // Thirty more seconds end b.mp4 and forty more end c.mp4, the list's last video, which
        // finishes the player.
        idle(30000);
        idle(40000);
        assertTrue(a.isFinishing());
        // Play last then reopens c.mp4, the last video played.
        playLast("c.mp4");
    }

    /** Videos picked in the list (the third, then the first) play in the order picked. */
    @Test
    public void playsTheVideosPickedInTheList() throws Exception {
        // "2:0" lists the picked indices into the folder's videos, colon-separated, in the order
        // picked; position 0 does not decide the first video.
        start(folder(0, THREE).putExtra("type", "file_selected").putExtra("list", "2:0"));
        assertEquals("c.mp4", text(R.id.title));
        click(R.id.next_video_LinerL);
        assertEquals("a.mp4", text(R.id.title));
    }

    /** A phone whose equalizer can't be made for the player's session: it answers no parameter. */
    @Implements(Equalizer.class)
    public static class NoEqualizer extends DeviceEqualizer {
        /**
         * Every parameter query fails with ERROR_INVALID_OPERATION, so no band or preset can be
         * read.
         */
        @Override
        protected int native_getParameter(int keySize, byte[] key, int valueSize, byte[] value) {
            return AudioEffect.ERROR_INVALID_OPERATION;
        }
    }

    @Test
    @Config(shadows = NoEqualizer.class)
    public void playsWithoutAnEqualizer() throws Exception {
        open(1);
        assertTrue(playing());
        // The equalizer button is GONE, and next still moves on to c.mp4.
        assertEquals(View.GONE, a.findViewById(R.id.equlizer_music_LL).getVisibility());
        click(R.id.next_video_LinerL);
        assertEquals("c.mp4", text(R.id.title));
    }

    /** The phone's frame retriever, noting the time (µs) it is asked for. */
    @Implements(MediaMetadataRetriever.class)
    public static class TimedRetriever extends MediaFiles.Retriever {
        /**
         * The field is static because Robolectric creates the shadow instance; the test reads it
         * after the click, and only this test class's forty-minute test sets it.
         */
        static long asked;

        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            asked = timeUs;
            return super.getFrameAtTime(timeUs, option);
        }
    }

    @Test
    @Config(shadows = TimedRetriever.class)
    public void screenshotAtFortyMinutesTakesThatFrame() throws Exception {
        start(folder(0, "Movies/long.mp4:3000"));
        // Pausing first keeps the player at the seeked position when the screenshot is taken.
        click(R.id.start_img);
        // 2,400,000 ms is 40 minutes into the 3000 s video.
        AllFormateVideoPlayerActivity.hd_media_player.seekTo(2400000);
        idle(0);
        click(R.id.screensortImagev);
        // The frame is asked for in microseconds: 2,400,000 ms times 1000.
        assertEquals(2400000000L, TimedRetriever.asked);
    }

    /** Once the player is closed, its once-a-second ticker posts nothing more. */
    @Test
    public void closingStopsTheTicker() throws Exception {
        open(1);
        click(R.id.pachad_image_backs);
        c.pause().stop().destroy();
        idle(0);
        // 1.5 s is longer than one tick, so a ticker still running would have posted again.
        Thread.sleep(1500);
        // No message with what = 0 may be left queued on the progress handler.
        assertFalse(a.progressHandler.hasMessages(0));
    }
}
