package unnamed;

import android.content.Context;

import java.util.Formatter;
import java.util.Locale;

/**
 * Time text for the player: milliseconds as "mm:ss", or "h:mm:ss" from an hour on.
 */
public class FolderPrefs {

    public final Context context;

    public FolderPrefs(Context context) {
        this.context = context;
    }

    /**
     * Drops the sub-second part: 125000 gives "02:05" and 3725000 gives "1:02:05".
     */
    public static String stringForTime(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int mins = totalSeconds / 60 % 60;
        int hour = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        return hour > 0 ?
                formatter.format("%d:%02d:%02d", hour, mins, seconds).toString() :
                formatter.format("%02d:%02d", mins, seconds).toString();
    }
}
