package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SerializationHelper {

    /**
     * All videos of the folder map in one list, folder by folder.
     */
    public static ArrayList<VideoItem> Serial_ListFrom_HashMaps(HashMap<String, List<VideoItem>> folders) {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (List<VideoItem> videos : folders.values()) {
            list.addAll(videos);
        }
        return list;
    }
}
