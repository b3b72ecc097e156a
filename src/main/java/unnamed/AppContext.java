package unnamed;

import android.app.Application;

/**
 * The application. Screens reach the application context through getInstance().
 */
public class AppContext extends Application {

    /** Rating flag; the folder list clears it on resume. */
    public static boolean bln_rating;

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
