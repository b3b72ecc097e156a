/*
 * Reads video and image rows from the device MediaStore and turns them into lists. These are
 * per-bucket video lists with thumbnail paths, folder lists with one entry per distinct bucket,
 * and a flat list of image paths. The service refuses binding, so it is driven only by start
 * requests: onStartCommand picks the work from the "action" extra and runs it on a new background
 * thread. Building folders calls getfachingVideoData once per distinct bucket, and that calls
 * getThumbnailPathForLocalFile once per video, so a folder scan issues one query per video.
 * Exceptions inside the three scan methods are caught and dropped, ending that scan early.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.BackgroundServ;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import unnamed.VideoFolder;
import unnamed.VideoItem;

public class GetVideoFachingService extends Service {

    /**
     * Returning null refuses binding; all work arrives through onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Orders by title ignoring case, so "beach.mp4" sorts before "Cat.mp4". A null title on either
     * side throws NullPointerException.
     */
    public static Comparator<VideoItem> Comparator_title = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem o1, VideoItem o2) {
            return o1.title.compareToIgnoreCase(o2.title);

        }
    };

    /**
     * Returns the thumbnail file path for the video whose MediaStore _ID is fileId. That is the
     * DATA column of the first matching thumbnail row, null when no row matches, or "0" when
     * anything throws, so callers can receive three kinds of result.
     */
    public static String getThumbnailPathForLocalFile(Context context, long fileId) {
        Cursor cursor = null;
        String[] projection = new String[]{MediaStore.Video.Thumbnails.DATA};
        ContentResolver contentResolver = context.getContentResolver();
        String path = null;
        // Called only for its side effect: getThumbnail creates the micro thumbnail if it is
        // missing, blocking until it is done, so the query below can find a row. The returned
        // Bitmap is discarded.
        MediaStore.Video.Thumbnails.getThumbnail(contentResolver, fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);

        try {
            cursor = context.getContentResolver()
                    .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                path = cursor.getString(column_index);
            } else
                cursor.close();
            cursor.close();
            return path;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            return "0";
        }
    }

    /**
     * Returns every video in one bucket as VideoItem objects. The query orders rows by DATE_TAKEN
     * ascending, but the final sort reorders them by title. Collections.sort is stable, so titles
     * that are equal ignoring case keep their date order.
     */
    public static ArrayList<VideoItem> getfachingVideoData(Context mContext, String BUCKET_ID) {

        ArrayList<VideoItem> albumList = new ArrayList<>();

        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        };
        Cursor localCursor = mContext.getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{BUCKET_ID}, MediaStore.Video.Media.DATE_TAKEN + " ASC");
        // A bucket with no videos skips the loop and returns an empty list.
        if (localCursor.moveToFirst()) {
            do {
                String fullpath = localCursor.getString(localCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                int duration = localCursor.getInt(localCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucket_name = localCursor.getString(localCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String bucket_mime_type = localCursor.getString(localCursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String bucket_title_video = localCursor.getString(localCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String video_id = localCursor.getString(localCursor.getColumnIndex(MediaStore.Video.Media._ID));
                String bucket_vide_size = localCursor.getString(localCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // Runs one extra thumbnail query per video while this cursor is still open.
                String video_imaga = getThumbnailPathForLocalFile(mContext, Long.parseLong(video_id));
                long date_taken = localCursor.getLong(localCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

                Log.e("ROUND_TAG", "getfachingVideoData:>>> " + BUCKET_ID);
                Log.e("size", bucket_vide_size);
                VideoItem video = new VideoItem();
                video.path = fullpath;
                video.title = bucket_title_video;
                video.duration = duration;
                // Stores the argument rather than the column value; the selection guarantees the
                // two match.
                video.bucket_id = BUCKET_ID;
                video.video_thumnail = video_imaga;
                video.video_id = video_id;
                video.size = bucket_vide_size;
                video.mime_type = bucket_mime_type;
                video.bucket_name = bucket_name;
                // DATE_TAKEN is milliseconds since the epoch. It is formatted in the device's
                // local time zone without a year, so a video taken on 5 March shows as "Mar 05".
                video.date = DateFormat.format("MMM dd", new Date(date_taken)).toString();


                albumList.add(video);
            }
            while (localCursor.moveToNext());
        }
        localCursor.close();
        Collections.sort(albumList, Comparator_title);

        return albumList;
    }

    /**
     * Collects the DATA path of every image, newest first by DATE_TAKEN.
     */
    public void GetFatchAllPhotos() {

        try {

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null,
                    null, MediaStore.Images.Media.DATE_TAKEN + " DESC");


            ArrayList<String> currentAlbum = new ArrayList<String>();
            if (cursor.moveToFirst()) {
                String imageLocation;
                int column_index_folder_name = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Paths are added in cursor order, so index 0 holds the most recently taken image.
                do {
                    imageLocation = cursor.getString(column_index_data);
                    currentAlbum.add(imageLocation);
                } while (cursor.moveToNext());

                Message message = new Message();
                message.what = 21;
                message.obj = currentAlbum;

            }
            cursor.close();

        } catch (Exception e) {

        }
    }

    /**
     * getAbsoluteFile resolves a relative name against the working directory first. So
     * "/storage/emulated/0/DCIM/a.mp4" gives "/storage/emulated/0/DCIM", and a bare "a.mp4" still
     * gets a non-null parent.
     */
    public String GetfachingParentPath(String filename) {
        File file = new File(filename);
        return file.getAbsoluteFile().getParent();
    }

    /**
     * Builds one VideoFolder per distinct image bucket. It then fills each folder with the videos
     * that share that bucket id, so a folder holding only images gets an empty video list.
     */
    public void GetfachingPhotoAlbumLis() {
        try {

            ArrayList<VideoFolder> current_photosFolders = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            ArrayList<String> bucket_idlist = new ArrayList<>();
            Log.e("array size", bucket_idlist.size() + "===" + cursor.getCount());
            while (cursor.moveToNext()) {
                VideoFolder current_photosFolder = new VideoFolder();
                current_photosFolder.bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                // The first row seen for each bucket id supplies the folder name, parent path and
                // _ID, and later rows of that bucket are skipped. ArrayList.contains makes this
                // check linear in the number of buckets found so far.
                if (!bucket_idlist.contains(current_photosFolder.bucket_id)) {


                    current_photosFolder.stng_name_folder = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    current_photosFolder.Serializa_path_folder = GetfachingParentPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                    current_photosFolder.id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));

                    // Prefixing "" turns a null bucket id into the text "null" for the selection
                    // argument.
                    current_photosFolder.Path_Video_Player_Serializa = getfachingVideoData(getApplicationContext(), "" + current_photosFolder.bucket_id);
                    current_photosFolders.add(current_photosFolder);
                    bucket_idlist.add(current_photosFolder.bucket_id);
                }
            }
            cursor.close();

            Message message = new Message();
            message.what = 21;
            message.obj = current_photosFolders;
            Log.e("array size folder", current_photosFolders.size() + "");
        } catch (Exception e) {

        }
    }

    /**
     * Same grouping as the image version but over the video table. With no sort order given, the
     * row that represents each folder depends on the provider's default order.
     */
    public void GetfachingVideoAlbumLis() {
        try {

            ArrayList<VideoFolder> current_videoFolders = new ArrayList<>();
            String[] projection = {MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATA};

            Cursor cursor = getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            ArrayList<String> bucket_idlist = new ArrayList<>();
            Log.e("array size", bucket_idlist.size() + "===" + cursor.getCount());
            while (cursor.moveToNext()) {

                VideoFolder current_videoFolder = new VideoFolder();
                current_videoFolder.bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                // The first video row per bucket id wins, and repeats of that id are skipped.
                if (!bucket_idlist.contains(current_videoFolder.bucket_id)) {
                    current_videoFolder.stng_name_folder = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    current_videoFolder.Serializa_path_folder = GetfachingParentPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    current_videoFolder.id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    current_videoFolder.Path_Video_Player_Serializa = getfachingVideoData(getApplicationContext(), "" + current_videoFolder.bucket_id);
                    current_videoFolders.add(current_videoFolder);
                    bucket_idlist.add(current_videoFolder.bucket_id);
                }
            }
            cursor.close();

            Message message = new Message();
            message.what = 21;
            message.obj = current_videoFolders;
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = null;
        try {
            action = intent.getStringExtra("action");
        } catch (Exception e) {

        }
        // A null intent or a missing extra leaves action null. equalsIgnoreCase then throws, the
        // exception is caught, and nothing runs. The queries run off the main thread.
        final String work = action;
        // Each start request spawns its own thread, so several start requests in quick succession
        // can run scans at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only "photo", "tools" and "album" match, ignoring case. "tools" builds video
                    // folders, "album" builds image folders, and any other value does nothing.
                    if (work.equalsIgnoreCase("photo")) {
                        GetFatchAllPhotos();
                    } else if (work.equalsIgnoreCase("tools")) {
                        GetfachingVideoAlbumLis();
                    } else if (work.equalsIgnoreCase("album")) {
                        GetfachingPhotoAlbumLis();
                    }
                } catch (Exception e) {

                }
            }
        }).start();
        // The superclass return value decides how the system restarts the service if its process
        // is killed.
        return super.onStartCommand(intent, flags, startId);
    }
}
