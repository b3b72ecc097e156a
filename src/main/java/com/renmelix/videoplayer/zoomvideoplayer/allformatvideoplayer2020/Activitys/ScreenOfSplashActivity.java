/*
 * Shows the splash layout, waits 2222 ms on the main thread, then either fetches remote settings
 * or goes straight on. When online, an asynchronous call returns a JSON body whose "data" object
 * holds twelve string values, and these are stored through RemoteConfig under fixed keys. Each
 * branch of the callback, and the offline branch, ends the same way: Maneger_interstitial is
 * called, DashboardActivity is started and the splash finishes. The user therefore moves on
 * whether the fetch succeeds, fails or returns malformed data. Permission results for request code
 * 6 are handled by asking again for read storage while it stays denied.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdApi;
import unnamed.InterstitialAdManager;
import unnamed.BaseActivity;
import unnamed.Call;
import unnamed.RawResponse;
import unnamed.RemoteConfig;
import unnamed.Response;
import unnamed.ResponseCallback;
import unnamed.ResponseDecoder;
import unnamed.RetrofitClient;

public class ScreenOfSplashActivity extends BaseActivity {


    /**
     * Builds the request from RetrofitClient and AdApi and enqueues it, so this method returns at
     * once and the result arrives later in onResponse or onFailure. Both callbacks finish every
     * branch with the interstitial call, the dashboard start and finish.
     */
    public void atmiya_class_data() {
        Call adIdCall = RetrofitClient.getRetrofitClient().create(AdApi.class).getAdId("YOUR_APP_ID");
        adIdCall.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call call, Response response) {
                RawResponse rawResponse = response.raw;
                int code = rawResponse.code;

                // Parsing needs both isSuccessful and an exact 200 code. Any other code that
                // isSuccessful accepts takes the inner else branch and stores nothing.
                if (rawResponse.isSuccessful()) {

                    try {
                        if (code == 200) {
                            // Serialize the response body back to JSON text
                            String json = new ResponseDecoder(Excluder.DEFAULT, FieldNamingPolicy.IDENTITY, Collections.emptyMap(), false, false, false, true,
                                    false, false, false, LongSerializationPolicy.DEFAULT, null, DateFormat.DEFAULT, DateFormat.DEFAULT, Collections.emptyList(),
                                    Collections.emptyList(), Collections.emptyList()).toJson(response.body);

                            JSONObject jsonObject = new JSONObject(json);
                            // org.json's getString coerces a nested object to its text. So "data"
                            // may arrive either as an embedded object or as a JSON-encoded string,
                            // and both forms are reparsed on the next line.
                            String data = jsonObject.getString("data");

                            JSONObject jsonObjectdata = new JSONObject(data);

                            // All twelve reads run before any store. A single missing key throws
                            // JSONException here, so none of the values is saved, and the catch
                            // block still sends the user to the dashboard.
                            String Admob_Ads_Appli_ID = jsonObjectdata.getString("Admob_Ads_Appli_ID");
                            String Admob_Ads_Banner_ID = jsonObjectdata.getString("Admob_Ads_Banner_ID");
                            String Admob_Ads_Interstitial_ID = jsonObjectdata.getString("Admob_Ads_Interstitial_ID");
                            String Admob_Ads_Native_ID = jsonObjectdata.getString("Admob_Ads_Native_ID");
                            String StartApp_AdsID = jsonObjectdata.getString("StartApp_AdsID");
                            String Facebook_Ads_Banner_ID = jsonObjectdata.getString("Facebook_Ads_Banner_ID");
                            String Facebook_Ads_Interstitial_ID = jsonObjectdata.getString("Facebook_Ads_Interstitial_ID");
                            String Facebook_Ads_Native_ID = jsonObjectdata.getString("Facebook_Ads_Native_ID");
                            String Unity_Game_ID = jsonObjectdata.getString("Unity_Game_ID");
                            String is_Active = jsonObjectdata.getString("is_Active");
                            String new_app_pkg = jsonObjectdata.getString("new_app_pkg");
                            String update_app_msg = jsonObjectdata.getString("update_app_msg");


                            // The stored keys differ from the JSON field names, for example
                            // is_Active is saved as APP_IS_ACTIVE and update_app_msg as
                            // APP_UPDATE_MASSAGE. Code that reads these settings must use the key
                            // strings written here.
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "ADMOB_APP_ID", Admob_Ads_Appli_ID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "ADMOB_BANNER", Admob_Ads_Banner_ID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "ADMOB_INTERSTITIAL", Admob_Ads_Interstitial_ID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "ADMOB_NATIVE", Admob_Ads_Native_ID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "MANAGER_START_APP_SID", StartApp_AdsID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "BANNER_FACEBOOK", Facebook_Ads_Banner_ID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "INTERSTITIAL_FACEBOOK", Facebook_Ads_Interstitial_ID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "NATIVE_FACEBOOK", Facebook_Ads_Native_ID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "APP_UNITY_GAME_ID", Unity_Game_ID);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "APP_IS_ACTIVE", is_Active);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "APP_NEW_PAKAGE", new_app_pkg);
                            RemoteConfig.setvideoplayerString(ScreenOfSplashActivity.this, "APP_UPDATE_MASSAGE", update_app_msg);
                            // The twelve stores complete before this call and before the dashboard
                            // is started.
                            InterstitialAdManager.getAdmobInstance().Maneger_interstitial(ScreenOfSplashActivity.this);
                            startActivity(new Intent(ScreenOfSplashActivity.this, DashboardActivity.class));
                            finish();

                        } else {
                            InterstitialAdManager.getAdmobInstance().Maneger_interstitial(ScreenOfSplashActivity.this);
                            startActivity(new Intent(ScreenOfSplashActivity.this, DashboardActivity.class));
                            finish();

                        }

                    } catch (JSONException e) {
                        // Reached when the body is not valid JSON, "data" is missing or not an
                        // object, or any of the twelve keys is absent. The user still moves on.
                        e.printStackTrace();
                        InterstitialAdManager.getAdmobInstance().Maneger_interstitial(ScreenOfSplashActivity.this);
                        startActivity(new Intent(ScreenOfSplashActivity.this, DashboardActivity.class));
                        finish();
                    }
                } else {
                    InterstitialAdManager.getAdmobInstance().Maneger_interstitial(ScreenOfSplashActivity.this);
                    startActivity(new Intent(ScreenOfSplashActivity.this, DashboardActivity.class));
                    finish();
                }

            }

            // Network errors and other call failures take the same exit as an unsuccessful
            // response.
            @Override
            public void onFailure(Call call, Throwable t) {
                InterstitialAdManager.getAdmobInstance().Maneger_interstitial(ScreenOfSplashActivity.this);
                startActivity(new Intent(ScreenOfSplashActivity.this, DashboardActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the delayed hand-off so the splash is visible during the
        // wait.
        setContentView(R.layout.activity_screen_of_splash);

        // The permission checks need API 23; the delayed hand-off below runs on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int READEXTERNALSTORAGE = getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int WRITEEXTERNALSTORAGE = getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int VIBRATE = getApplicationContext().checkSelfPermission(Manifest.permission.VIBRATE);
            int WRITE_SETTINGS = getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
            int READ_PHONE_STATE = getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int WAKE_LOCK = getApplicationContext().checkSelfPermission(Manifest.permission.WAKE_LOCK);

            int RECORD_AUDIO = getApplicationContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            int MODIFY_AUDIO_SETTINGS = getApplicationContext().checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);

            // Collects the permissions not yet granted.
            List<String> listPermissionsNeeded = new ArrayList<>();
            // Each permission that is not granted is added once. With all eight granted the list
            // stays empty.
            if (WRITEEXTERNALSTORAGE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (READEXTERNALSTORAGE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (VIBRATE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.VIBRATE);
            }
            if (WRITE_SETTINGS != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_SETTINGS);
            }

            if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (WAKE_LOCK != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WAKE_LOCK);
            }
            if (RECORD_AUDIO != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
            }
            if (MODIFY_AUDIO_SETTINGS != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }

            if (!listPermissionsNeeded.isEmpty()) {
            }
        }
        // The Handler is created on the main thread inside onCreate, so the runnable runs there
        // after 2222 ms. This happens on every API level and regardless of the permission results.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When offline no request is made, so values stored earlier through RemoteConfig
                // are neither read nor overwritten here.
                if (InterstitialAdManager.InternetConnectOn(ScreenOfSplashActivity.this)) {
                    atmiya_class_data();
                } else {
                    InterstitialAdManager.getAdmobInstance().Maneger_interstitial(ScreenOfSplashActivity.this);
                    startActivity(new Intent(ScreenOfSplashActivity.this, DashboardActivity.class));
                    finish();
                }
            }
        }, 2222);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 6 are handled; any other code returns immediately.
        if (requestCode != 6) {
            return;
        }
        // The length check covers an empty result, which Android delivers when a request is
        // interrupted. grantResults[0] matches permissions[0], whichever permission that was, but only read
        // storage is requested again.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The repeat request uses the same code 6, so its answer comes back to this
                // method. The request keeps repeating for as long as the first result is a denial
                // and read storage is still not granted.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        6);
            }
        }
    }
}
