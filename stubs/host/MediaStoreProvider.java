// Stands in for the phone's MediaStore: the "media" content provider, with the rows the phone's
// media scanner would have made for the video files of a folder.
package host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * MediaStore over an in-memory SQLite database. One "files" table holds every file; the image,
 * audio and video URIs see the rows of their media type, the file URI sees all, and an item URI
 * (…/#) one row. Video thumbnails have a table of their own, which stays empty (the phone makes
 * thumbnail rows only on demand). Other URIs answer an empty cursor.
 *
 * Thumbnail bitmaps: MediaStore.Video.Thumbnails.getThumbnail asks this provider for
 * openTypedAssetFile(…/video/media/#, "image/*"); getType gives no type, so ContentProvider's own
 * openTypedAssetFile throws FileNotFoundException, which getThumbnail catches and answers null.
 */
public class MediaStoreProvider extends ContentProvider {

    public static final String AUTHORITY = "media";

    private static final int FILES = 1;
    private static final int FILES_ID = 2;
    private static final int IMAGES = 3;
    private static final int IMAGES_ID = 4;
    private static final int AUDIO = 5;
    private static final int AUDIO_ID = 6;
    private static final int VIDEO = 7;
    private static final int VIDEO_ID = 8;
    private static final int VIDEO_THUMBNAILS = 9;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "external/file", FILES);
        MATCHER.addURI(AUTHORITY, "external/file/#", FILES_ID);
        MATCHER.addURI(AUTHORITY, "external/images/media", IMAGES);
        MATCHER.addURI(AUTHORITY, "external/images/media/#", IMAGES_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "external/audio/media/#", AUDIO_ID);
        MATCHER.addURI(AUTHORITY, "external/video/media", VIDEO);
        MATCHER.addURI(AUTHORITY, "external/video/media/#", VIDEO_ID);
        MATCHER.addURI(AUTHORITY, "external/video/thumbnails", VIDEO_THUMBNAILS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, "
                        + "_display_name TEXT, title TEXT, _size INTEGER, mime_type TEXT, media_type INTEGER, "
                        + "bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, "
                        + "datetaken INTEGER, duration INTEGER, resolution TEXT, width INTEGER, height INTEGER)");
                db.execSQL("CREATE TABLE videothumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, "
                        + "video_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * Registers this provider for authority "media" (as the phone has it) and fills it from the
     * folder. Returns the number of videos found.
     */
    public static int install(Context context, File folder) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, AUTHORITY);
        return scanFolder(context.getContentResolver(), folder);
    }

    /**
     * Adds a row for every video file in the folder and its subfolders, as the phone's media
     * scanner does. Returns how many were added.
     */
    public static int scanFolder(ContentResolver resolver, File folder) {
        int count = 0;
        File[] files = folder.listFiles();
        if (files == null) return 0;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                count += scanFolder(resolver, file);
            } else if (mimeType(file) != null) {
                addVideoFile(resolver, file);
                count++;
            }
        }
        return count;
    }

    /**
     * Adds one video file's row: path, names, size, MIME type, bucket (the folder: id = the folder
     * path's hashCode, name = the folder's name), dates and the duration from the file's header.
     */
    public static Uri addVideoFile(ContentResolver resolver, File file) {
        String name = file.getName();
        File folder = file.getAbsoluteFile().getParentFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.TITLE, name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType(file));
        values.put(MediaStore.Video.Media.BUCKET_ID, folder.getPath().hashCode());
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.getName());
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        values.put(MediaStore.Video.Media.DURATION, MediaFiles.durationMs(file));
        MediaFiles.register(file);
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The video MIME type for the file's extension, or null when it is not a video file.
     */
    static String mimeType(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "mp4":
                return "video/mp4";
            case "m4v":
                return "video/x-m4v";
            case "mkv":
                return "video/x-matroska";
            case "3gp":
                return "video/3gpp";
            case "webm":
                return "video/webm";
            case "avi":
                return "video/avi";
            case "mov":
                return "video/quicktime";
            case "ts":
                return "video/mp2ts";
            case "flv":
                return "video/x-flv";
            case "wmv":
                return "video/x-ms-wmv";
            case "mpg":
            case "mpeg":
                return "video/mpeg";
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return new MatrixCursor(projection != null ? projection : new String[0]);
        }
        List<String> args = new ArrayList<>();
        String where = where(uri, match, selection, selectionArgs, args);
        return helper.getReadableDatabase().query(table(match), projection, where, args.toArray(new String[0]),
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) return null;
        ContentValues row = new ContentValues(values);
        if (mediaType(match) != 0) row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType(match));
        long id = helper.getWritableDatabase().insert(table(match), null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) return 0;
        List<String> args = new ArrayList<>();
        String where = where(uri, match, selection, selectionArgs, args);
        return helper.getWritableDatabase().delete(table(match), where, args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) return 0;
        List<String> args = new ArrayList<>();
        String where = where(uri, match, selection, selectionArgs, args);
        return helper.getWritableDatabase().update(table(match), values, where, args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String table(int match) {
        return match == VIDEO_THUMBNAILS ? "videothumbnails" : "files";
    }

    /** MediaStore's media_type of the rows a URI covers; 0 for all. */
    private static int mediaType(int match) {
        switch (match) {
            case IMAGES:
            case IMAGES_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case AUDIO:
            case AUDIO_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            case VIDEO:
            case VIDEO_ID:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            default:
                return 0;
        }
    }

    /**
     * The URI's rows (media type, item id) and the caller's selection, joined with AND; their
     * arguments go into args.
     */
    private static String where(Uri uri, int match, String selection, String[] selectionArgs, List<String> args) {
        List<String> parts = new ArrayList<>();
        if (mediaType(match) != 0) {
            parts.add("media_type = ?");
            args.add(String.valueOf(mediaType(match)));
        }
        if (match == FILES_ID || match == IMAGES_ID || match == AUDIO_ID || match == VIDEO_ID) {
            parts.add("_id = ?");
            args.add(uri.getLastPathSegment());
        }
        if (!TextUtils.isEmpty(selection)) {
            parts.add("(" + selection + ")");
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        return parts.isEmpty() ? null : TextUtils.join(" AND ", parts);
    }
}
