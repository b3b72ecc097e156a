/*
 * Plays videos full-screen on one shared MediaPlayer that draws onto a custom surface. A view
 * intent plays the single document it points at; any other launch first builds a playlist from the
 * intent extras. onCreate leads to PlayerViewintentData (or, for a view intent, straight to
 * Veriblesinition), which finds the views and creates the player, the equalizer and the listeners.
 * surfaceCreated then loads media through startPlayback or playVideoFromURL, and onCompletion
 * moves on through the list. The player and most views sit in static fields, so the static helpers
 * act on whichever activity instance assigned them last. A worker posts a tick every second to
 * progressHandler, which refreshes the time labels and progress bars on the main thread and so
 * also triggers the resume-point saves.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Seekbars.SeekbarHorizontal;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.SurfaceView.View360SSurface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.BaseActivity;
import unnamed.AlertController;
import unnamed.InterstitialAdManager;
import unnamed.FolderPrefs;
import unnamed.InternetChecker;
import unnamed.FolderGroups;
import unnamed.PreferenceHelper;
import unnamed.RemoteConfig;
import unnamed.DialogBuilderCompat;
import unnamed.VideoItem;

/**
 * The activity is its own listener for every player event, for the surface holder callbacks and
 * for the five equalizer bars. As a Runnable it is started on a new Thread after each track
 * change, and its run body does nothing.
 */
public class AllFormateVideoPlayerActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {
    public static ImageView view_image_lock;
    public static ImageView hd_bright_image;
    public static LinearLayout liner_btm_control;
    public static ImageView viewimage_start;
    public static Activity activitysPlay;
    public static RelativeLayout relativ_containe_title;
    public static SeekBar progressSeekBar, lockProgressSeekBar, vertical_seekBar;
    /**
     * Null until startPlayback assigns the surface's own layout params to it. The fullscreen
     * button, the scale steps and pinch zoom all write their width and height into this object.
     */
    public static FrameLayout.LayoutParams surfaceLayoutParams = null;
    public static ImageView iv_volumn_image;
    public static SeekBar seekbar_volumn;
    /**
     * The one player behind every control. onDestroy and onBackPressed release it and set it to
     * null, which is why updateStartImage, updateProgressDisplay, onPause and the swipe seek
     * helpers test for null first.
     */
    public static MediaPlayer hd_media_player;
    /**
     * Every caller removes any pending hideControlsRunnable before posting a new one, so at most
     * one automatic hide is waiting at a time.
     */
    public static Handler hideHandler = new Handler();
    public static ImageView view_image_unlock;
    public static RelativeLayout relative_view_transfer;
    public static SeekbarHorizontal equalizerBarOne;
    public static SeekbarHorizontal equalizerBarTwo;
    public static SeekbarHorizontal equalizerBarThree;
    public static SeekbarHorizontal equalizerBarFour;
    public static SeekbarHorizontal equalizerBarFive;
    public static View360SSurface view36surface;
    public static RelativeLayout ll_parent_relative;
    public static TextView tv_forword_text;
    public static LinearLayout liner_equlisert_layout;
    public static Runnable hideControlsRunnable;
    /**
     * Static, so it outlives a single activity; onCreate sets it back to false. While it is true,
     * single taps do not toggle the controls, and onResume does not start the orientation
     * listener.
     */
    public static boolean bln_lock_enabled = false;

    public SurfaceHolder surfaceHolder;
    public ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    /**
     * Holds the "type" extra. PlayerViewintentData reads it, but only for launches that are not
     * view intents, so it stays null for view-intent sessions. The code checks the intent action
     * before it reads videoType.
     */
    public String videoType = null;
    /**
     * -1 until the first sensor reading. After that it holds the bucket 1 to 4 chosen in
     * onOrientationChanged, and it is compared with the previous value so that applyOrientation
     * runs only when the bucket changes.
     */
    public int orientationState = -1;
    /**
     * The device equalizer's band level range in millibels, read once in Veriblesinition. Progress
     * on each bar is stored as an offset from minBandLevel so that it is never negative.
     */
    public short minBandLevel, maxBandLevel;
    /**
     * Labels for the preset spinner. The selected position is passed unchanged to usePreset, so
     * the label at index i selects the device preset with index i.
     */
    public String[] presetNames =
            {"Normal", "Classic", "Dance",
                    "Flat", "Folk", "Heavy Metal",
                    "Hip Hop", "Jazz", "Pop", "Rock"};
    public ScheduledExecutorService scheduler;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public TextView currentTimeLabel;
    public TextView titleText;
    public TextView totalTimeLabel;
    public ImageView backButton, screenRotateImage, prevButtonImage, nextButtonImage, screenSortImage;
    public LinearLayout fullScreenLayout, prevVideoLayout, nextVideoLayout, scaleLayout, equalizerToggleLayout;
    public ImageView scaleImage, backwardButton, forwardButton;
    /**
     * Walks 0, 1, 2, 3 and back to 0 as the scale button is tapped. Each value picks one sizing
     * step in the scale listener, and the step increments it only after its sizing calls succeed.
     */
    public int zoomStepCount = 0;
    /**
     * The playlist; videoIndex indexes it. Next, previous, completion, the screenshot, onPause and
     * the resume keys all read the entry at videoIndex.
     */
    public ArrayList<VideoItem> data = new ArrayList<>();
    public ProgressBar loadingBar;
    public String listExtra;
    /**
     * groupId defaults to "0" and is saved as "veriable_group_pos" in onPause. savedPath keeps the
     * path of the last screenshot written.
     */
    public String groupId = "0", groupPosition, savedPath;
    /**
     * Used only on ACTION_UP: a release beyond touchSlop from the down point clears it, and the
     * code then sets it back to true before the next gesture.
     */
    public boolean isTap = true;
    public FrameLayout mainFrame;
    public TextView zoomText;
    /**
     * Starts at 0.0. onScale multiplies it by the scale factor and then bounds it with Math.max
     * against the current view width, so after a pinch step it equals that width.
     */
    public double zoomLevel;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /**
     * Position of the previous touch event. Each move measures its delta from here rather than
     * from the down point, so one drag is handled as many small steps.
     */
    public float lastTouchX, lastTouchY;
    public float screenWidth, screenHeight;
    public AudioManager audioManager;
    public OrientationEventListener orientationListener;
    /**
     * When true, the prev and next buttons and playback completion finish the activity instead of
     * changing the track; each of those paths clears the flag first.
     */
    public boolean finishOnBack = false;
    /**
     * True while landscape is forced, either by the fullscreen button or by onVideoSizeChanged. It
     * makes the next fullscreen tap return to portrait and limits applyOrientation to landscape
     * requests.
     */
    public boolean landscapeFixed = false;
    /**
     * Gesture mode flags. They start true, a drag clears all but its own mode, and ACTION_UP sets
     * them all back to true.
     */
    public boolean volumeGesture = true, brightnessMode = true, seekGesture = true, gestureActive;
    public InterstitialAd interstitialAd;
    public InternetChecker internetChecker;
    public Equalizer equalizer;
    public String logTag = "video_view_activity";
    /**
     * Delay in milliseconds before the controls hide after the user touches them;
     * onClickToggleClear uses the same 3000 ms as a literal.
     */
    public int int_wait_timing = 3000;
    /**
     * The five equalizer bars in band order, so the preset loop can set bar i from band i.
     */
    public SeekBar[] bandSeekBars = new SeekBar[5];
    public int videoIndex = 0;
    /**
     * Integer copy of the ACTION_DOWN point. ACTION_UP compares the release point against it to
     * decide whether the touch was a tap.
     */
    public int downX, downY;
    public MediaMetadataRetriever metadataRetriever;
    public Bitmap screenshot;
    public Spinner presetSpinner;
    public int[] bandLevels;
    /**
     * Every slop test compares against this value. At its default of 0, any nonzero movement
     * passes those tests.
     */
    public int touchSlop;

    /**
     * getPath uses this authority check to treat the document id as a numeric row in the public
     * downloads table.
     */
    public static boolean DownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * For this provider the document id has the form "volume:relative/path", which getPath splits
     * on the colon.
     */
    public static boolean ExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * For this provider the document id has the form "type:id", for example "video:42", which
     * getPath maps to a MediaStore table and row.
     */
    public static boolean MediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * The action of hideControlsRunnable. It toggles instead of hiding, so if the timer fires
     * while either bar is not visible it shows the controls and posts another hide.
     */
    public static void dismissControlView() {
        onClickToggleClear();
    }

    /**
     * Both size getters read view36surface, so they return values only after Veriblesinition has
     * assigned it.
     */
    public static int getSurfsceviewWidth() {
        return view36surface.getWidth();
    }

    public static int getSurfsceviewHeight() {
        return view36surface.getHeight();
    }

    /**
     * Returns the "_data" column of the first matching row, or null when the query gives no cursor
     * or no rows. The finally block closes the cursor even if getString or getColumnIndexOrThrow
     * throws, and the latter throws when the provider has no "_data" column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Splits milliseconds into fields. For 3725000 ms: totalSeconds 3725, seconds 5, mins 62 % 60
     * = 2, hour 1, giving "1:02:05". For 65000 ms there are no hours, so the result is "01:05".
     * Integer division drops any part below a whole second.
     */
    public static String getDuration(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int mins = totalSeconds / 60 % 60;
        int hour = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        return hour > 0 ?
                formatter.format("%d:%02d:%02d", hour, mins, seconds).toString() :
                formatter.format("%02d:%02d", mins, seconds).toString();
    }

