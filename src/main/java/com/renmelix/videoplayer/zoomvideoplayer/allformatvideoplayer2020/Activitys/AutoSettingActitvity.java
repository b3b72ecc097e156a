/*
 * Shows the auto-play settings screen: two toggles backed by string flags in PreferenceHelper, a
 * resume-mode picker, and a StartApp native ad plus a full-screen ad when online. onCreate starts
 * the native ad load, inflates the layout, then calls init to bind views and show the stored
 * flags, and then OnClickListners to attach handlers. That order matters because the handlers
 * dereference the fields init assigns. Each toggle handler reads the stored flag, flips it and
 * sets the checkbox to match, so the preference, not the checkbox's own click state, decides what
 * is shown. On back, the result intent carries resultChanged under the extra "a".
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ToolbarActivity;
import androidx.core.content.ContextCompat;
import unnamed.DialogAction;
import unnamed.InterstitialAdManager;
import unnamed.PreferenceHelper;
import unnamed.MaterialDialog;

public class AutoSettingActitvity extends ToolbarActivity {

    public RelativeLayout lastLayout, folderLayout, resumeLayout;
    public CheckBox mediaCheckBox, folderCheckBox;

    /**
     * Created as the activity is constructed, with the activity as context; it reports through
     * adListener once onCreate calls loadAd.
     */
    public StartAppNativeAd nativeAd = new StartAppNativeAd(this);

    /**
     * Sent back to the caller as the boolean extra "a" when the user presses back.
     */
    public boolean resultChanged = false;

    /**
     * Both callbacks build views by hand inside nativeAdLayout, which exists only after
     * setContentView, so they rely on the layout being inflated by the time the ad result arrives.
     */
    public AdEventListener adListener = new AdEventListener() {
        @Override
        public void onFailedToReceiveAd(Ad ad) {

            LinearLayout adContainer = findViewById(R.id.nativeAdLayout);
            TextView tv = new TextView(AutoSettingActitvity.this);
            tv.setText("Error while loading Native Ad");
            adContainer.addView(tv);
        }

        @Override
        public void onReceiveAd(Ad ad) {

            // Only one ad is requested, so the first entry is used; an empty list returns early
            // and leaves the container untouched.
            ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
            NativeAdDetails adDetails;
            if (ads.size() > 0){
                adDetails = ads.get(0);
            }else {
                adDetails = null;
            }
            if (adDetails == null)
                return;

            LinearLayout adContainer = findViewById(R.id.nativeAdLayout);
            ImageView imageView = new ImageView(AutoSettingActitvity.this);
            // The bitmap is expected to be ready here because the request below turns on automatic
            // bitmap download.
            imageView.setImageBitmap(adDetails.getImageBitmap());
            adContainer.addView(imageView);

            TextView tv = new TextView(AutoSettingActitvity.this);
            tv.setText(
                    // Title
                    new StringBuilder("Title: ").append(adDetails.getTitle())
                            .append("\n\n")

                            // Description
                            .append("Description: ").append(adDetails.getDescription())
                            .append("\n\n")

                            // Rating
                            .append("Rating: ").append(adDetails.getRating())
                            .append("\n\n")

                            // ImageUrl
                            .append("ImageUrl: ").append(adDetails.getImageUrl())
                            .append("\n\n")

                            // SecondaryImageUrl
                            .append("SecondaryImageUrl: ").append(adDetails.getSecondaryImageUrl()));
            adContainer.addView(tv);

            // Call for Impression / Click registration
            adDetails.registerViewForInteraction(adContainer);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests a single ad and has its image downloaded with it; the load starts before
        // setContentView, and the listener adds its views to that layout when it answers.
        nativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), adListener);

        setContentView(R.layout.activity_auto_setting);

            // The full-screen StartApp ad is shown only when InterstitialAdManager reports an
            // internet connection.
            if (InterstitialAdManager.InternetConnectOn(AutoSettingActitvity.this)){
                StartAppAd.showAd(this);
            }

        setToolbarCustome(R.string.settting_title, true);
        // init must run before OnClickListners: the listeners dereference the view fields it
        // assigns and would throw NullPointerException on them otherwise.
        init();
        OnClickListners();
    }

    public void OnClickListners() {
        // Stored last_played "1" means checked: a click with "1" stored unchecks the box and saves
        // "0", and any other value checks it and saves "1". The row layout below repeats the same
        // toggle, so tapping anywhere on the row acts like tapping the box.
        mediaCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceHelper.getUserSettings(getApplicationContext(), "last_played").equals("1")) {
                    mediaCheckBox.setChecked(false);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "last_played", "0");
                } else {
                    mediaCheckBox.setChecked(true);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "last_played", "1");
                }

            }
        });

        lastLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (PreferenceHelper.getUserSettings(getApplicationContext(), "last_played").equals("1")) {
                    mediaCheckBox.setChecked(false);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "last_played", "0");
                } else {
                    mediaCheckBox.setChecked(true);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "last_played", "1");
                }
            }
        });


        // This flag is stored inverted relative to the box: a click with "1" stored checks the box
        // and saves "0", otherwise it unchecks and saves "1". This matches init, where "0" shows
        // checked; the row layout below repeats the same toggle.
        folderCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceHelper.getUserSettings(getApplicationContext(), "veriable_auto_rotated").equals("1")) {
                    folderCheckBox.setChecked(true);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_auto_rotated", "0");
                } else {
                    folderCheckBox.setChecked(false);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_auto_rotated", "1");
                }
            }
        });

        folderLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PreferenceHelper.getUserSettings(getApplicationContext(), "veriable_auto_rotated").equals("1")) {
                    folderCheckBox.setChecked(true);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_auto_rotated", "0");
                } else {
                    folderCheckBox.setChecked(false);
                    PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_auto_rotated", "1");
                }
            }
        });

        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder's fields are filled directly; items come from the onclickresume
                // string array, and the check below refuses them if the builder already holds a
                // custom view.
                final MaterialDialog.Builder materialdialogBuilder = new MaterialDialog.Builder(AutoSettingActitvity.this);
                materialdialogBuilder.title = "Resume";
                CharSequence[] resumeItems = materialdialogBuilder.context.getResources().getTextArray(R.array.onclickresume);
                if (materialdialogBuilder.customView != null) {
                    throw new IllegalStateException("You cannot set items() when you're using a custom view.");
                }
                materialdialogBuilder.items = new ArrayList<>();
                Collections.addAll(materialdialogBuilder.items, resumeItems);
                materialdialogBuilder.onNegativeCallback = new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                };

                String savedResume = PreferenceHelper.getUserSettings(getApplicationContext(), "veriable_show_resume");

                // The saved veriable_show_resume value becomes the preselected row index, so it
                // must be a decimal integer string or parseInt throws NumberFormatException; for
                // example "2" preselects the third item.
                materialdialogBuilder.selectedIndex = Integer.parseInt(savedResume);
                materialdialogBuilder.listCallbackSingleChoice = new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // Saves the chosen row index as a string, for example "0" for the first
                        // item, which is what the next dialog preselects; returning true accepts
                        // the selection.
                        PreferenceHelper.saveLockSettings(getApplicationContext(), "veriable_show_resume", String.valueOf(which));
                        return true;
                    }
                };

                new MaterialDialog(materialdialogBuilder).show();
            }
        });
    }

    public void init() {

        Window window = this.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        lastLayout = findViewById(R.id.Relative_last_layout);
        folderLayout = findViewById(R.id.Relative_folder_layout);
        mediaCheckBox = findViewById(R.id.setting_media);
        folderCheckBox = findViewById(R.id.setting_folder_chk);
        resumeLayout = findViewById(R.id.Rl_resume_real);

        // Any value other than "0", including "1", shows the media box checked; the returned value
        // is dereferenced, so a null return would throw.
        if (PreferenceHelper.getUserSettings(getApplicationContext(), "last_played").equals("0")) {
            mediaCheckBox.setChecked(false);
        } else {
            mediaCheckBox.setChecked(true);
        }

        // Inverted mapping: "0" shows the box checked and anything else unchecked, the same
        // convention the folder click handlers keep.
        if (PreferenceHelper.getUserSettings(getApplicationContext(), "veriable_auto_rotated").equals("0")) {
            folderCheckBox.setChecked(true);
        } else {
            folderCheckBox.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before super.onBackPressed finishes the activity, so the caller
        // receives the intent carrying resultChanged.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("a", resultChanged);
        setResult(RESULT_OK, resultIntent);
        super.onBackPressed();
    }
}
