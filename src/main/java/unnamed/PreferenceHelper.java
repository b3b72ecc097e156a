package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: a string store (saveLockSettings / getUserSettings) and an int store
 * (saveManagerDuration / getUserDuration and the other int getters), one preferences file each.
 */
public class PreferenceHelper {

    private static final String STRING_STORE = "user_settings";
    private static final String INT_STORE = "user_durations";

    private static SharedPreferences strings(Context context) {
        return context.getSharedPreferences(STRING_STORE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences ints(Context context) {
        return context.getSharedPreferences(INT_STORE, Context.MODE_PRIVATE);
    }

    /**
     * An unsaved key reads "" ("never saved"), except the settings screen's three: veriable_show_resume
     * reads "0" (the first choice, ask to resume), because that screen parses it as a number, and the
     * two toggles read "1", the value their rows show and flip from (last played on, auto-rotate off).
     */
    public static String getUserSettings(Context context, String key) {
        String unsaved = key.equals("veriable_show_resume") ? "0"
                : key.equals("last_played") || key.equals("veriable_auto_rotated") ? "1" : "";
        return strings(context).getString(key, unsaved);
    }

    public static void saveLockSettings(Context context, String key, String value) {
        strings(context).edit().putString(key, value).apply();
    }

    public static int getUserDuration(Context context, String key) {
        return ints(context).getInt(key, 0);
    }

    public static void saveManagerDuration(Context context, String key, int value) {
        ints(context).edit().putInt(key, value).apply();
    }

    public static int getImageThumbnail(Context context, String key) {
        return ints(context).getInt(key, 0);
    }

    public static int getStogeFileExtention(Context context, String key) {
        return ints(context).getInt(key, 0);
    }

    public static int getManagerLocation(Context context, String key) {
        return ints(context).getInt(key, 0);
    }
}