    /**
     * Turns a content, document or file Uri into a filesystem path, or returns null when no branch
     * applies. Document Uris are checked first, because their scheme is also "content" and the
     * generic query would handle them differently.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (ExternalStorageDocument(uri)) {
                // For "primary:Movies/a.mp4" this gives ["primary", "Movies/a.mp4"], and the
                // result is the external storage root plus "/Movies/a.mp4". Any other volume name
                // falls through to the final null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (DownloadsDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // The document id must parse as a long, for example "1234"; otherwise Long.valueOf
                // throws NumberFormatException out of getPath.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                return getDataColumn(context, contentUri, null, null);
            } else if (MediaDocument(uri)) {
                // "video:42" splits into type "video" and row id "42", which becomes the "_id=?"
                // argument against the video table.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                // A type other than image, video or audio leaves contentUri null, and that null
                // goes on to the query.
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Hides the controls only when both bars are visible; in every other case it shows both. Only
     * the show branch schedules the next automatic hide, so hidden controls stay hidden until the
     * next tap.
     */
    public static void onClickToggleClear() {
        if (liner_btm_control.getVisibility() == View.VISIBLE && relativ_containe_title.getVisibility() == View.VISIBLE) {
            updateStartImage();
            liner_btm_control.setVisibility(View.GONE);
            // Slides the title bar up by its own height over 500 ms. setFillAfter keeps it at the
            // end position once the animation is over.
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) (-relativ_containe_title.getHeight()));
            animation.setDuration(500L);
            animation.setFillAfter(true);
            relativ_containe_title.startAnimation(animation);
            relativ_containe_title.setVisibility(View.INVISIBLE);
        } else {
            updateStartImage();
            viewimage_start.setVisibility(View.VISIBLE);
            liner_btm_control.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, (float) (-relativ_containe_title.getHeight()), 0.0F);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            relativ_containe_title.startAnimation(animation);
            relativ_containe_title.setVisibility(View.VISIBLE);
            // Restarts the 3000 ms countdown, so the controls that were just shown hide again
            // unless touched.
            hideHandler.removeCallbacks(hideControlsRunnable);
            hideHandler.postDelayed(hideControlsRunnable, 3000L);
        }
    }

    /**
     * Builds data from the intent extras according to "type": "folder" takes the whole
     * serializable "Data" list; "file_selected" and "group_file_selected" pick colon-separated
     * positions; "file" copies the serializable "data" list; "lastplay" takes a stored group
     * whole; "URL" wraps the "VURL" string in one item. An unknown type leaves data empty.
     * Veriblesinition runs afterwards in every case.
     */
    public void PlayerViewintentData() {
        data = new ArrayList<>();
        loadingBar = findViewById(R.id.pb_video_load);
        videoIndex = getIntent().getExtras().getInt("position");
        videoType = getIntent().getExtras().getString("type");
        videoIndex = getIntent().getExtras().getInt("position");
        // The "type" extra is required, because each condition calls equalsIgnoreCase on videoType
        // first. The nested negations test one type per level, and the matching type is handled in
        // that level's else branch.
        if (!videoType.equalsIgnoreCase("folder") || videoType == null) {
            if (!videoType.equalsIgnoreCase("file_selected") || videoType == null) {
                if (!videoType.equalsIgnoreCase("group_file_selected") || videoType == null) {
                    if (!videoType.equalsIgnoreCase("file") || videoType == null) {
                        if (!videoType.equalsIgnoreCase("lastplay") || videoType == null) {
                            // A network or plain path string becomes a one-item list whose title
                            // is the string itself. The spinner stays visible until onPrepared
                            // hides it for this type.
                            if (videoType.equalsIgnoreCase("URL") && videoType != null) {
                                String vURL = getIntent().getStringExtra("VURL");
                                Log.e("FileData", vURL);
                                VideoItem videoItem = new VideoItem();
                                videoItem.path = vURL;
                                videoItem.title = vURL;
                                data = new ArrayList<>();
                                data.add(videoItem);
                                loadingBar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // "lastplay" reads the group index as a string extra; Integer.parseInt
                            // throws if it is not a number. The list is the stored group's own
                            // list object, not a copy.
                            groupId = getIntent().getExtras().getString("group");
                            data = new ArrayList<>();
                            data = FolderGroups.File_manager_groups.get(Integer.parseInt(groupId))
                                    .getPath_Video_Player_Serializa();
                        }
                    } else {
                        // "pos" is kept in groupPosition but not used by this branch. The passed
                        // list is copied item by item into selectedVideos, which then becomes
                        // data.
                        groupPosition = getIntent().getExtras().getString("pos");
                        int j;
                        ArrayList<VideoItem> passedVideos = new ArrayList<>();
                        passedVideos = (ArrayList<VideoItem>) getIntent().getSerializableExtra("data");
                        for (j = 0; j < passedVideos.size(); j++) {
                            Log.e("dadad", "" + j);
                            selectedVideos.add(passedVideos.get(j));
                        }
                        Log.e("dadad", "" + selectedVideos);
                        // clear empties the list created at the start of this method before data
                        // is pointed at selectedVideos, so the clear never touches the playlist
                        // being built.
                        data.clear();
                        data = selectedVideos;
                    }
                } else {
                    // "list" holds positions such as "0:3:5", and "pos" holds the group index.
                    // Items 0, 3 and 5 of that group are collected in that order; a non-numeric or
                    // out-of-range entry throws.
                    listExtra = getIntent().getExtras().getString("list");
                    groupPosition = getIntent().getExtras().getString("pos");
                    String[] bList = listExtra.split(":");
                    int i = 0;
                    int blength = bList.length;
                    while (i < blength) {
                        selectedVideos.add(FolderGroups.File_manager_groups.get(Integer.parseInt(groupPosition))
                                .getPath_Video_Player_Serializa().get(Integer.parseInt(bList[i])));
                        i++;
                    }
                    data.clear();
                    data = selectedVideos;
                    Log.e("dadad", "" + selectedVideos);

                }
            } else {
                // Each position in "list", for example "2:4", is looked up in the full "Data"
                // list, so the new playlist holds items 2 and 4. The position extra then indexes
                // this shorter list.
                listExtra = getIntent().getExtras().getString("list");
                // "file_selected" picks the "list" positions from the whole list, which it receives
                // as the serializable "Data" extra, as "folder" does.
                data = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
                int i = 0;
                String[] bList = listExtra.split(":");
                int blength = bList.length;

                while (i < blength) {
                    int pos = Integer.parseInt(bList[i]);
                    selectedVideos.add(data.get(pos));
                    i++;
                }
                data.clear();
                data = selectedVideos;
                Log.e("dadad", "" + selectedVideos);
            }

        } else {
            // A folder launch plays the passed "Data" list as is, starting at "position", and
            // "group" is kept so onPause can store it.
            groupId = getIntent().getExtras().getString("group");
            data = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
        }

        Veriblesinition();
    }

    /**
     * Finds the views, creates the player and equalizer, fills the preset spinner, starts the
     * one-second ticker and wires the listeners. It does not set a data source: that waits for
     * surfaceCreated, since the player needs a display to draw on.
     */
    public void Veriblesinition() {
        activitysPlay = this;
        view36surface = findViewById(R.id.View_360_Surface);
        surfaceHolder = view36surface.getHolder();
        surfaceHolder.addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is deprecated in the platform, which sets the surface type
        // itself on newer versions.
        surfaceHolder.setType(SurfaceHolder.
                SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        ll_parent_relative = findViewById(R.id.relative_parent_relative);
        tv_forword_text = findViewById(R.id.tv_forword_text);
        screenSortImage = findViewById(R.id.screensortImagev);
        tv_forword_text.setVisibility(View.GONE);
        ll_parent_relative.setVisibility(View.GONE);
        viewimage_start = findViewById(R.id.start_img);
        screenRotateImage = findViewById(R.id.img_screen_full1);
        progressSeekBar = findViewById(R.id.seekbar_prog_one);
        lockProgressSeekBar = findViewById(R.id.seekbar_prog_Two);
        currentTimeText = findViewById(R.id.tv_time_curr1);
        totalTimeText = findViewById(R.id.tv_time_total1);
        currentTimeLabel = findViewById(R.id.current_tim);
        totalTimeLabel = findViewById(R.id.tv_time_total);
        liner_btm_control = findViewById(R.id.video_call_linearL);
        titleText = findViewById(R.id.title);
        backButton = findViewById(R.id.pachad_image_backs);
        FrameLayout parentFrame = findViewById(R.id.relative_parent);
        relativ_containe_title = findViewById(R.id.container_video_linearL);
        view_image_lock = findViewById(R.id.view_image_lock);
        view_image_unlock = findViewById(R.id.view_image_unlock);
        relative_view_transfer = findViewById(R.id.relative_view_transfer);
        prevButtonImage = findViewById(R.id.imgviewbtn_perv);
        nextButtonImage = findViewById(R.id.imgview_next);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Both detectors are fed the raw events from the frame's touch listener and from
        // onTouchEvent, so taps and pinches are recognised alongside the drag handling.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Pixel size captured once, at set-up. The left-half brightness test and the volume step
        // size keep using these values after the screen rotates.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        ImageView forwardImage = findViewById(R.id.Img_forword_image);
        ImageView backImage = findViewById(R.id.Btnback_image);
        Log.e("ALL_FORMATE_TAGS", "Veriblesinition: " + screenWidth + " >>> " + screenHeight);
        backwardButton = findViewById(R.id.btn_image_back);
        // Steps back 5 seconds, clamped at the start. At 12000 ms it seeks to 7000; at 3200 ms the
        // position is at or under 5000, so it seeks to 0.
        backwardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hd_media_player.getCurrentPosition() <= 5000) {
                    hd_media_player.seekTo(0);
                } else {
                    hd_media_player.seekTo(hd_media_player.getCurrentPosition() - 5000);
                }
                currentTimeText.setText(FolderPrefs.
                        stringForTime(hd_media_player.getCurrentPosition()));
            }
        });
        forwardButton = findViewById(R.id.for_btn1);
        forwardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps forward 5 seconds, clamped at the end. With a duration of 60000 and a
                // position of 57000, 62000 is past the end, so it seeks to 60000.
                if ((hd_media_player.getCurrentPosition() + 5000) >= hd_media_player.getDuration())
                    hd_media_player.seekTo(hd_media_player.getDuration());
                else
                    hd_media_player.seekTo(hd_media_player.getCurrentPosition() + 5000);
                currentTimeText.setText(FolderPrefs.
                        stringForTime(hd_media_player.getCurrentPosition()));
            }
        });
        fullScreenLayout = findViewById(R.id.full_screen_linerL);
        prevVideoLayout = findViewById(R.id.prev_video_LinerL);
        LinearLayout lastPlayLayout = findViewById(R.id.play_last_liner);
        nextVideoLayout = findViewById(R.id.next_video_LinerL);
        scaleLayout = findViewById(R.id.scale_video_LinerL);
        equalizerToggleLayout = findViewById(R.id.equlizer_music_LL);
        liner_equlisert_layout = findViewById(R.id.equa__LinerL);
        zoomText = findViewById(R.id.zoom_textview);
        zoomText.setVisibility(View.GONE);
        // When finishOnBack is set, both buttons are disabled and given the images for that state.
        if (finishOnBack) {

            prevButtonImage.setEnabled(false);
            nextButtonImage.setEnabled(false);
            prevButtonImage.setBackgroundResource(R.drawable.prev_deisbled);
            nextButtonImage.setBackgroundResource(R.drawable.icon_next);
        } else {
            prevButtonImage.setEnabled(true);
            nextButtonImage.setEnabled(true);
            prevButtonImage.setBackgroundResource(R.drawable.pprev);
            nextButtonImage.setBackgroundResource(R.drawable.icon_next_video_white);
        }
        mainFrame = findViewById(R.id.frame_main);
        hd_bright_image = findViewById(R.id.imgvideo_bright_image);
        vertical_seekBar = findViewById(R.id.video_seekBar);
        // The bars are drawn without a thumb and with 5 px padding on each side, so they look like
        // plain progress strips.
        progressSeekBar.setThumb(null);
        progressSeekBar.setPadding(5, 5, 5, 5);
        vertical_seekBar.setThumb(null);
        vertical_seekBar.setPadding(5, 5, 5, 5);
        lockProgressSeekBar.setThumb(null);
        lockProgressSeekBar.setPadding(5, 5, 5, 5);
        iv_volumn_image = findViewById(R.id.img_volumn_image);
        seekbar_volumn = findViewById(R.id.video_seekbar_vol);
        seekbar_volumn.setThumb(null);
        seekbar_volumn.setPadding(5, 5, 5, 5);
        equalizerBarOne = findViewById(R.id.seekbar_verticle1);
        equalizerBarTwo = findViewById(R.id.seekbar_verticle2);
        equalizerBarThree = findViewById(R.id.seekbar_verticle3);
        equalizerBarFour = findViewById(R.id.seekbar_verticle4);
        equalizerBarFive = findViewById(R.id.seekbar_verticle5);
        // A new player with this activity as every listener. The previous static player, if any,
        // is simply replaced here, not released.
        hd_media_player = new MediaPlayer();
        hd_media_player.setOnCompletionListener(this);
        hd_media_player.setOnErrorListener(this);
        hd_media_player.setOnInfoListener(this);
        hd_media_player.setOnPreparedListener(this);
        hd_media_player.setOnSeekCompleteListener(this);
        hd_media_player.setOnVideoSizeChangedListener(this);
        bandLevels = new int[5];
        try {
            // Priority 0 on the player's own audio session, so the effect shapes only this
            // player's output. A device or session that cannot supply an equalizer makes the
            // constructor throw.
            equalizer = new Equalizer(0, hd_media_player.getAudioSessionId());
            Log.e("ddd", " " + equalizer);
        } catch (Exception e) {
            Log.e("jjj", " " + e.getMessage());
            // Without an equalizer the video plays on, and its button is hidden.
            equalizerToggleLayout.setVisibility(View.GONE);
        }
        if (equalizer != null) {
            equalizer.setEnabled(true);
            // The returned count is discarded. The code reads and sets bands 0 to 4 directly, so
            // it relies on the device equalizer having at least five bands.
            equalizer.getNumberOfBands();
            minBandLevel = equalizer.getBandLevelRange()[0];
            maxBandLevel = equalizer.getBandLevelRange()[1];
            // Each bar spans the full band range and starts at its own band's level as progress
            // level - minBandLevel, which onProgressChanged maps back to minBandLevel + p. With a
            // range of -1500..1500, the max is 3000 and progress 1500 means level 0. The listeners
            // come after, since setMax reports progress 0 to a listener, which would set every
            // band to minBandLevel.
            equalizerBarOne.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBarOne.setProgress(equalizer.getBandLevel((short) 0) - this.minBandLevel);
            equalizerBarTwo.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBarTwo.setProgress(equalizer.getBandLevel((short) 1) - this.minBandLevel);
            equalizerBarThree.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBarThree.setProgress(equalizer.getBandLevel((short) 2) - this.minBandLevel);
            equalizerBarFour.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBarFour.setProgress(equalizer.getBandLevel((short) 3) - this.minBandLevel);
            equalizerBarFive.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBarFive.setProgress(equalizer.getBandLevel((short) 4) - this.minBandLevel);
        }
        equalizerBarOne.setOnSeekBarChangeListener(this);
        equalizerBarTwo.setOnSeekBarChangeListener(this);
        equalizerBarThree.setOnSeekBarChangeListener(this);
        equalizerBarFour.setOnSeekBarChangeListener(this);
        equalizerBarFive.setOnSeekBarChangeListener(this);

        // This array lets the preset loop address bar i together with band i.
        bandSeekBars[0] = equalizerBarOne;
        bandSeekBars[1] = equalizerBarTwo;
        bandSeekBars[2] = equalizerBarThree;
        bandSeekBars[3] = equalizerBarFour;
        bandSeekBars[4] = equalizerBarFive;
        presetSpinner = findViewById(R.id.spin_go);
        // Each label in presetNames becomes one spinner row, using the app's own row and drop-down
        // layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.down_spinner_item, presetNames);
        adapter.setDropDownViewResource(R.layout.textview_layout);
        presetSpinner.setAdapter(adapter);
        // A Spinner also reports its initial selection once it is laid out, so preset 0 is applied
        // at start as well as on every later choice.
        presetSpinner.setOnItemSelectedListener(new AdapterView.
                OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each case passes its position unchanged as the preset number; usePreset throws
                // for a number the device does not offer.
                switch (position) {
                    case 0:
                        equalizer.usePreset((short) 0);
                        break;
                    case 1:
                        equalizer.usePreset((short) 1);
                        break;
                    case 2:
                        equalizer.usePreset((short) 2);
                        break;
                    case 3:
                        equalizer.usePreset((short) 3);
                        break;
                    case 4:
                        equalizer.usePreset((short) 4);
                        break;
                    case 5:
                        equalizer.usePreset((short) 5);
                        break;
                    case 6:
                        equalizer.usePreset((short) 6);
                        break;
                    case 7:
                        equalizer.usePreset((short) 7);
                        break;
                    case 8:
                        equalizer.usePreset((short) 8);
                        break;
                    case 9:
                        equalizer.usePreset((short) 9);
                }
                // After a preset, the five band levels are read back into bandLevels, each bar is
                // set to its band's level and redraws its thumb.
                for (int i = 0; i < 5; i++) {

                    bandLevels[i] = equalizer.getBandLevel((short) i);
                    bandSeekBars[i].setProgress(bandLevels[i] - minBandLevel);
                }
                equalizerBarOne.updateThumb();
                equalizerBarTwo.updateThumb();
                equalizerBarThree.updateThumb();
                equalizerBarFour.updateThumb();
                equalizerBarFive.updateThumb();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The image on the scale button; each scale step swaps it to show the mode it leads to.
        scaleImage = findViewById(R.id.rotate_image);
        // One worker thread sends a message every 1000 ms, starting after 200 ms, until onDestroy
        // shuts it down. progressHandler handles it on the main thread, so the views are only
        // touched there.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                progressHandler.sendMessage(progressHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);
        Window window = getWindow();
        // Without this flag, the status bar color set on the next line is not drawn by the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        // Both bars start hidden, but setLockState below makes them visible again when the player
        // is unlocked, and it removes any pending hide. So no automatic hide is scheduled until
        // the user first touches a control.
        liner_btm_control.setVisibility(View.INVISIBLE);
        relativ_containe_title.setVisibility(View.INVISIBLE);
        // Must come before any hide is posted, since it is what assigns hideControlsRunnable.
        startDismissControlViewTimer();
        // bln_lock_enabled has just been reset to false in onCreate, so a new session starts
        // unlocked with the controls shown.
        setLockState(bln_lock_enabled);
        PlayerView_click();
    }

    /**
     * Registers the handlers for the lock, seek, screenshot, fullscreen, back, next, previous,
     * play, scale and equalizer controls, plus the touch gestures on the video frame.
     */
    public void PlayerView_click() {
        // The lock and unlock images share one toggle: each flips bln_lock_enabled and redraws the
        // lock state.
        view_image_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lockButton) {
                bln_lock_enabled = !bln_lock_enabled;
                setLockState(bln_lock_enabled);
            }
        });
        view_image_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unlockView) {
                bln_lock_enabled = !bln_lock_enabled;
                setLockState(bln_lock_enabled);
            }
        });
        // This bar's progress is in milliseconds, since its max is set to the duration. The
        // one-second tick calls setProgress with fromUser false, and that still reaches
        // saveResumePosition below, so the resume point is stored about once a second while a
        // video plays.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    if (hd_media_player != null) {
                        if (fromUser) {
                            hideHandler.removeCallbacks(hideControlsRunnable);
                            hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));

                            // duration and the pre-seek position are read for the log. The label
                            // is set from that pre-seek position, and the next tick replaces it.
                            int musictime = hd_media_player.getDuration();
                            int currentPosition = hd_media_player.getCurrentPosition();
                            Log.e("musictimeghsufeghh", musictime + "  " + currentPosition);
                            // progress is a position in milliseconds, so it is passed to seekTo as
                            // is.
                            hd_media_player.seekTo(progress);
                            currentTimeText.setText(FolderPrefs.
                                    stringForTime(currentPosition));
                        }
                        saveResumePosition(videoIndex);
                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                hideHandler.removeCallbacks(hideControlsRunnable);
                hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hideHandler.removeCallbacks(hideControlsRunnable);
                hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);
            }
        });

        // Grabs the frame at the current position of the current list entry. getFrameAtTime takes
        // microseconds, so 12345 ms becomes 12345000 µs, and the single-argument form returns the
        // nearest sync frame rather than the exact frame.
        screenSortImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = hd_media_player.getCurrentPosition();
                metadataRetriever = new MediaMetadataRetriever();
                // The frame comes from data at videoIndex, so this needs a playlist entry at that
                // index.
                metadataRetriever.setDataSource(data.get(videoIndex).path);
                screenshot = metadataRetriever.getFrameAtTime(currentPosition * 1000L);
                try {
                    metadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Dialog dialog = new Dialog(AllFormateVideoPlayerActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only Cancel or Save closes the preview.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.screensort_layout);
                ImageView shotImage = dialog.findViewById(R.id.screen_shot);
                shotImage.setImageBitmap(screenshot);
                dialog.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.text_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves the bitmap held in the screenshot field, which the latest capture
                        // overwrote.
                        saveScreenshot(screenshot);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Toggles between forced landscape and sensor portrait. Going to landscape fits the video
        // to the current screen: a 1920x1080 video (ratio 1.778) on a 1080x2340 screen (ratio
        // 0.4615) is wider, so it gets width 1080 and height 1080 / 1.778 = 607. Going back to
        // portrait restores the video's native size.
        fullScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View screenFullButton) {

                hideHandler.removeCallbacks(hideControlsRunnable);
                hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);
                if (landscapeFixed) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    landscapeFixed = false;
                    screenRotateImage.setImageResource(R.drawable.state);
                    try {
                        int videoWidth = hd_media_player.getVideoWidth();
                        int videoHeight = hd_media_player.getVideoHeight();
                        surfaceLayoutParams.width = videoWidth;
                        surfaceLayoutParams.height = videoHeight;
                        view36surface.setFixedVideoSize(videoWidth, videoHeight);
                        view36surface.invalidate();

                    } catch (Exception e) {
                    }
                    // Returning here keeps the portrait branch from running into the landscape
                    // sizing below.
                    return;
                }
                int videoWidth = hd_media_player.getVideoWidth();
                int videoHeight = hd_media_player.getVideoHeight();
                Log.e("ALL_FORMATE_TAGS", "ClicksetDisplay: " + videoWidth + " ?? " + videoHeight);
                float aspectRatio = videoWidth / (float) videoHeight;
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The metrics are read before the new orientation is requested, so they describe
                // the screen as it was when the button was tapped.
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                // Compares the video's ratio with the screen's: a wider video is bounded by the
                // screen width, a taller one by the screen height.
                if (aspectRatio > screenWidth / (float) screenHeight) {
                    surfaceLayoutParams.width = screenWidth;
                    surfaceLayoutParams.height = (int) (screenWidth / aspectRatio);
                } else {
                    try {
                        surfaceLayoutParams.width = (int) (screenHeight * aspectRatio);
                        surfaceLayoutParams.height = screenHeight;
                    } catch (Exception e) {
                    }
                }
                // A view-intent session requests a fixed 1024x1024 buffer instead of the computed
                // fit, but it flips to landscape in the same way.
                if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                    view36surface.setFixedVideoSize(1024, 1024);
                    view36surface.invalidate();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    landscapeFixed = true;
                    screenRotateImage.setImageResource(R.drawable.screen_rotate);
                } else {
                    view36surface.setFixedVideoSize(surfaceLayoutParams.width, surfaceLayoutParams.height);
                    view36surface.invalidate();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    landscapeFixed = true;
                    screenRotateImage.setImageResource(R.drawable.screen_rotate);
                }
            }
        });
        // A loaded interstitial is shown first, and its dismiss callback finishes the activity.
        // Without one, onBackPressed saves the resume point, releases the player and finishes.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    onBackPressed();
                }
            }
        });

        // Advances to the next entry, loading it synchronously with prepare on the main thread.
        // With three items at index 2, the index becomes 3, and 3 < 3 fails, so the player is
        // left. The index stays incremented on that exit and when an exception hands over to
        // Nextcannotplay.
        nextVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideHandler.removeCallbacks(hideControlsRunnable);
                    hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);
                    if (finishOnBack) {
                        finishOnBack = false;
                        finish();
                    } else {
                        updateStartImage();
                        videoIndex++;
                        // The searchable flag in FolderGroups also blocks moving on, which sends
                        // the user out of the player instead.
                        if (data.size() > videoIndex && !FolderGroups.veriable_searchable) {
                            hd_media_player.reset();
                            hd_media_player.setDataSource(data.get(videoIndex).path);
                            hd_media_player.prepare();
                            hd_media_player.start();
                            progressSeekBar.setProgress(0);
                            progressSeekBar.setMax(hd_media_player.getDuration());
                            lockProgressSeekBar.setProgress(0);
                            lockProgressSeekBar.setMax(hd_media_player.getDuration());
                            titleText.setText(data.get(videoIndex).title);
                            // run is empty, so this thread ends at once; the bars are kept current
                            // by the one-second tick.
                            new Thread(AllFormateVideoPlayerActivity.this).start();
                        } else {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                onBackPressed();
                            }
                        }
                    }
                } catch (Exception e) {
                    Nextcannotplay();
                }
            }
        });

        // Steps back one entry. From index 0 the index becomes -1, which leads to onBackPressed,
        // as does an empty list or the searchable flag.
        prevVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideHandler.removeCallbacks(hideControlsRunnable);
                    hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);
                    if (finishOnBack) {
                        finishOnBack = false;
                        finish();
                    } else {
                        updateStartImage();
                        videoIndex--;
                        if (videoIndex < 0 || data.size() <= 0 || FolderGroups.veriable_searchable) {
                            onBackPressed();
                        } else {
                            hd_media_player.reset();
                            hd_media_player.setDataSource(data.get(videoIndex).path);
                            hd_media_player.prepare();
                            hd_media_player.start();
                            progressSeekBar.setProgress(0);
                            progressSeekBar.setMax(hd_media_player.getDuration());
                            lockProgressSeekBar.setProgress(0);
                            lockProgressSeekBar.setMax(hd_media_player.getDuration());
                            titleText.setText(data.get(videoIndex).title);
                            new Thread(AllFormateVideoPlayerActivity.this).start();
                        }
                    }
                } catch (Exception e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AllFormateVideoPlayerActivity.this);
                    builder.setTitle(data.get(videoIndex).title);
                    builder.setMessage("This video can't play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            try {
                                videoIndex--;
                                // Only a non-negative index is loaded; at -1 the bars are still
                                // reset, using whatever the player currently holds.
                                if (videoIndex >= 0) {
                                    hd_media_player.reset();
                                    hd_media_player.setDataSource(data.get(videoIndex).path);
                                    Log.d(logTag, "PlayerViewintentData: " + videoIndex + "     " + data.get(videoIndex).path);
                                    hd_media_player.setDisplay(surfaceHolder);
                                    hd_media_player.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            view36surface.requestFocus();
                            progressSeekBar.setProgress(0);
                            lockProgressSeekBar.setProgress(0);
                            progressSeekBar.setMax(hd_media_player.getDuration());
                            lockProgressSeekBar.setMax(hd_media_player.getDuration());
                            new Thread(AllFormateVideoPlayerActivity.this).start();
                            updateStartImage();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface arg0) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                videoIndex--;
                                if (videoIndex >= 0) {
                                    hd_media_player.reset();
                                    hd_media_player.setDataSource(data.get(videoIndex).path);
                                    Log.d(logTag, "PlayerViewintentData: " + videoIndex + "     " + data.get(videoIndex).path);
                                    hd_media_player.setDisplay(surfaceHolder);
                                    hd_media_player.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            view36surface.requestFocus();
                            progressSeekBar.setProgress(0);
                            lockProgressSeekBar.setProgress(0);
                            progressSeekBar.setMax(hd_media_player.getDuration());
                            lockProgressSeekBar.setMax(hd_media_player.getDuration());
                            new Thread(AllFormateVideoPlayerActivity.this).start();
                            updateStartImage();
                        }
                    });
                    builder.show();
                }
            }
        });

        // Plays or pauses, then redraws the button from the player's new state.
        viewimage_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideHandler.removeCallbacks(hideControlsRunnable);
                hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);
                if (hd_media_player.isPlaying()) {
                    hd_media_player.pause();
                } else {
                    hd_media_player.start();
                }
                updateStartImage();
            }
        });
        // Cycles through four sizings. Step 0 uses the native video size; step 1 fits the screen
        // keeping the ratio; step 2 uses five times the native size (640x360 becomes 3200x1800);
        // step 3 uses a 4:3 box. If a step throws, zoomStepCount is not advanced, so the next tap
        // tries the same step again.
        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHandler.removeCallbacks(hideControlsRunnable);
                hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);

                Log.d(logTag, "onClick: countdsds  " + zoomStepCount);
                switch (zoomStepCount) {
                    case 0:
                        try {
                            int videoWidth = hd_media_player.getVideoWidth();
                            int videoHeight = hd_media_player.getVideoHeight();

                            surfaceLayoutParams.width = videoWidth;
                            surfaceLayoutParams.height = videoHeight;
                            view36surface.setFixedVideoSize(videoWidth, videoHeight);
                            view36surface.invalidate();
                            scaleImage.setImageResource(R.drawable.icon_fit_size);
                            zoomStepCount++;
                        } catch (Exception e) {
                        }
                        break;

                    case 1:
                        try {
                            int videoWidth = hd_media_player.getVideoWidth();
                            int videoHeight = hd_media_player.getVideoHeight();
                            Log.e("ALL_FORMATE_TAGS", "ClicksetDisplay: " + videoWidth + " ?? " + videoHeight);
                            float aspectRatio = videoWidth / (float) videoHeight;
                            DisplayMetrics metrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int screenWidth = metrics.widthPixels;
                            int screenHeight = metrics.heightPixels;
                            // The same fit rule as the fullscreen button: a video wider than the
                            // screen's ratio is bounded by the width, otherwise by the height.
                            if (aspectRatio > screenWidth / (float) screenHeight) {
                                surfaceLayoutParams.width = screenWidth;
                                surfaceLayoutParams.height = (int) (screenWidth / aspectRatio);
                            } else {
                                surfaceLayoutParams.width = (int) (screenHeight * aspectRatio);
                                surfaceLayoutParams.height = screenHeight;
                            }

                            view36surface.setFixedVideoSize(surfaceLayoutParams.width, surfaceLayoutParams.height);
                            view36surface.invalidate();
                            scaleImage.setImageResource(R.drawable.screensort_orignle);
                            zoomStepCount++;
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        try {
                            int videoWidth = hd_media_player.getVideoWidth() * 5;
                            int videoHeight = hd_media_player.getVideoHeight() * 5;

                            surfaceLayoutParams.width = videoWidth;
                            surfaceLayoutParams.height = videoHeight;
                            view36surface.setFixedVideoSize(videoWidth, videoHeight);
                            view36surface.invalidate();
                            scaleImage.setImageResource(R.drawable.icon_zoom);
                            zoomStepCount++;
                        } catch (Exception e) {
                        }
                        break;
                    case 3:
                        try {
                            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                            int screenWidth = displayMetrics.widthPixels;
                            int screenHeight = displayMetrics.heightPixels;
                            int videoWidth;
                            // In portrait, 1080 wide gives a height of 1080 / 4 * 3 = 810, for a
                            // box of 1080x810. In landscape, 2340x1080 gives a width of 1080 / 4 *
                            // 3 = 810, for 810x1080. Dividing first truncates: 1082 / 4 * 3 is
                            // 810, not 811.
                            if (screenWidth < screenHeight) {
                                screenWidth = displayMetrics.widthPixels;
                                screenHeight = (screenWidth / 4 * 3);
                                videoWidth = screenWidth;
                            } else {
                                videoWidth = (screenHeight / 4 * 3);
                            }
                            surfaceLayoutParams.width = videoWidth;
                            surfaceLayoutParams.height = screenHeight;
                            view36surface.setFixedVideoSize(videoWidth, screenHeight);
                            view36surface.invalidate();
                            scaleImage.setImageResource(R.drawable.strach);
                            zoomStepCount = 0;
                        } catch (Exception e) {
                        }
                        break;

                }
            }
        });

        // Shows or hides the equalizer panel; a single tap on the video also hides it.
        equalizerToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View equalizerButton) {
                if (liner_equlisert_layout.getVisibility() == View.VISIBLE) {
                    liner_equlisert_layout.setVisibility(View.GONE);
                } else {
                    liner_equlisert_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Touches on the bar that no child consumes restart the hide countdown, and returning true
        // consumes them.
        liner_btm_control.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideHandler.removeCallbacks(hideControlsRunnable);
                hideHandler.postDelayed(hideControlsRunnable, int_wait_timing);
                return true;
            }
        });

        // Gestures on the video frame. The first move with a clear direction picks one mode:
        // horizontal seek, vertical brightness on the left half, or vertical volume elsewhere. That
        // move clears the other mode flags, so the rest of the drag stays in that mode until
        // ACTION_UP sets all of them back to true.
        mainFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchView, MotionEvent touchEvent) {
                // Both detectors see every event before the drag logic, so single taps and pinches
                // work on the frame too.
                gestureDetector.onTouchEvent(touchEvent);
                float x = touchEvent.getX();
                float y = touchEvent.getY();

                float diffX;
                float diffY;
                scaleDetector.onTouchEvent(touchEvent);
                int action = touchEvent.getAction();
                // ACTION_DOWN skips this block and reaches the end of the method, which records
                // the start point. Every other action is consumed here.
                if (action != MotionEvent.ACTION_DOWN) {
                    boolean vertical;
                    if (action == MotionEvent.ACTION_UP) {
                        try {

                            // 1.0f is the player's full relative volume; it undoes the mute
                            // applied while a horizontal seek drag is in progress.
                            hd_media_player.setVolume(1.0f, 1.0f);
                            brightnessMode = true;
                            volumeGesture = true;
                            seekGesture = true;
                            gestureActive = true;
                            zoomText.setVisibility(View.GONE);
                            hd_bright_image.setVisibility(View.GONE);
                            vertical_seekBar.setVisibility(View.GONE);
                            iv_volumn_image.setVisibility(View.GONE);
                            seekbar_volumn.setVisibility(View.GONE);
                            ll_parent_relative.setVisibility(View.GONE);
                            tv_forword_text.setVisibility(View.GONE);

                            // A release more than touchSlop from the down point clears isTap, but
                            // both following branches set it back to true, so isTap is true after
                            // every release.
                            if (Math.abs(x - downX) > touchSlop ||
                                    Math.abs(y - downY) > touchSlop) {
                                isTap = false;
                            }
                            lastTouchX = 0;
                            lastTouchY = 0;
                            downX = 0;
                            if (isTap) {
                                isTap = true;
                            } else {
                                isTap = true;
                            }
                        } catch (Exception e) {
                            finish();
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // The deltas are measured since the previous handled move. A move that
                        // crosses no threshold returns before lastTouchX and lastTouchY are
                        // updated, so small moves add up until one axis passes touchSlop.
                        diffX = x - lastTouchX;
                        diffY = y - lastTouchY;
                        float absDiffX = Math.abs(diffX);
                        float absDiffY = Math.abs(diffY);

                        // When both axes pass the slop, the larger one decides: dx 10 and dy 30 is
                        // vertical. Equal deltas count as horizontal, because absDiffX < absDiffY
                        // is then false.
                        if (absDiffX > touchSlop && absDiffY > touchSlop) {
                            vertical = absDiffX < absDiffY;
                        } else if (absDiffX < touchSlop && absDiffY > touchSlop) {
                            vertical = true;
                        } else if (absDiffX > touchSlop && absDiffY < touchSlop) {
                            vertical = false;
                        } else {
                            return true;
                        }
                        if (!vertical) {
                            // A horizontal drag hides the controls, shows the time overlay and
                            // mutes the player while it scrubs.
                            if (seekGesture) {
                                if (liner_btm_control.getVisibility() == View.VISIBLE || relativ_containe_title.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    liner_btm_control.setVisibility(View.INVISIBLE);
                                    relativ_containe_title.setVisibility(View.INVISIBLE);
                                }
                                zoomText.setVisibility(View.GONE);
                                hd_bright_image.setVisibility(View.GONE);
                                vertical_seekBar.setVisibility(View.GONE);
                                iv_volumn_image.setVisibility(View.GONE);
                                seekbar_volumn.setVisibility(View.GONE);
                                ll_parent_relative.setVisibility(View.VISIBLE);
                                tv_forword_text.setVisibility(View.VISIBLE);
                                brightnessMode = false;
                                volumeGesture = false;
                                seekGesture = true;
                                gestureActive = false;
                                hd_media_player.setVolume(0.0f, 0.0f);
                                // A positive dx means the finger moved right: 24 px gives a 1200
                                // ms step forward in playerforward.
                                if (diffX > 0) {        // fast-forward
                                    playerforward(absDiffX);
                                } else if (diffX < 0) {
                                    playerbackward(absDiffX);
                                }
                            }
                        } else if (x < screenWidth / 2 && brightnessMode) {
                            if (liner_btm_control.getVisibility() == View.VISIBLE || relativ_containe_title.getVisibility() == View.VISIBLE) {
                                updateStartImage();
                                liner_btm_control.setVisibility(View.INVISIBLE);
                                relativ_containe_title.setVisibility(View.INVISIBLE);
                            }
                            zoomText.setVisibility(View.GONE);
                            hd_bright_image.setVisibility(View.VISIBLE);
                            vertical_seekBar.setVisibility(View.VISIBLE);
                            iv_volumn_image.setVisibility(View.GONE);
                            seekbar_volumn.setVisibility(View.GONE);
                            ll_parent_relative.setVisibility(View.GONE);
                            tv_forword_text.setVisibility(View.GONE);
                            brightnessMode = true;
                            volumeGesture = false;
                            seekGesture = false;
                            gestureActive = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // changing the brightness needs the write settings permission
                                if (!Settings.System.canWrite(getApplicationContext())) {
                                    // The prompt opens on each qualifying move while the
                                    // permission is missing, and no brightness change is made
                                    // until it is granted.
                                    showWriteSettingsDialog();
                                } else {
                                    // A positive dy means the finger moved down, which lowers
                                    // brightness by one 10-unit step per handled move, whatever
                                    // the distance.
                                    if (diffY > 0) {
                                        decreaseBrightness();
                                    } else if (diffY < 0) {
                                        increaseBrightness();
                                    }
                                }
                            } else {
                                if (diffY > 0) {
                                    decreaseBrightness();
                                } else if (diffY < 0) {
                                    increaseBrightness();
                                }
                            }
                        } else if (volumeGesture) {
                            if (liner_btm_control.getVisibility() == View.VISIBLE || relativ_containe_title.getVisibility() == View.VISIBLE) {
                                updateStartImage();
                                liner_btm_control.setVisibility(View.INVISIBLE);
                                relativ_containe_title.setVisibility(View.INVISIBLE);
                            }
                            zoomText.setVisibility(View.GONE);
                            iv_volumn_image.setVisibility(View.VISIBLE);
                            seekbar_volumn.setVisibility(View.VISIBLE);
                            hd_bright_image.setVisibility(View.GONE);
                            vertical_seekBar.setVisibility(View.GONE);
                            ll_parent_relative.setVisibility(View.GONE);
                            tv_forword_text.setVisibility(View.GONE);
                            brightnessMode = false;
                            volumeGesture = true;
                            seekGesture = false;
                            gestureActive = false;
                            if (diffY > 0) {
                                decreaseVolume(absDiffY);
                            } else if (diffY < 0) {
                                increaseVolume(absDiffY);
                            }
                        }
                        // Handled moves update the reference point, so the next delta covers only
                        // the motion since this event.
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                    return true;
                }
                // Records the start point on ACTION_DOWN, both for move deltas and for the tap
                // test on release.
                lastTouchX = x;
                lastTouchY = y;
                downX = (int) x;
                downY = (int) y;

                return true;
            }
        });
    }

    /**
     * A view-intent session has no list, so the player is only stopped and reset. Otherwise a
     * dialog offers the next entry. OK and cancel advance only while the index is still in range.
     */
    public void Nextcannotplay() {
        // A view-intent session has no list to advance, so it stops and resets the player, leaving
        // it idle.
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            hd_media_player.stop();
            hd_media_player.reset();
        } else {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The title comes from data at videoIndex, so when that index is out of range the
                // builder throws, and the outer catch only logs it.
                builder.setTitle(data.get(videoIndex).title);
                builder.setMessage("This video can't play");
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {
                            // OK moves to the next entry and prepares it only while the index is
                            // in range. An IndexOutOfBoundsException is caught here, but not in
                            // the cancel handler.
                            videoIndex++;
                            if (videoIndex < data.size()) {
                                hd_media_player.reset();
                                hd_media_player.setDataSource(data.get(videoIndex).path);
                                Log.d(logTag, "PlayerViewintentData: " + videoIndex + "     " + data.get(videoIndex).path);
                                hd_media_player.setDisplay(surfaceHolder);
                                hd_media_player.prepare();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (IndexOutOfBoundsException e) {
                        }
                        // The bars are reset and the surface refocused even when nothing new was
                        // loaded.
                        view36surface.requestFocus();
                        progressSeekBar.setProgress(0);
                        lockProgressSeekBar.setProgress(0);
                        progressSeekBar.setMax(hd_media_player.getDuration());
                        lockProgressSeekBar.setMax(hd_media_player.getDuration());
                        new Thread(AllFormateVideoPlayerActivity.this).start();
                        updateStartImage();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        try {
                            videoIndex++;
                            if (videoIndex < data.size()) {
                                hd_media_player.reset();
                                hd_media_player.setDataSource(data.get(videoIndex).path);
                                Log.d(logTag, "PlayerViewintentData: " + videoIndex + "     " + data.get(videoIndex).path);
                                hd_media_player.setDisplay(surfaceHolder);
                                hd_media_player.prepare();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        view36surface.requestFocus();
                        progressSeekBar.setProgress(0);
                        lockProgressSeekBar.setProgress(0);
                        progressSeekBar.setMax(hd_media_player.getDuration());
                        lockProgressSeekBar.setMax(hd_media_player.getDuration());
                        new Thread(AllFormateVideoPlayerActivity.this).start();
                        updateStartImage();
                    }
                });
                builder.show();
            } catch (Exception e) {
                Log.e(logTag, "Nextcannotplay: " + e.getMessage());
            }
        }
    }


    /**
     * The step scales with the share of the screen height dragged, times the maximum stream
     * volume, times 3. With a height of 2340 and a maximum of 15, a 52 px drag gives 52/2340*15*3
     * = 1.0, so one step. Shorter moves truncate to 0, and the result never goes below 0.
     */
    public final void decreaseVolume(float distanceY) {
        int newVolume = Math.max(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                - (int) (distanceY / screenHeight * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3.0F), 0);
        // Flags 0 change the music stream without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("ALL_FORMATE_TAGS", "playervolumeUp: " + newVolume);
        if (newVolume == 0) {
            iv_volumn_image.setImageResource(R.drawable.icon_off_sound);
        } else {
            iv_volumn_image.setImageResource(R.drawable.icon_on_sound);
        }
        // The bar and the icon follow the new stream level, and the same integer is then passed to
        // the player's setVolume.
        seekbar_volumn.setProgress(newVolume);
        hd_media_player.setVolume(newVolume, newVolume);
    }

    /**
     * The mirror of decreaseVolume: the same step formula, added and capped at the stream maximum.
     * With a maximum of 15 and a current level of 14, a 104 px drag (2 steps) gives 15.
     */
    public final void increaseVolume(float distanceY) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volumeChange = (int) (distanceY / screenHeight * maxVolume * 3.0F);
        int newVolume = Math.min(currentVolume + volumeChange, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        Log.d("ALL_FORMATE_TAGS", "playervolumeUp: " + newVolume);
        seekbar_volumn.setProgress(newVolume);
        if (newVolume == 0) {
            iv_volumn_image.setImageResource(R.drawable.icon_off_sound);
        } else {
            iv_volumn_image.setImageResource(R.drawable.icon_on_sound);
        }
        hd_media_player.setVolume(newVolume, newVolume);

    }

    /**
     * Goes full screen, loads an interstitial when online, resets the static flags, then builds
     * the playlist. A view intent skips the playlist and goes straight to set-up, since the Uri is
     * resolved later in playVideoFromURL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_formate_video_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (InterstitialAdManager.InternetConnectOn(AllFormateVideoPlayerActivity.this)) {
            // The ad unit id comes from remote config, with "" as the fallback.
            String interstitialId = RemoteConfig.getVideoPlayerString(this, "INTERSTITIAL_FACEBOOK", "");
            interstitialAd = new InterstitialAd(this, interstitialId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // A dismissed interstitial ends the activity; the back, next and end-of-list
                    // paths rely on this to finish after an ad.
                    finish();
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        }
        internetChecker = new InternetChecker(getApplicationContext());
        internetChecker.IntertConnecting();
        // Both values reset here because bln_lock_enabled is static and would otherwise carry over
        // from the last session.
        finishOnBack = false;
        bln_lock_enabled = false;
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            Veriblesinition();
        } else {
            PlayerViewintentData();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so the ticks posted from the scheduler's worker run there.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tickProgress(AllFormateVideoPlayerActivity.this);
        }
    };

    /**
     * A static hop from the handler to the activity the tick belongs to.
     */
    public static void tickProgress(AllFormateVideoPlayerActivity activity) {
        activity.updateProgressDisplay();
    }

    /**
     * Refreshes both pairs of time labels and both progress bars, but only while the player is
     * playing, so a paused video keeps its last values. setProgress here is what drives the
     * once-a-second resume saves. Only IllegalFormatConversionException is caught.
     */
    public final void updateProgressDisplay() {
        try {

            if (hd_media_player != null && hd_media_player.isPlaying()) {
                hd_media_player.getDuration();
                int currentPosition = hd_media_player.getCurrentPosition();
                Log.d(logTag, "AllFormatemediaPlayerMonitor: " + hd_media_player.getDuration());
                currentTimeText.setText(FolderPrefs.
                        stringForTime(hd_media_player.getCurrentPosition()));
                totalTimeText.setText(FolderPrefs.
                        stringForTime(hd_media_player.getDuration()));
                currentTimeLabel.setText(FolderPrefs.
                        stringForTime(hd_media_player.getCurrentPosition()));
                totalTimeLabel.setText(FolderPrefs.
                        stringForTime(hd_media_player.getDuration()));
                progressSeekBar.setProgress(currentPosition);
                lockProgressSeekBar.setProgress(currentPosition);
                updateStartImage();
            }
        } catch (IllegalFormatConversionException e) {

        }
    }

    /**
     * Shows the stop image while playing and the start image otherwise; when the player has been
     * released it changes nothing.
     */
    public static void updateStartImage() {
        if (hd_media_player == null) {
            return;
        }
        if (hd_media_player.isPlaying()) {
            viewimage_start.setImageResource(R.drawable.icon_stop);
        } else {
            viewimage_start.setImageResource(R.drawable.icon_start);
        }
    }

    @Override
    public void run() {
    }

    /**
     * Releases the player and equalizer and stops the ticker, so no more ticks are posted once the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        if (hd_media_player != null) {
            hd_media_player.release();
            hd_media_player = null;
        }
        if (equalizer != null) {
            equalizer.release();
        }
        scheduler.shutdown();
        super.onDestroy();
    }

    /**
     * Loads the current entry. When the "veriable_show_resume" setting is "0", the saved hour,
     * minute and second for this index are compared with the saved totals. Equal values (for
     * example 0:45:10 of 0:45:10) mean the video was watched to the end, so it starts over without
     * asking; otherwise (for example 0:12:30 of 0:45:10) the resume dialog opens. With any other
     * setting it just loads the entry. Resume keys are per list index, not per file.
     */
    public void startPlayback() {
        Log.e("ALL_FORMATE_TAGS", "AllFormateplayfunction: ");
        try {
            titleText.setText(data.get(videoIndex).title);
            // The fresh params are replaced at once by the surface's own layout params. Every
            // later write to surfaceLayoutParams.width or height therefore edits the params the surface is
            // actually using.
            surfaceLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The params object built on the line above is replaced at once by the surface's own
            // params.
            surfaceLayoutParams = (FrameLayout.LayoutParams) view36surface.getLayoutParams();
            if (PreferenceHelper.getUserSettings(getApplicationContext(), "veriable_show_resume").equals("0")) {
                Log.e(logTag, "AllFormateplayfunction:== " + PreferenceHelper.getUserDuration(getApplicationContext(), "second" + videoIndex) + "     " + PreferenceHelper.getUserDuration(getApplicationContext(), "minute" + videoIndex));
                if ((PreferenceHelper.getUserDuration(getApplicationContext(), "hour" + videoIndex) == PreferenceHelper.getUserDuration(getApplicationContext(), "total_hour" + videoIndex)) && (PreferenceHelper.getUserDuration(getApplicationContext(), "second" + videoIndex) == PreferenceHelper.getUserDuration(getApplicationContext(), "total_second" + videoIndex)) && (PreferenceHelper.getUserDuration(getApplicationContext(), "minute" + videoIndex) == PreferenceHelper.getUserDuration(getApplicationContext(), "total_minute" + videoIndex))) {
                    try {
                        hd_media_player.stop();
                        hd_media_player.reset();
                        Log.d(logTag, "AllFormateplayfunction: " + data.get(videoIndex).path);
                        hd_media_player.setDataSource(data.get(videoIndex).path);
                        hd_media_player.prepare();

                    } catch (Exception e) {
                        Log.e("ALL_FORMATE_TAGS", "AllFormateplayfunction:Exception " + e.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                        Nextcannotplay();
                    }
                    // run is empty, so this thread ends at once.
                    new Thread(AllFormateVideoPlayerActivity.this).start();
                } else {
                    showResumeDialog();
                }
            } else {
                // The setting is not "0", so the entry is loaded without checking any saved
                // position.
                hd_media_player.reset();
                hd_media_player.setDataSource(data.get(videoIndex).path);
                Log.e("ALL_FORMATE_TAGS", "AllFormateplayfunction:>>>> " + data.get(videoIndex).path);
                hd_media_player.prepare();
            }

            updateStartImage();
        } catch (Exception e) {
            // Any failure here, including an index outside data, hands over to Nextcannotplay.
            Nextcannotplay();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must choose. Start over
     * prepares the entry from 0; resume prepares it and seeks to the millisecond position saved
     * under "duration" plus the index.
     */
    public final void showResumeDialog() {
        try {
            Log.d(logTag, "PlayerViewintentData: " + videoIndex + "  >>>size " + data.size() + "     " + data.get(videoIndex).path);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(data.get(videoIndex).title);
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        hd_media_player.reset();
                        hd_media_player.setDataSource(data.get(videoIndex).path);
                        Log.d(logTag, "PlayerViewintentData: " + videoIndex + "     " + data.get(videoIndex).path);
                        // The display is set again after reset before preparing.
                        hd_media_player.setDisplay(surfaceHolder);
                        hd_media_player.prepare();
                    } catch (IOException e) {
                        Log.e("ALL_FORMATE_TAGS", "PlayerViewintentData:IOException " + e.getMessage());
                        Nextcannotplay();
                        e.printStackTrace();
                    }
                    view36surface.requestFocus();
                    progressSeekBar.setProgress(0);
                    lockProgressSeekBar.setProgress(0);
                    progressSeekBar.setMax(hd_media_player.getDuration());
                    lockProgressSeekBar.setMax(hd_media_player.getDuration());
                    new Thread(AllFormateVideoPlayerActivity.this).start();
                    updateStartImage();
                }
            });
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (hd_media_player != null) {
                            hd_media_player.reset();
                            hd_media_player.setDataSource(data.get(videoIndex).path);
                            hd_media_player.setDisplay(surfaceHolder);
                            Log.d(logTag, "PlayerViewintentData: " + videoIndex + "     " + data.get(videoIndex).path);
                            hd_media_player.prepare();
                        }
                        view36surface.requestFocus();
                        // The "duration" key holds the exact millisecond position written by
                        // saveResumePosition, and the same value goes to both bars and to seekTo.
                        progressSeekBar.setProgress(PreferenceHelper.getUserDuration(getApplicationContext(), "duration" + videoIndex));
                        lockProgressSeekBar.setProgress(PreferenceHelper.getUserDuration(getApplicationContext(), "duration" + videoIndex));
                        hd_media_player.seekTo(PreferenceHelper.getUserDuration(getApplicationContext(), "duration" + videoIndex));
                        progressSeekBar.setMax(hd_media_player.getDuration());
                        lockProgressSeekBar.setMax(hd_media_player.getDuration());
                        new Thread(AllFormateVideoPlayerActivity.this).start();
                        updateStartImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            builder.show();
        } catch (Exception e) {
        }
    }

    /**
     * For a view intent, resolves the Uri to a file path, shows the file name as the title and
     * prepares it. Otherwise it prepares the current list entry, which for the "URL" type is the
     * string from the intent. TargetApi marks the DocumentsContract use inside getPath.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void playVideoFromURL() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Log.d("INTENTDATA", "ACTION_VIEW");
            if (intent.getData() != null) {
                try {
                    hd_media_player.stop();
                    hd_media_player.reset();
                    Log.d("INTENTDATA", "" + getPath(getApplicationContext(), intent.getData()));
                    // When getPath returns null, new File throws NullPointerException, which the
                    // outer catch hands to Nextcannotplay; for a view intent that stops and resets
                    // the player.
                    File file = new File(getPath(getApplicationContext(), intent.getData()));
                    titleText.setText(file.getName());
                    Log.d("ALL_FORMATE_TAGS:", "" + file);
                    try {
                        // A failed prepare is only logged here, so the title stays set and no
                        // error dialog appears.
                        hd_media_player.setDataSource(file.toString());
                        hd_media_player.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Log.d("Intent", "vddv");
                    Nextcannotplay();
                }
            }
        } else {
            try {
                hd_media_player.stop();
                hd_media_player.reset();
                Log.d(logTag, "AllFormateplayfunction: " + data.get(videoIndex).path);
                hd_media_player.setDataSource(data.get(videoIndex).path);
                hd_media_player.prepare();

            } catch (Exception e) {
                Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                Nextcannotplay();
            }
        }
    }

    /**
     * Saves the finished entry's position under its own index, then prepares and starts the next
     * entry. At the end of the list it finishes the activity. saveResumePosition writes only while
     * isPlaying is true, and the player is not playing after completion, so the values kept are
     * the ones the last tick wrote.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (finishOnBack) {
            finishOnBack = false;
            finish();
        } else {
            Log.d("ALL_FORMATE_TAGS", "onCompletion: " + videoIndex);
            videoIndex++;
            // The same end-of-list and searchable-flag test as the next button.
            if (data.size() > videoIndex && !FolderGroups.veriable_searchable) {
                try {
                    saveResumePosition(videoIndex - 1);
                    mp.reset();
                    mp.setDataSource(data.get(videoIndex).path);
                    mp.prepare();
                    mp.start();
                    titleText.setText(data.get(videoIndex).title);
                    view36surface.requestFocus();
                    progressSeekBar.setProgress(0);
                    progressSeekBar.setMax(mp.getDuration());
                    lockProgressSeekBar.setProgress(0);
                    lockProgressSeekBar.setMax(mp.getDuration());
                    titleText.setText(data.get(videoIndex).title);
                    new Thread(AllFormateVideoPlayerActivity.this).start();
                    Log.e("abcabcabc", videoIndex + "   >>   " + data.size());
                } catch (Exception e) {
                    Log.e("ALL_FORMATE_TAGS", "onCompletion:>>> " + e.getMessage());
                    Nextcannotplay();
                }
            } else {
                try {
                    saveResumePosition(videoIndex - 1);
                } catch (Exception e) {

                }
                finish();
            }
        }
    }

    /**
     * Errors are only logged. Returning false tells MediaPlayer the error was not handled, so it
     * calls onCompletion next, which moves to the following entry.
     */
    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);

                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);

                break;
        }

        return false;
    }

    /**
     * No info events are handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaplayer, int what, int extra) {
        return false;
    }

    /**
     * Stops the sensor listener, pauses playback and saves the last-played entry under fixed keys,
     * plus the entry's bucket name as a key of its own. Everything runs inside one try, so the
     * first exception ends the saving silently.
     */
    @Override
    public void onPause() {

        if ((orientationListener != null)) {
            orientationListener.disable();
        }
        if (hd_media_player != null) {
            hd_media_player.pause();
        }
        if (data != null) {
            try {
                Log.e("icon_stop", videoIndex + "   == " + data.size());
                // An index inside the list saves that entry.
                if (data.size() > videoIndex) {
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "last_played_video", data.get(videoIndex).title);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "last_bucket", data.get(videoIndex).bucket_name);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), data.get(videoIndex).bucket_name, data.get(videoIndex).title);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_position", String.valueOf(videoIndex));
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_group_pos", String.valueOf(groupId));
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_path", data.get(videoIndex).path);
                } else if (videoIndex >= 0) {
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "last_played_video", data.get(videoIndex - 1).title);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "last_bucket", data.get(videoIndex - 1).bucket_name);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), data.get(videoIndex - 1).bucket_name, data.get(videoIndex - 1).title);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_position", String.valueOf(videoIndex - 1));
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_group_pos", groupId);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_path", data.get(videoIndex - 1).path);
                }

                // The log reads data at videoIndex, which throws past the end, but that happens
                // after the saves, inside the same try.
                Log.e(logTag, "onPause:--------------- " + data.get(videoIndex).path);
            } catch (Exception e) {

            }
        }
        super.onPause();
    }

    /**
     * Sets both bars' max to the duration, swaps in a fresh equalizer for the session and starts
     * playback. The list path also hides the loading spinner for the "URL" type. The width and
     * height calls discard their results.
     */
    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            mediaplayer.getVideoWidth();
            mediaplayer.getVideoHeight();

            progressSeekBar.setMax(mediaplayer.getDuration());
            lockProgressSeekBar.setMax(mediaplayer.getDuration());
            hd_media_player = mediaplayer;
            replaceEqualizer();
            view36surface.requestFocus();
            mediaplayer.start();
        } else {
            mediaplayer.getVideoWidth();
            mediaplayer.getVideoHeight();

            progressSeekBar.setMax(mediaplayer.getDuration());
            lockProgressSeekBar.setMax(mediaplayer.getDuration());
            hd_media_player = mediaplayer;
            replaceEqualizer();
            // Only the "URL" type showed the spinner, so only it hides it here.
            if (videoType.equalsIgnoreCase("URL")) {
                loadingBar.setVisibility(View.GONE);
            }
            view36surface.requestFocus();
            mediaplayer.start();
        }
    }

    /**
     * Each prepare attaches a fresh Equalizer to the player's session and releases the one it
     * replaces. Without one at the start, there is none to replace.
     */
    void replaceEqualizer() {
        // The new instance is built on the session of hd_media_player, which was assigned the
        // prepared player just before this call.
        if (equalizer != null) {
            Equalizer previous = equalizer;
            equalizer = new Equalizer(0, hd_media_player.getAudioSessionId());
            previous.release();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaplayer) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    /**
     * The activity-level fallback for touches that no view consumed. It repeats the frame's
     * gesture rules but does not mute, check the write-settings permission or touch gestureActive,
     * and a release after a move is handled as a final move step.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        scaleDetector.onTouchEvent(event);
        int action = event.getAction();
        // Records the start point and consumes the down event so the rest of the gesture arrives
        // here.
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchX = x;
            lastTouchY = y;
            downX = (int) x;
            downY = (int) y;
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            brightnessMode = true;
            volumeGesture = true;
            seekGesture = true;
            zoomText.setVisibility(View.GONE);
            hd_bright_image.setVisibility(View.GONE);
            vertical_seekBar.setVisibility(View.GONE);
            iv_volumn_image.setVisibility(View.GONE);
            seekbar_volumn.setVisibility(View.GONE);
            ll_parent_relative.setVisibility(View.GONE);
            tv_forword_text.setVisibility(View.GONE);
            // Same tap test as the frame listener: a release within touchSlop of the down point is
            // a tap, and it is consumed with no further effect.
            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                isTap = false;
            }
            lastTouchX = 0;
            lastTouchY = 0;
            downX = 0;
            if (isTap) {
                return true;
            }
            // a release after a move is handled like a move from the origin
            isTap = true;
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Cancel, pointer and other actions are consumed without any effect.
            return true;
        }
        float diffX = x - lastTouchX;
        float diffY = y - lastTouchY;
        float absDiffX = Math.abs(diffX);
        float absDiffY = Math.abs(diffY);
        boolean vertical;
        // Unlike the frame listener, there is no ignore case: everything that is not clearly
        // vertical counts as horizontal, including a move within the slop. A zero dx then seeks
        // nowhere, since neither branch below fires.
        if (absDiffX > touchSlop && absDiffY > touchSlop) {
            vertical = absDiffX < absDiffY;
        } else {
            vertical = absDiffX < touchSlop && absDiffY > touchSlop;
        }
        if (vertical) {
            // Left half and brightness still allowed: brightness changes by one 10-unit step per
            // handled move.
            if (x < screenWidth / 2 && brightnessMode) {
                if (liner_btm_control.getVisibility() == View.VISIBLE || relativ_containe_title.getVisibility() == View.VISIBLE) {
                    updateStartImage();
                    liner_btm_control.setVisibility(View.INVISIBLE);
                    relativ_containe_title.setVisibility(View.INVISIBLE);
                }
                zoomText.setVisibility(View.GONE);
                hd_bright_image.setVisibility(View.VISIBLE);
                vertical_seekBar.setVisibility(View.VISIBLE);
                iv_volumn_image.setVisibility(View.GONE);
                seekbar_volumn.setVisibility(View.GONE);
                ll_parent_relative.setVisibility(View.GONE);
                tv_forword_text.setVisibility(View.GONE);
                brightnessMode = true;
                volumeGesture = false;
                seekGesture = false;
                if (diffY > 0) {
                    decreaseBrightness();
                } else if (diffY < 0) {
                    increaseBrightness();
                }
            } else if (volumeGesture) {
                if (liner_btm_control.getVisibility() == View.VISIBLE || relativ_containe_title.getVisibility() == View.VISIBLE) {
                    updateStartImage();
                    liner_btm_control.setVisibility(View.INVISIBLE);
                    relativ_containe_title.setVisibility(View.INVISIBLE);
                }
                zoomText.setVisibility(View.GONE);
                iv_volumn_image.setVisibility(View.VISIBLE);
                seekbar_volumn.setVisibility(View.VISIBLE);
                hd_bright_image.setVisibility(View.GONE);
                vertical_seekBar.setVisibility(View.GONE);
                ll_parent_relative.setVisibility(View.GONE);
                tv_forword_text.setVisibility(View.GONE);
                brightnessMode = false;
                volumeGesture = true;
                seekGesture = false;
                if (diffY > 0) {
                    decreaseVolume(absDiffY);
                } else if (diffY < 0) {
                    increaseVolume(absDiffY);
                }
            }
        } else if (seekGesture) {
            if (liner_btm_control.getVisibility() == View.VISIBLE || relativ_containe_title.getVisibility() == View.VISIBLE) {
                updateStartImage();
                liner_btm_control.setVisibility(View.INVISIBLE);
                relativ_containe_title.setVisibility(View.INVISIBLE);
            }
            zoomText.setVisibility(View.GONE);
            hd_bright_image.setVisibility(View.GONE);
            vertical_seekBar.setVisibility(View.GONE);
            iv_volumn_image.setVisibility(View.GONE);
            seekbar_volumn.setVisibility(View.GONE);
            ll_parent_relative.setVisibility(View.VISIBLE);
            tv_forword_text.setVisibility(View.VISIBLE);
            brightnessMode = false;
            volumeGesture = false;
            seekGesture = true;
            if (diffX > 0) {
                playerforward(absDiffX);
            } else if (diffX < 0) {
                playerbackward(absDiffX);
            }
        }
        lastTouchX = x;
        lastTouchY = y;
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
        // A video at least as wide as it is tall forces landscape and sets landscapeFixed, so later
        // sensor buckets keep it there. Taller videos leave the orientation alone.
        if (width < height) {
            // A portrait video leaves the orientation and landscapeFixed as they are.
            return;
        } else {
            landscapeFixed = true;
            screenRotateImage.setImageResource(R.drawable.screen_rotate);
            // Requests fixed landscape, not the sensor variant that the fullscreen button uses, so
            // the landscape side does not follow the device until applyOrientation changes the
            // request.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return;
    }

    /**
     * Steps back by distance * 100 / 2 milliseconds, truncated: 24 px gives 1200 ms and 24.7 px
     * gives 2470 / 2 = 1235 ms. The result is not clamped below, and only the second bar and the
     * overlay text are updated.
     */
    public void playerbackward(float distance) {
        if (hd_media_player != null) {
            int originalTime = hd_media_player.getCurrentPosition();
            int seekTime = (int) (distance * 100) / 2;
            int newTime = originalTime - seekTime;
            tv_forword_text.setText(getDuration(newTime));
            Log.d("ALL_FORMATE_TAGS", "imgview_forword: " + originalTime + " +  " + seekTime + " ==== " + newTime + " ------------- " + distance);
            lockProgressSeekBar.setProgress(newTime);
            hd_media_player.seekTo(newTime);
        }
    }

    /**
     * The forward counterpart of playerbackward with the same step: 24 px from 10000 ms seeks to
     * 11200 ms. The result is not capped at the duration.
     */
    public void playerforward(float distance) {
        if (hd_media_player != null) {
            int originalTime = hd_media_player.getCurrentPosition();
            int seekTime = (int) (distance * 100) / 2;
            int newTime = originalTime + seekTime;
            tv_forword_text.setText(getDuration(newTime));
            Log.d("ALL_FORMATE_TAGS", "imgview_forword: " + originalTime + " +  " + seekTime + " ==== " + newTime + " ------------- " + distance + " ---- " + hd_media_player.getDuration());
            lockProgressSeekBar.setProgress(newTime);
            hd_media_player.seekTo(newTime);
        }
    }

    /**
     * Refinds the surface and re-registers the callback, then starts the orientation listener when
     * unlocked and when the "veriable_auto_rotated" setting is "0". The listener is built once per
     * activity and reused after each pause.
     */
    @Override
    public void onResume() {
        view36surface = findViewById(R.id.View_360_Surface);
        surfaceHolder = view36surface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.
                SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        if ((!bln_lock_enabled) && (PreferenceHelper.getUserSettings(getApplicationContext(), "veriable_auto_rotated").equals("0"))) {
            if (orientationListener == null) {
                // Degrees fall into buckets: 315–359 and 0–44 → 1, 45–134 → 4, 135–224 → 2,
                // 225–314 → 3. An unknown orientation (-1) also lands in bucket 1.
                orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // Examples: 10° gives bucket 1, 80° bucket 4, 180° bucket 2 and 270°
                        // bucket 3. applyOrientation runs only when the bucket differs from the
                        // previous one, so small tilts inside a bucket send no requests.
                        int previousState = orientationState;
                        if (orientation < 315 && orientation >= 45) {
                            if (orientation < 315 && orientation >= 225) {
                                if (orientationState != 3) {
                                    orientationState = 3;
                                }
                            } else if (orientation < 225 && orientation >= 135) {
                                if (orientationState != 2) {
                                    orientationState = 2;
                                }
                            } else {
                                if (orientationState != 4) {
                                    orientationState = 4;
                                }
                            }
                        } else {
                            if (orientationState != 1) {
                                orientationState = 1;
                            }
                        }
                        if (previousState != orientationState) {
                            applyOrientation(orientationState);
                        }
                    }
                };
            }
            // On devices without a usable sensor the listener is left disabled, and the
            // orientation is then only changed by the buttons and by video size.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }
        super.onResume();
    }

    /**
     * Runs each time a surface is created, including after the surface is recreated when the
     * activity comes back, so playback is reloaded each time. View intents and the "URL" type go
     * through playVideoFromURL, other list types through startPlayback, and a released player
     * finishes the activity.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            if (hd_media_player != null) {
                // The player must have the new holder as its display before anything is prepared,
                // or the video would have nothing to draw on.
                hd_media_player.setDisplay(holder);
                surfaceHolder = holder;
                playVideoFromURL();
            }
        } else {
            Log.e("ALL_FORMATE_TAGS:", "surfaceCreated: ");
            if (hd_media_player != null) {
                hd_media_player.setDisplay(holder);
                surfaceHolder = holder;
                if (videoType.equalsIgnoreCase("URL")) {
                    playVideoFromURL();
                } else {
                    startPlayback();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
    }

    /**
     * Tap handling for the video area. Because a double-tap handler exists, single taps are
     * confirmed only after the double-tap timeout; a double tap is consumed and does nothing.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // When unlocked, a confirmed tap toggles the controls; locked or not, it closes an
            // open equalizer panel.
            if (!bln_lock_enabled) {
                onClickToggleClear();
            }
            if (liner_equlisert_layout.getVisibility() == View.VISIBLE) {
                liner_equlisert_layout.setVisibility(View.GONE);
            }
            Log.d(logTag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return super.onSingleTapUp(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return true;
        }
    }

    /**
     * Tracks a running size that starts from the surface's real size when the pinch begins and is
     * multiplied by each step's factor.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public int viewHeight;
        public int viewWidth;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Clearing the three mode flags keeps the drag branches from acting while two fingers
            // are down.
            volumeGesture = false;
            brightnessMode = false;
            seekGesture = false;
            gestureActive = true;
            hd_bright_image.setVisibility(View.GONE);
            vertical_seekBar.setVisibility(View.GONE);
            iv_volumn_image.setVisibility(View.GONE);
            seekbar_volumn.setVisibility(View.GONE);
            ll_parent_relative.setVisibility(View.GONE);
            tv_forword_text.setVisibility(View.GONE);
            zoomText.setVisibility(View.VISIBLE);
            viewWidth = view36surface.getWidth();
            viewHeight = view36surface.getHeight();
            Log.d("onScaleBegin", "icon_fit_size=" + detector.getScaleFactor() + ", w=" + viewWidth + ", h=" + viewHeight);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                volumeGesture = false;
                brightnessMode = false;
                seekGesture = false;
                gestureActive = true;
                hd_bright_image.setVisibility(View.GONE);
                vertical_seekBar.setVisibility(View.GONE);
                iv_volumn_image.setVisibility(View.GONE);
                seekbar_volumn.setVisibility(View.GONE);
                ll_parent_relative.setVisibility(View.GONE);
                tv_forword_text.setVisibility(View.GONE);
                zoomText.setVisibility(View.VISIBLE);
                // The compound assignment truncates back to int: 1080 * 1.05 gives 1134.
                viewWidth *= detector.getScaleFactor();
                viewHeight *= detector.getScaleFactor();
                // A width under 300 px resets the running size to the surface's current size,
                // without applying it. Widths of 10000 px or more are not applied either.
                if (viewWidth < 300) {
                    viewWidth = view36surface.getWidth();
                    viewHeight = view36surface.getHeight();
                } else if (viewWidth < 10000) {
                    view36surface.setFixedVideoSize(viewWidth, viewHeight);
                    surfaceLayoutParams.height = viewHeight;
                    surfaceLayoutParams.width = viewWidth;
                    view36surface.invalidate();
                    // zoomLevel starts at 0, so the product stays 0, and Math.max then returns
                    // viewWidth. The label therefore shows viewWidth / 10, rounded: 1134 px reads
                    // "113%".
                    zoomLevel = zoomLevel * (double) detector.getScaleFactor();
                    zoomLevel = Math.max((double) viewWidth,
                            Math.min(zoomLevel, 8.0d));
                    zoomText.setText(Math.round(zoomLevel / 10.0d) +
                            "%");
                }
            } catch (Exception e) {

            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "icon_fit_size=" + detector.getScaleFactor() + ", w=" + viewWidth + ", h=" + viewHeight);

        }
    }

    /**
     * Reads the system brightness setting (0 to 255, with 0 as the fallback) and moves the
     * brightness bar to it before returning it.
     */
    public int getScreenBrightness() {
        vertical_seekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("playergetCurrentBrightness:", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * Lowers by 10 only while the result stays above 0: 15 goes to 5, but 10 would give 0 and is
     * refused, so the lowest value reached lies between 1 and 10.
     */
    public final void decreaseBrightness() {
        int currentBrightness = getScreenBrightness();
        if (currentBrightness - 10 > 0) {
            setWindowBrightness(activitysPlay.getWindow(), currentBrightness - 10);
        }
    }

    /**
     * Raises by 10 up to 255: 245 goes to 255, and 250 would give 260, so it stays at 250.
     */
    public final void increaseBrightness() {
        int newBrightness = getScreenBrightness() + 10;
        if (newBrightness <= 255) {
            setWindowBrightness(activitysPlay.getWindow(), newBrightness);
        }
    }

    /**
     * Writes the system setting, which needs the write-settings permission checked in the gesture
     * code, and also sets this window's own brightness as a 0 to 1 fraction: 128 becomes 128/255 =
     * 0.502. The bar is then read back from the setting.
     */
    public void setWindowBrightness(Window window, int brightness) {
        int curBrightnessValue = brightness;
        android.provider.Settings.System.putInt(
                getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS,
                curBrightnessValue);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = curBrightnessValue / 255f;
        window.setAttributes(layoutParams);
        vertical_seekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    public final void showWriteSettingsDialog() {
        DialogBuilderCompat.Builder builder = new DialogBuilderCompat.Builder(this);
        // title, cancelable flag and message of the dialog
        AlertController.AlertParams params = builder.params;
        params.mTitle = "Important!";
        params.mCancelable = false;
        params.mMessage = "Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter";
        DialogInterface.OnClickListener openSettingsListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system screen where the user grants this package permission to modify
                // system settings.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        };
        // positive button text and listener
        AlertController.AlertParams buttonParams = builder.params;
        // OK opens the settings screen; with mCancelable false there is no other way out of the
        // dialog.
        buttonParams.mPositiveButtonText = "OK";
        buttonParams.mPositiveButtonListener = openSettingsListener;
        builder.show();
    }

    /**
     * With landscape forced, buckets 3 and 4 request sensor landscape and the rest are ignored.
     * Otherwise buckets 1 and 2 request sensor portrait and 3 and 4 do nothing, so tilting alone
     * never turns the player to landscape.
     */
    public final void applyOrientation(int orientation) {
        if (landscapeFixed) {
            if (orientation == 3 || orientation == 4) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            return;
        }
        switch (orientation) {
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                Log.v("CameraActivity", "Orientation = 270");
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a folder under the external storage root, named
     * by the pattern yyyyMMdd_HHmmss. It then asks the media scanner to index it and shows the
     * path.
     */
    public final void saveScreenshot(Bitmap screenshot) {

        File defaultLoc = Environment.getExternalStorageDirectory();
        File relLoc = new File(defaultLoc.getAbsolutePath() + "/XX Video Player");
        relLoc.mkdirs();

        // The name has one-second resolution, so two saves within the same second share a name,
        // and FileOutputStream overwrites the first file.
        String file_name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(relLoc, file_name);
        file.renameTo(file);
        String cacheUri = "file://" + defaultLoc.getAbsolutePath() + "/XX Video Player/" + file_name;
        savedPath = defaultLoc.getAbsolutePath() + "/XX Video Player/" + file_name;

        Log.d("cache uri=", cacheUri);
        // try-with-resources closes the stream even when compress or the broadcast throws, and the
        // catch only logs.
        try (OutputStream output_Stream = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, output_Stream);
            output_Stream.flush();
            output_Stream.close();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // The path is shown once the JPEG is written.
            Toast.makeText(activitysPlay, "path_video :- " + savedPath, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locked: shows the unlock image and the overlay, keeps the bottom bar visible and slides the
     * title bar away. Unlocked: hides the overlay and shows both bars. Both branches cancel the
     * pending hide, so the controls stay until the next tap.
     */
    public final void setLockState(boolean isEnable) {
        if (isEnable) {
            view_image_unlock.setVisibility(View.VISIBLE);
            relative_view_transfer.setVisibility(View.VISIBLE);
            updateStartImage();
            liner_btm_control.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                    -relativ_containe_title.getHeight());
            animation.setDuration(500);
            animation.setFillAfter(true);
            relativ_containe_title.startAnimation(animation);
            relativ_containe_title.setVisibility(View.INVISIBLE);

            hideHandler.removeCallbacks(hideControlsRunnable);
        } else {
            relative_view_transfer.setVisibility(View.GONE);
            view_image_unlock.setVisibility(View.GONE);
            updateStartImage();
            viewimage_start.setVisibility(View.VISIBLE);
            liner_btm_control.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0, 0,
                    -relativ_containe_title.getHeight(), 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            relativ_containe_title.startAnimation(animation);
            relativ_containe_title.setVisibility(View.VISIBLE);
            hideHandler.removeCallbacks(hideControlsRunnable);
        }
    }

    /**
     * Only builds the hide runnable, and callers post it. It must run before hideControlsRunnable is
     * first posted.
     */
    public static void startDismissControlViewTimer() {
        // Creates a new runnable on every call. Any earlier instance still posted on hideHandler
        // would not be matched by later removeCallbacks calls.
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                dismissControlView();
            }
        };
    }

    /**
     * Serves only the five equalizer bars, told apart by view id. Each maps progress back to a
     * level: with a minimum of -1500, progress 2000 sets the band to 500 millibels.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {

            case R.id.seekbar_verticle1:
                equalizer.setBandLevel((short) 0, (short) (minBandLevel + progress));
                break;
            case R.id.seekbar_verticle2:
                equalizer.setBandLevel((short) 1, (short) (minBandLevel + progress));
                break;
            case R.id.seekbar_verticle3:
                equalizer.setBandLevel((short) 2, (short) (minBandLevel + progress));
                break;
            case R.id.seekbar_verticle4:
                equalizer.setBandLevel((short) 3, (short) (minBandLevel + progress));
                break;
            case R.id.seekbar_verticle5:
                equalizer.setBandLevel((short) 4, (short) (minBandLevel + progress));
                break;
        }
    }

    /**
     * Saves the resume point and releases the player before leaving. With a loaded interstitial,
     * finishing is left to its dismiss callback; otherwise the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        saveResumePosition(videoIndex);
        if (hd_media_player != null) {
            hd_media_player.release();
            hd_media_player = null;
        }
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Stores the current position and the total duration for list index position, each split into
     * hours, minutes and seconds, plus the exact position in milliseconds under "duration". It
     * writes only while the player is playing, and any exception is swallowed.
     */
    public void saveResumePosition(int position) {
        try {
            int totalHours;
            int totalMins;
            int totalSecs;
            if (hd_media_player != null && hd_media_player.isPlaying()) {
                int mediaPlayerDuration = hd_media_player.getDuration();
                int currentPosition = hd_media_player.getCurrentPosition();
                int totalTime = currentPosition;
                // For a 2710000 ms duration: 2710000 / 3600000 = 0 hours, 2710000 % 3600000 /
                // 60000 = 45 minutes, 2710000 % 60000 / 1000 = 10 seconds. startPlayback compares
                // these totals with the position fields to tell a finished video from a partly
                // watched one.
                totalHours = (mediaPlayerDuration / 3600000);
                totalMins = ((mediaPlayerDuration % 3600000) / 60000);
                totalSecs = ((mediaPlayerDuration % 60000) / 1000);
                // The same split applied to the position: 750500 ms gives 0 hours, 12 minutes and
                // 30 seconds, with the leftover 500 ms dropped.
                int hours = (totalTime / 3600000);
                int mins = ((totalTime % 3600000) / 60000);
                int secs = ((totalTime % 60000) / 1000);
                Log.e("positionofpre", String.valueOf(position));
                PreferenceHelper.saveManagerDuration(getApplicationContext(), "hour" + position, hours);
                PreferenceHelper.saveManagerDuration(getApplicationContext(), "minute" + position, mins);
                PreferenceHelper.saveManagerDuration(getApplicationContext(), "second" + position, secs);
                PreferenceHelper.saveManagerDuration(getApplicationContext(), "total_hour" + position, totalHours);
                PreferenceHelper.saveManagerDuration(getApplicationContext(), "total_minute" + position, totalMins);
                PreferenceHelper.saveManagerDuration(getApplicationContext(), "total_second" + position, totalSecs);
                // The exact millisecond position is read again here; it is what the resume dialog
                // seeks to.
                PreferenceHelper.saveManagerDuration(getApplicationContext(), "duration" + position, hd_media_player.getCurrentPosition());
            }
        } catch (Exception e) {
        }
    }
}
