package unnamed;

import android.content.Context;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.AllFormateVideoPlayerActivity;

/**
 * Time text for the player: milliseconds as "mm:ss", or "h:mm:ss" from an hour on.
 */
public class FolderPrefs {

    public FolderPrefs(Context context) {
    }

    /**
     * The player's own form (AllFormateVideoPlayerActivity.getDuration): 125000 gives "02:05" and
     * 3725000 gives "1:02:05".
     */
    public static String stringForTime(int millis) {
        return AllFormateVideoPlayerActivity.getDuration(millis);
    }
}
