// Stands in for the phone's media framework where it reads a video file's own header (used by the
// MediaStore, media player and frame retriever stand-ins).
package host;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads facts from a video file's header.
 */
public final class MediaFiles {

    private MediaFiles() {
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
