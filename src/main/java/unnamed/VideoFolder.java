/*
 * Serializable record of one video folder: its bucket id, name, path, an id, the folder's videos
 * and their count as text. Every field starts null and is filled through its setter, and is read
 * through the public fields or the list's getter.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One folder (MediaStore bucket) of videos.
 */
public class VideoFolder implements Serializable {

    public String bucket_id;
    public String stng_name_folder;
    public String Serializa_path_folder;
    public String id;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * here; it is null until set.
     */
    public ArrayList<VideoItem> Path_Video_Player_Serializa;
    /** Number of videos, as text. */
    public String size;

    public VideoFolder() {
    }

    public void setSerializa_path_folder(String serializa_path_folder) {
        Serializa_path_folder = serializa_path_folder;
    }

    public ArrayList<VideoItem> getPath_Video_Player_Serializa() {
        return Path_Video_Player_Serializa;
    }

    public void setPath_Video_Player_Serializa(ArrayList<VideoItem> path_Video_Player_Serializa) {
        Path_Video_Player_Serializa = path_Video_Player_Serializa;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStng_name_folder(String stng_name_folder) {
        this.stng_name_folder = stng_name_folder;
    }
}
