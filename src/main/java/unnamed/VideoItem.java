package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * One video, as a MediaStore video row gives it. Two items are the same video when their paths
 * are equal.
 */
public class VideoItem implements Serializable {

    public String path;
    public String title;
    public int duration;
    public String bucket_id;
    public String video_thumnail;
    public String video_id;
    /** Size in bytes, as decimal text. */
    public String size;
    public String mime_type;
    public String bucket_name;
    /** Date taken, formatted "MMM dd". */
    public String date;
    public String path_folder;

    public VideoItem() {
    }

    /**
     * The adapters bind type 1, a video row.
     */
    public int getViewType() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoItem && Objects.equals(path, ((VideoItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
