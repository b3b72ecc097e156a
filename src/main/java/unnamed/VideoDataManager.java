package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the media scan found: every video, the videos of each folder keyed by the folder's path,
 * and a back-up copy of each, which the folder list restores the working lists from.
 */
public class VideoDataManager {

    private final ArrayList<VideoItem> videosList = new ArrayList<>();
    private final ArrayList<VideoItem> videoListBackUp = new ArrayList<>();
    private final ArrayList<VideoItem> newVideoList = new ArrayList<>();
    private final ArrayList<VideoItem> newVideoListBackUp = new ArrayList<>();
    private final LinkedHashMap<String, List<VideoItem>> folderListHashMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<VideoItem>> folderListHashMapBackUp = new LinkedHashMap<>();
    private ArrayList<VideoItem> savedVideoList = new ArrayList<>();

    /**
     * Adds one folder's videos to the working lists and to the back-ups.
     */
    void addFolder(String folderPath, ArrayList<VideoItem> videos) {
        folderListHashMap.put(folderPath, videos);
        folderListHashMapBackUp.put(folderPath, videos);
        videosList.addAll(videos);
        videoListBackUp.addAll(videos);
        newVideoList.addAll(videos);
        newVideoListBackUp.addAll(videos);
    }

    public HashMap<String, List<VideoItem>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public Map<String, List<VideoItem>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public List<VideoItem> getVideosList() {
        return videosList;
    }

    public Collection<VideoItem> getVideoListBackUp() {
        return videoListBackUp;
    }

    public List<VideoItem> getNewVideoList() {
        return newVideoList;
    }

    public Collection<VideoItem> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public void setSavedVideoList(ArrayList<VideoItem> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
