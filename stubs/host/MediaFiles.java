// Stands in for the phone's media framework: what it knows of a video file (its duration, from the file's own
// header, and a plain frame, since nothing here decodes video), handed to Robolectric's media player and frame
// retriever, and read by the MediaStore stand-in.
package host;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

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
     * Tells the media player the file's duration and the frame retriever its duration and a plain frame (at the
     * time getFrameAtTime() asks for and at 0), by path and for any file descriptor.
     */
    public static void register(File file) {
        String path = file.getAbsolutePath();
        long duration = durationMs(file);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) duration, 0));
        DataSource.setFileDescriptorTransform((descriptor, offset) -> ANY_DESCRIPTOR);
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF37474F);
        for (String source : new String[]{path, ANY_DESCRIPTOR}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
            ShadowMediaMetadataRetriever.addFrame(source, 1, frame);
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
