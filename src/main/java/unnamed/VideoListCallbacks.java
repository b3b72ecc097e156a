package unnamed;

/**
 * Callbacks of the media scan.
 */
public interface VideoListCallbacks {

    interface Listener {
        /** Called on the main thread when the scan has finished. */
        void onVideoListUpdate(VideoDataManager manager);
    }
}
