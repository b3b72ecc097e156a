// Stands in for the phone's media framework: what it knows of a video file (its duration and its video's width and
// height, from the file's own header, and a plain frame, since nothing here decodes video), handed to Robolectric's
// media player and frame retriever through the two shadows below, and read by the MediaStore stand-in.
package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Reads facts from a video file's header.
 */
public final class MediaFiles {

    /** Frames read through a file descriptor (as image loaders do) cannot name their file here: one key for all. */
    static final String ANY_DESCRIPTOR = "video file descriptor";

    private MediaFiles() {
    }

    /**
     * Tells the media player the file's duration and video size, and the frame retriever its duration and a plain
     * frame of the video's size, by path and for any file descriptor.
     */
    public static void register(File file) {
        String path = file.getAbsolutePath();
        long duration = durationMs(file);
        int[] size = videoSize(file);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new VideoInfo((int) duration, size));
        DataSource.setFileDescriptorTransform((descriptor, offset) -> ANY_DESCRIPTOR);
        Bitmap frame = Bitmap.createBitmap(size[0] > 0 ? size[0] : 320, size[1] > 0 ? size[1] : 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF37474F);
        for (String source : new String[]{path, ANY_DESCRIPTOR}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        }
        setUpNativeHelpers(file);
    }

    /**
     * A phone's runtime sets up its native helpers' class references (FileDescriptor, the java.nio buffers) when it
     * starts. Robolectric's native runtime sets them up on first use with the JNIEnv of whichever thread asked last,
     * so two threads first at once (image loaders decode on several) may use each other's JNIEnv, find no class and
     * abort the JVM ("Class not found: java/nio/FloatBuffer"). A file descriptor decoded here, on the main thread
     * before the app runs, sets them up first.
     */
    static void setUpNativeHelpers(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        } catch (IOException e) {
            // a file that can't be opened sets up nothing; the next one will
        }
    }

    /** What the media player knows of a file once it has read its header. */
    static final class VideoInfo extends ShadowMediaPlayer.MediaInfo {
        final int[] size;

        VideoInfo(int duration, int[] size) {
            super(duration, 0);
            this.size = size;
        }
    }

    /**
     * The phone's media player: once prepared it knows the video's width and height, answers them and tells the
     * size-changed listener, as a phone's player does.
     */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        private MediaPlayer.OnVideoSizeChangedListener sizeListener;

        @Implementation
        protected void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
            sizeListener = listener;
        }

        @Override
        protected void prepare() {
            super.prepare();
            postEvent((player, shadow) -> {
                if (sizeListener != null) sizeListener.onVideoSizeChanged(player, getVideoWidth(), getVideoHeight());
            });
        }

        @Override
        protected int getVideoWidth() {
            return size(0);
        }

        @Override
        protected int getVideoHeight() {
            return size(1);
        }

        private int size(int dimension) {
            return isPrepared() && getMediaInfo() instanceof VideoInfo ? ((VideoInfo) getMediaInfo()).size[dimension] : 0;
        }
    }

    /** The phone's frame retriever: the plain frame of a known file, at whatever time it is asked. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            return super.getFrameAtTime(0, option);
        }
    }

    /**
     * The duration an MP4/MOV/3GP file gives in its movie header ("mvhd" box inside "moov"):
     * duration / timescale, in milliseconds. 0 when the file has no such header.
     */
    public static long durationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long[] moov = box(in, 0, in.length(), "moov");
            if (moov == null) return 0;
            long[] mvhd = box(in, moov[0], moov[1], "mvhd");
            if (mvhd == null) return 0;
            in.seek(mvhd[0]);
            int version = in.readUnsignedByte();
            in.skipBytes(3);
            long timescale;
            long duration;
            if (version == 1) {
                in.skipBytes(16);
                timescale = in.readInt() & 0xffffffffL;
                duration = in.readLong();
            } else {
                in.skipBytes(8);
                timescale = in.readInt() & 0xffffffffL;
                duration = in.readInt() & 0xffffffffL;
            }
            return timescale == 0 ? 0 : duration * 1000 / timescale;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The width and height (pixels) the file's video track gives in its track header ("tkhd" box in a "trak"
     * inside "moov"; sound tracks give 0): {0, 0} when the file has none.
     */
    public static int[] videoSize(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long[] moov = box(in, 0, in.length(), "moov");
            for (long[] trak = moov == null ? null : box(in, moov[0], moov[1], "trak"); trak != null;
                 trak = box(in, trak[1], moov[1], "trak")) {
                long[] tkhd = box(in, trak[0], trak[1], "tkhd");
                if (tkhd == null) continue;
                in.seek(tkhd[0]);
                in.skipBytes(in.readUnsignedByte() == 1 ? 3 + 32 + 52 : 3 + 20 + 52);
                int width = in.readInt() >>> 16;
                int height = in.readInt() >>> 16;
                if (width > 0 && height > 0) return new int[]{width, height};
            }
        } catch (IOException e) {
            // no header to read: no size
        }
        return new int[2];
    }

    /**
     * Finds the first box of the given type between start and end: {payload start, box end}, or
     * null.
     */
    static long[] box(RandomAccessFile in, long start, long end, String type) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            byte[] name = new byte[4];
            in.readFully(name);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header || pos + size > end) return null;
            if (new String(name, "ISO-8859-1").equals(type)) return new long[]{pos + header, pos + size};
            pos += size;
        }
        return null;
    }
}
