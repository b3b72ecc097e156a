package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the values the settings server sent (ad unit ids, update notice) between starts.
 */
public class RemoteConfig {

    private static final String STORE = "remote_config";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static void setvideoplayerString(Context context, String key, String value) {
        store(context).edit().putString(key, value).apply();
    }

    public static String getVideoPlayerString(Context context, String key, String defaultValue) {
        return store(context).getString(key, defaultValue);
    }
}
