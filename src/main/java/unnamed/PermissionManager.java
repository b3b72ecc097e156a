package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.BackgroundServ.GetVideoFachingService;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the media scan once storage may be read: finds the folders that hold files of the given
 * MediaStore media type (3 is video), reads each folder's videos, and hands the result to the
 * listener on the main thread.
 */
public class PermissionManager {

    public final Activity activity;
    public final int mediaType;

    public PermissionManager(Activity activity, int mediaType) {
        this.activity = activity;
        this.mediaType = mediaType;
    }

    /**
     * Starts the scan on a background thread; the listener gets the result on the main thread.
     */
    public void ManagerregisterListener(final VideoListCallbacks.Listener listener) {
        final Context context = activity.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final VideoDataManager manager = scan(context);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoListUpdate(manager);
                    }
                });
            }
        }).start();
    }

    /**
     * One entry per bucket, keyed by the folder path of its first file, in folder-name order; each
     * folder's videos come from GetVideoFachingService.getfachingVideoData, sorted by title.
     */
    public VideoDataManager scan(Context context) {
        Map<String, String> buckets = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.DATA},
                MediaStore.Files.FileColumns.MEDIA_TYPE + " = ?", new String[]{String.valueOf(mediaType)},
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC");
        while (cursor.moveToNext()) {
            String bucketId = cursor.getString(0);
            if (!buckets.containsKey(bucketId)) {
                buckets.put(bucketId, new File(cursor.getString(1)).getParent());
            }
        }
        cursor.close();

        VideoDataManager manager = new VideoDataManager();
        for (Map.Entry<String, String> bucket : buckets.entrySet()) {
            manager.addFolder(bucket.getValue(), GetVideoFachingService.getfachingVideoData(context, bucket.getKey()));
        }
        return manager;
    }
}
