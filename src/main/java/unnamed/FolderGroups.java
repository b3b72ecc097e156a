package unnamed;

import java.util.ArrayList;

/**
 * The current folder list, shared by the folder list, the file list and the player.
 */
public class FolderGroups {

    public static ArrayList<VideoFolder> File_manager_groups = new ArrayList<>();
    /** Set when the player was opened from the search box. */
    public static boolean veriable_searchable;
}
