/*
 * Checks the splash screen's settings fetch. A local server serves a JSON file keyed by app id,
 * the splash gets 2222 ms of looper time, and it must then start the dashboard and finish,
 * whatever the fetch did. Stored values are read back through RemoteConfig, so each test can tell
 * a full store from nothing stored. FIELDS pairs each server field with the key its value is read
 * under.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import host.SettingsServer;
import unnamed.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class ScreenOfSplashActivityTest {
    /**
     * Holds the JSON files served by the local server; deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // server field -> key the app stores it under
    static final String[] FIELDS = {"Admob_Ads_Appli_ID", "ADMOB_APP_ID", "Admob_Ads_Banner_ID", "ADMOB_BANNER",
            "Admob_Ads_Interstitial_ID", "ADMOB_INTERSTITIAL", "Admob_Ads_Native_ID", "ADMOB_NATIVE",
            "StartApp_AdsID", "MANAGER_START_APP_SID", "Facebook_Ads_Banner_ID", "BANNER_FACEBOOK",
            "Facebook_Ads_Interstitial_ID", "INTERSTITIAL_FACEBOOK", "Facebook_Ads_Native_ID", "NATIVE_FACEBOOK",
            "Unity_Game_ID", "APP_UNITY_GAME_ID", "is_Active", "APP_IS_ACTIVE", "new_app_pkg", "APP_NEW_PAKAGE",
            "update_app_msg", "APP_UPDATE_MASSAGE"};

    /**
     * Builds {appId: {first fields server names → "v0", "v1", …}}; with fields = 11 the last pair,
     * update_app_msg, is left out.
     */
    File settings(String appId, int fields) throws Exception {
        JSONObject app = new JSONObject();
        for (int i = 0; i < fields; i++) {
            app.put(FIELDS[2 * i], "v" + i);
        }
        File f = tmp.newFile();
        Files.write(f.toPath(), new JSONObject().put(appId, app).toString().getBytes());
        return f;
    }

    /** Starts the splash (with the server serving json, if any), lets 2222 ms pass, waits for the hand-off. */
    ScreenOfSplashActivity splash(File json, boolean connected) throws Exception {
        // The server listens on the port of the settings_base_url resource, so the app's request
        // reaches it; a null json means no server, and the request fails.
        SettingsServer server = json == null ? null : SettingsServer.start(json,
                Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.settings_base_url)).getPort());
        try {
            ActivityController<ScreenOfSplashActivity> c = Robolectric.buildActivity(ScreenOfSplashActivity.class).setup();
            ScreenOfSplashActivity a = c.get();
            if (!connected) {
                // Set before the looper is advanced, so it is in place when the delayed work runs.
                shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            }
            // Advances the looper clock by 2222 ms and runs every task that falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2222));
            // without a connection the hand-off is immediate; otherwise wait for the reply
            for (int i = 0; connected && i < 500 && shadowOf(a).peekNextStartedActivity() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
            // The splash must finish as well as start the dashboard.
            assertTrue(a.isFinishing());
            return a;
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound for the next
            // test.
            if (server != null) server.stop();
        }
    }

    /**
     * Odd indexes of FIELDS are the stored keys; a null default shows the key was never written.
     */
    void assertNothingStored(ScreenOfSplashActivity a) {
        for (int i = 1; i < FIELDS.length; i += 2) {
            assertNull(FIELDS[i], RemoteConfig.getVideoPlayerString(a, FIELDS[i], null));
        }
    }

    @Test
    public void storesTheTwelveSettingsThenOpensDashboard() throws Exception {
        ScreenOfSplashActivity a = splash(settings("YOUR_APP_ID", 12), true);
        for (int i = 0; i < 12; i++) {
            // Pair i's server value "v" + i must appear under its stored key.
            assertEquals(FIELDS[2 * i + 1], "v" + i, RemoteConfig.getVideoPlayerString(a, FIELDS[2 * i + 1], null));
        }
    }

    @Test
    public void missingFieldOrUnknownIdStoresNothingButOpensDashboard() throws Exception {
        // Eleven of twelve fields store none of them: the settings are kept all or none.
        assertNothingStored(splash(settings("YOUR_APP_ID", 11), true));
        // A reply without this app's id is ignored.
        assertNothingStored(splash(settings("OTHER_APP_ID", 12), true));
    }

    @Test
    public void networkFailureOpensDashboard() throws Exception {
        // With no server the request fails, yet the dashboard still opens.
        assertNothingStored(splash(null, true));
    }

    @Test
    public void noConnectionMakesNoRequestAndOpensDashboard() throws Exception {
        // the server would answer with all twelve; nothing stored means no request was made
        assertNothingStored(splash(settings("YOUR_APP_ID", 12), false));
    }
}
