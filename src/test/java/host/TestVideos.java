package host;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test data: a phone's storage of small MP4 files (just the boxes the stand-ins read: ftyp, moov/mvhd and a
 * 160x120 video track's trak/tkhd), in folders, scanned into the MediaStore stand-in.
 */
public final class TestVideos {

    private TestVideos() {
    }

    /** Writes root/relativePath as an MP4 whose movie header says it lasts the given seconds. */
    public static File mp4(File root, String relativePath, int seconds) throws IOException {
        File file = new File(root, relativePath);
        file.getParentFile().mkdirs();
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(mvhd);
        out.writeInt(0);            // version 0, flags
        out.writeInt(0);            // creation time
        out.writeInt(0);            // modification time
        out.writeInt(1000);         // timescale
        out.writeInt(seconds * 1000); // duration
        out.write(new byte[80]);
        ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
        DataOutputStream track = new DataOutputStream(tkhd);
        track.write(new byte[4 + 20 + 52]); // version 0, flags, times, id, duration, layer, volume, matrix
        track.writeInt(160 << 16);          // width, 16.16 fixed point
        track.writeInt(120 << 16);          // height
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
            fileOut.write(box("ftyp", "isom\0\0\2\0isommp41".getBytes("ISO-8859-1")));
            fileOut.write(box("moov", box("mvhd", mvhd.toByteArray()), box("trak", box("tkhd", tkhd.toByteArray()))));
        }
        return file;
    }

    /**
     * Fills the storage with "Folder/name.mp4:seconds" entries and scans it into the MediaStore stand-in, as the
     * start command does. Returns the storage folder.
     */
    public static File storage(Context context, File root, String... entries) throws IOException {
        for (String entry : entries) {
            String[] parts = entry.split(":");
            mp4(root, parts[0], Integer.parseInt(parts[1]));
        }
        MediaStoreProvider.install(context, root);
        return root;
    }

    static byte[] box(String type, byte[]... payloads) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int size = 8;
        for (byte[] payload : payloads) size += payload.length;
        out.writeInt(size);
        out.writeBytes(type);
        for (byte[] payload : payloads) out.write(payload);
        return bytes.toByteArray();
    }
}
