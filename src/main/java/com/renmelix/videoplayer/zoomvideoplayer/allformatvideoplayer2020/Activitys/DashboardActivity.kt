/*
 * Drives the app's home screen: onCreate starts several ad SDKs, shows a forced update prompt when
 * the APP_IS_ACTIVE remote value is 0, runs the terms consent flow, and wires the navigation,
 * policy and share buttons. Settings come from RemoteConfig.getVideoPlayerString. Back presses
 * open an exit dialog that loads a native ad. The unifiedNativeAd field carries that ad across
 * calls: each new load destroys the previous one, and onDestroy releases the last. The
 * UnityAdsListener inner class ties the video ad back to navigation, so the folder list opens
 * either directly or after an ad finishes.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import unnamed.AlertController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdScrollView
import com.facebook.ads.NativeAdView
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.log.DeviceLog

import java.util.TimeZone

import unnamed.AdListener
import unnamed.AdListenerWrapper
import unnamed.AdLoader
import unnamed.AdLoaderBuilder
import unnamed.AdRequest
import unnamed.AdsLog
import unnamed.BaseActivity
import androidx.core.content.ContextCompat
import unnamed.DialogBuilderCompat
import unnamed.EuCountry
import unnamed.MediationAdapterCreator
import unnamed.MobileAdsClient
import unnamed.MobileAdsHelper
import unnamed.NativeAdOptions
import unnamed.NativeAdOptionsWrapper
import unnamed.PolicyAcceptListener
import unnamed.PolicyAdapter
import unnamed.PolicyButtonListener
import unnamed.PolicyIds
import unnamed.PolicyLayouts
import unnamed.PolicyStrings
import unnamed.PrivacyPolicyDialog
import unnamed.RemoteConfig
import unnamed.UnifiedNativeAd
import unnamed.UnifiedNativeAdImpl
import unnamed.UnifiedNativeAdListenerWrapper
import unnamed.UpdateClickListener
import unnamed.VideoOptions

class DashboardActivity : BaseActivity() {
    /**
     * Assigned in onCreate before loadAds is called. Because it is lateinit, reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var facebookAdsManager: NativeAdsManager
    /**
     * Stays null until the manager's onAdsLoaded callback builds the horizontal ad strip.
     */
    var adScrollView: NativeAdScrollView? = null
    /**
     * Holds the latest native ad from the exit dialog. The load callback destroys the old one
     * before replacing it, and onDestroy destroys whichever one is held last.
     */
    var unifiedNativeAd: UnifiedNativeAd? = null
    /**
     * Builds a fresh exit dialog on every call and starts a native ad request. When the ad
     * arrives, its view is injected into the dialog's ad container. The method also wires the
     * quit, rate and stay buttons. If the load fails, only a log line is written and the container
     * stays as the layout left it.
     */
    fun admob_native_Dialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.leave_layout)
        // Stretches the dialog window to full screen width while its height follows the inflated
        // layout.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The back key and outside touches dismiss the dialog without finishing; only the yes
        // button closes the activity.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)
        val rate_btn = dialog.findViewById<Button>(R.id.rate_as_btn)
        val btn_no = dialog.findViewById<Button>(R.id.btn_no)
        val adUnitId = RemoteConfig.getVideoPlayerString(this@DashboardActivity, "ADMOB_NATIVE", "")
        MobileAdsHelper.instance.checkNotNull(this@DashboardActivity, "context cannot be null")
        // The builder collects the loaded-ad listener, the options and the ad listener below. Each
        // setter is wrapped separately, so a RemoteException in one does not stop the others.
        // build() then turns the builder into the AdLoader.
        val builder: AdLoaderBuilder = MobileAdsClient.instance.clientFactory
            .newAdLoaderBuilder(this@DashboardActivity, adUnitId, MediationAdapterCreator())
        // Called by the loader when an ad arrives. It fills a freshly inflated ad view and swaps
        // it into the dialog captured from the enclosing call, even if that dialog has since been
        // dismissed.
        val loadedListener = UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { unifiedNativeAd ->
            // Destroy the previously loaded ad before keeping the new one
            if (this@DashboardActivity.unifiedNativeAd != null) {
                this@DashboardActivity.unifiedNativeAd!!.destroy()
            }
            // Keeping this reference lets the next load and onDestroy release this ad.
            this@DashboardActivity.unifiedNativeAd = unifiedNativeAd
            val frameLayout = dialog.findViewById<FrameLayout>(R.id.ad_native_layout)
            // Inflated with a null parent because the view is attached to the container by hand at
            // the end of this callback.
            val adview = dialog.layoutInflater
                .inflate(R.layout.admob_native_layout, null) as UnifiedNativeAdView
            // Each asset view is registered on the ad view before setNativeAd, so the SDK can
            // track impressions and clicks on those views.
            adview.mediaView = adview.findViewById<View>(R.id.media_view_ad) as MediaView
            adview.headlineView = adview.findViewById(R.id.head_line_ad)
            adview.bodyView = adview.findViewById(R.id.body_ads)
            adview.callToActionView = adview.findViewById(R.id.action_call_ad)
            adview.iconView = adview.findViewById(R.id.app_ad_icon)
            adview.priceView = adview.findViewById(R.id.gift_ad)
            adview.starRatingView = adview.findViewById(R.id.star_ads)
            adview.storeView = adview.findViewById(R.id.store_ad)
            adview.advertiserView = adview.findViewById(R.id.adver_ad)
            (adview.headlineView as TextView).text = unifiedNativeAd.headline
            // Optional text assets follow one pattern. A null value hides the view with INVISIBLE,
            // which keeps its space in the layout; otherwise the text is set and the view is
            // shown.
            if (unifiedNativeAd.body == null) {
                adview.bodyView.visibility = View.INVISIBLE
            } else {
                adview.bodyView.visibility = View.VISIBLE
                (adview.bodyView as TextView).text = unifiedNativeAd.body
            }
            if (unifiedNativeAd.callToAction == null) {
                adview.callToActionView.visibility = View.INVISIBLE
            } else {
                adview.callToActionView.visibility = View.VISIBLE
                (adview.callToActionView as Button).text = unifiedNativeAd.callToAction
            }
            // Unlike the text assets, a missing icon uses GONE, so its space collapses. The icon
            // is read after a cast to UnifiedNativeAdImpl, and that cast also covers the else
            // branch.
            if ((unifiedNativeAd as UnifiedNativeAdImpl).icon == null) {
                adview.iconView.visibility = View.GONE
            } else {
                (adview.iconView as ImageView).setImageDrawable(
                    unifiedNativeAd.icon.drawable
                )
                adview.iconView.visibility = View.VISIBLE
            }
            if (unifiedNativeAd.price == null) {
                adview.priceView.visibility = View.INVISIBLE
            } else {
                adview.priceView.visibility = View.VISIBLE
                (adview.priceView as TextView).text = unifiedNativeAd.price
            }
            if (unifiedNativeAd.store == null) {
                adview.storeView.visibility = View.INVISIBLE
            } else {
                adview.storeView.visibility = View.VISIBLE
                (adview.storeView as TextView).text = unifiedNativeAd.store
            }
            // The rating number goes through toFloat for RatingBar.rating; for example, 4.5
            // becomes 4.5f.
            if (unifiedNativeAd.starRating == null) {
                adview.starRatingView.visibility = View.INVISIBLE
            } else {
                (adview.starRatingView as RatingBar).rating =
                    unifiedNativeAd.starRating.toFloat()
                adview.starRatingView.visibility = View.VISIBLE
            }
            if (unifiedNativeAd.advertiser == null) {
                adview.advertiserView.visibility = View.INVISIBLE
            } else {
                (adview.advertiserView as TextView).text = unifiedNativeAd.advertiser
                adview.advertiserView.visibility = View.VISIBLE
            }
            // Binds the ad only after every asset view and its content are in place.
            adview.setNativeAd(unifiedNativeAd)

            // Show the new ad in place of whatever the container held before
            frameLayout.removeAllViews()
            frameLayout.addView(adview)
        }
        // A RemoteException here only logs. The loader is still built, but the loaded-ad callback
        // is then not registered.
        try {
            builder.addUnifiedNativeAdListener(UnifiedNativeAdListenerWrapper(loadedListener))
        } catch (e: RemoteException) {
            AdsLog.logError("Failed to add google native ad listener", e)
        }
        // Video inside the native ad starts muted. The options must reach the builder before
        // build() is called.
        val optionsBuilder = NativeAdOptions.Builder()
        val videoBuilder = VideoOptions.Builder()
        videoBuilder.startMuted = true
        optionsBuilder.videoOptions = VideoOptions(videoBuilder, null)
        val adOptions: NativeAdOptions = optionsBuilder.build()
        try {
            builder.setNativeAdOptions(NativeAdOptionsWrapper(adOptions))
        } catch (e: RemoteException) {
            AdsLog.logError("Failed to specify native ad options", e)
        }
        // Only failures are handled, and the numeric errorCode is left out of the log message.
        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e(
                    "Unified Native:",
                    "Failed to load native ad!"
                )
            }
        }
        try {
            builder.setAdListener(AdListenerWrapper(adListener))
        } catch (e: RemoteException) {
            AdsLog.logError("Failed to set AdListener.", e)
        }
        // A failed build yields a null loader. loadAd below is then skipped, while the dialog is
        // still shown without an ad.
        val adLoader: AdLoader? = try {
            AdLoader(this@DashboardActivity, builder.build())
        } catch (e: RemoteException) {
            AdsLog.logWarning("Failed to build AdLoader.", e)
            null
        }
        // Sends one request with a default AdRequest; the loaded callback above then fills the
        // dialog asynchronously, possibly after show() has already run.
        adLoader?.loadAd(AdRequest.Builder().build())
        btn_yes.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("NewApi")
            override fun onClick(v: View) {
                try {
                    // Dismissing before finish keeps the dialog window from staying attached to a
                    // finishing activity.
                    dialog.dismiss()
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        rate_btn.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("NewApi")
            override fun onClick(v: View) {
                // A market: URI opens the store app directly. The ActivityNotFoundException branch
                // covers devices with no handler for that scheme.
                val uri =
                    Uri.parse("market://details?id=" + packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // The fallback opens the same listing over http in whatever app handles web
                    // links.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                        )
                    )
                }
            }
        })
        // The stay button only closes the dialog and leaves the activity running.
        btn_no.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        dialog.show()
    }

    /**
     * super is not called, so back never closes the activity directly; leaving goes through the
     * dialog's yes button.
     */
    override fun onBackPressed() {
        admob_native_Dialog()
    }

    /**
     * Startup order: the StartApp SDK is initialized before setContentView, then come the ads, the
     * optional update prompt, consent handling and Unity Ads setup, and the button listeners are
     * set last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startAppId = RemoteConfig.getVideoPlayerString(
            this@DashboardActivity,
            "MANAGER_START_APP_SID",
            ""
        )
        // Initialization is skipped only when the lookup yields null; showAd below runs
        // regardless.
        if (startAppId != null) StartAppSDK.init(this@DashboardActivity, startAppId, true)
        setContentView(R.layout.activity_dashboard)
        StartAppAd.showAd(this@DashboardActivity)
        val fbKey =
            RemoteConfig.getVideoPlayerString(this@DashboardActivity, "NATIVE_FACEBOOK", "")
        // Requests up to five native ads for the placement ID read from remote config.
        facebookAdsManager = NativeAdsManager(this@DashboardActivity, fbKey, 5)
        // Ads reach the screen only through this listener. Errors are ignored, so the container
        // stays empty on failure.
        facebookAdsManager.setListener(object : NativeAdsManager.Listener {
            override fun onAdsLoaded() {
                // Each successful load adds a new scroll view of HEIGHT_300 ad views to
                // hscrollContainer and overwrites adScrollView with it.
                adScrollView = NativeAdScrollView(
                    this@DashboardActivity,
                    facebookAdsManager,
                    NativeAdView.Type.HEIGHT_300
                )
                val hscrollContainer =
                    findViewById<LinearLayout>(R.id.hscrollContainer)
                hscrollContainer.addView(adScrollView)
            }

            override fun onAdError(adError: AdError) {}
        })
        // MediaCacheFlag.ALL asks the SDK to precache all ad media before onAdsLoaded fires.
        facebookAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL)
        val isAcrive =
            RemoteConfig.getVideoPlayerString(this@DashboardActivity, "APP_IS_ACTIVE", "")
        // Only the exact string 0 triggers the update prompt; any other returned value skips it.
        if (isAcrive == "0") {
            val pkgpath =
                RemoteConfig.getVideoPlayerString(applicationContext, "APP_NEW_PAKAGE", "")
            val massage = RemoteConfig.getVideoPlayerString(
                applicationContext,
                "APP_UPDATE_MASSAGE",
                ""
            )
            // The prompt writes straight into the builder's AlertParams. It sets the message and a
            // single Update button handled by UpdateClickListener with the new package path.
            // mCancelable false means back and outside taps cannot close it.
            val builder = DialogBuilderCompat.Builder(
                this@DashboardActivity
            )
            builder.params.mMessage = massage
            val updateListener = UpdateClickListener(this, pkgpath)
            val params: AlertController.AlertParams = builder.params
            params.mPositiveButtonText = "Update"
            params.mPositiveButtonListener = updateListener
            params.mCancelable = false
            builder.show()
        }
        // policyDialog serves mostly as a settings holder here. Its fields are read further down,
        // when the consent layout is built by hand.
        val policyDialog = PrivacyPolicyDialog(
            this@DashboardActivity,
            "https://free-apps-policy.example/2018/10/privacy-policy.html",
            "https://free-apps-policy.example/2018/10/privacy-policy.html"
        )
        // The listener is the exit point of the skip paths: it is called with false when consent
        // was already stored or when the user is judged to be outside Europe.
        policyDialog.listener = PolicyAcceptListener(this@DashboardActivity)
        // Each addPolicy string later becomes one row of the policies RecyclerView, in the order
        // added.
        policyDialog.addPolicy("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:")
        policyDialog.addPolicy("Protecting your privacy is important to us. We hope the following statement will help you understand how sampleapps deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)")
        policyDialog.addPolicy("1. Your prior permission.")
        policyDialog.addPolicy("2. By the applicable law within or outside your country of residence, legal process, litigation requests.")
        policyDialog.addPolicy("3. By requests from public and governmental authorities.")
        policyDialog.addPolicy(
            "2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or sampleapps while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads."
        )
        policyDialog.addPolicy("Privacy Policy Changes.")
        policyDialog.addPolicy("Our Privacy Policy may change from time_format to time_format, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.")
        // Styling must be set before the layout block below reads it, because the views copy these
        // values only once.
        policyDialog.titleColor = Color.parseColor("#222222")
        policyDialog.acceptColor = ContextCompat.getColor(this@DashboardActivity, R.color.colorPrimary)
        policyDialog.title = "Terms of Service"
        policyDialog.subtitle = "If you Clicks on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}."
        // A stored true under this preference key means consent was given earlier. The listener is
        // notified, and no dialog is built.
        if (policyDialog.preferences.getBoolean("netKhirrPoliciesAccepted", false)) {
            policyDialog.listener?.onAccept(false)
        } else {
            var showDialog = true
            // When europeOnly is set, three checks run in turn. Each later check runs only if the
            // earlier ones found the user not in Europe, and any true result keeps the dialog.
            if (policyDialog.europeOnly) {
                val context = policyDialog.context
                // The policies are only shown to users in Europe, judged by network, SIM and time zone
                var inEurope = try {
                    // A failure while reading the network country counts as in Europe, so the
                    // dialog is then shown.
                    val manager = context.getSystemService("phone") as TelephonyManager
                    var networkInEurope = false
                    // Phones whose type is CDMA or NONE skip the network country, which leaves
                    // this check false and falls through to the SIM check.
                    if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA &&
                        manager.phoneType != TelephonyManager.PHONE_TYPE_NONE
                    ) {
                        val networkCountryIso = manager.networkCountryIso
                        // Only two-letter codes are compared, case-insensitively, against the
                        // names of the EuCountry constants. For example, "fr" becomes "FR" and
                        // matches only if a constant has that name.
                        if (networkCountryIso != null && networkCountryIso.length == 2) {
                            val country = networkCountryIso.uppercase()
                            networkInEurope = EuCountry.values().any { it.name.equals(country, true) }
                        }
                    }
                    networkInEurope
                } catch (e: Exception) {
                    true
                }
                if (!inEurope) {
                    // The SIM check uses the same two-letter match on the SIM country. An
                    // exception here counts as outside Europe, unlike in the other two checks.
                    inEurope = try {
                        val simCountryIso =
                            (context.getSystemService("phone") as TelephonyManager).simCountryIso
                        var simInEurope = false
                        if (simCountryIso != null && simCountryIso.length == 2) {
                            val country = simCountryIso.uppercase()
                            simInEurope = EuCountry.values().any { it.name.equals(country, true) }
                        }
                        simInEurope
                    } catch (e: Exception) {
                        false
                    }
                }
                if (!inEurope) {
                    inEurope = try {
                        // As a last resort, the lowercased default time zone ID counts as Europe
                        // if it contains "euro" or is shorter than 10 characters. For example,
                        // Europe/Berlin matches on "euro" and UTC matches on its length of 3.
                        // America/New_York, with 16 characters, fails both.
                        val id = TimeZone.getDefault().id.lowercase()
                        id.length < 10 || id.contains("euro")
                    } catch (e: Exception) {
                        true
                    }
                }
                // Outside Europe, the listener is called just as on the stored-consent path, and
                // no dialog appears.
                if (!inEurope) {
                    policyDialog.listener?.onAccept(false)
                    showDialog = false
                }
            }
            if (showDialog) {
                // The dialog is assembled by hand from the policy layout, copying each setting
                // from policyDialog onto its views.
                val dialogBuilder = AlertDialog.Builder(policyDialog.context)
                val layout = policyDialog.context.layoutInflater
                    .inflate(PolicyLayouts.net_khirr_dialog_privacy_policies, null)
                layout.findViewById<RelativeLayout>(PolicyIds.container)
                    .setBackgroundColor(policyDialog.backgroundColor)
                val titleView = layout.findViewById<TextView>(PolicyIds.termsOfServiceTitle)
                titleView.text = policyDialog.title
                layout.findViewById<TextView>(PolicyIds.termsOfServiceTitle).setTextColor(policyDialog.titleColor)
                val subtitleView =
                    layout.findViewById<TextView>(PolicyIds.termsOfServiceSubtitleTextView)
                val acceptLabel = policyDialog.context.getString(PolicyStrings.net_khirr_accept)
                // Named placeholders are replaced first, then any remaining braces become angle
                // brackets. For example, {terms}Terms of Service{/terms} becomes an anchor to
                // termsUrl around that text, and {accept} becomes the accept label. Swapping the
                // order would turn {privacy} into a bare <privacy> tag and lose the link.
                val body = policyDialog.subtitle
                    .replace("{accept}", acceptLabel)
                    .replace("{privacy}", "<a href=\"${policyDialog.privacyUrl}\">")
                    .replace("{/privacy}", "</a>")
                    .replace("{terms}", "<a href=\"${policyDialog.termsUrl}\">")
                    .replace("{/terms}", "</a>")
                    .replace("{", "<")
                    .replace("}", ">")
                // FROM_HTML_MODE_LEGACY exists from API 24 (N); older versions use the
                // single-argument fromHtml.
                val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(body)
                }
                subtitleView.text = spanned
                // LinkMovementMethod makes the anchors in the subtitle respond to taps.
                layout.findViewById<TextView>(PolicyIds.termsOfServiceSubtitleTextView).movementMethod =
                    LinkMovementMethod.getInstance()
                layout.findViewById<TextView>(PolicyIds.termsOfServiceSubtitleTextView)
                    .setLinkTextColor(policyDialog.linkColor)
                layout.findViewById<TextView>(PolicyIds.termsOfServiceSubtitleTextView)
                    .setTextColor(policyDialog.subtitleColor)
                layout.findViewById<TextView>(PolicyIds.acceptTextView).setTextColor(policyDialog.acceptTextColor)
                val acceptButton: View? = layout.findViewById<RelativeLayout>(PolicyIds.acceptButton)
                val acceptColor = policyDialog.acceptColor
                // Tint the accept button's background with the accept color
                if (acceptButton != null && acceptButton.background != null) {
                    // A RippleDrawable gets a MULTIPLY color filter, while a ColorDrawable or
                    // GradientDrawable has its color replaced. Any other background type is left
                    // unchanged.
                    if (acceptButton.background is RippleDrawable) {
                        (acceptButton.background as RippleDrawable)
                            .setColorFilter(acceptColor, PorterDuff.Mode.MULTIPLY)
                    } else if (acceptButton.background is ColorDrawable) {
                        (acceptButton.background as ColorDrawable).color = acceptColor
                    } else if (acceptButton.background is GradientDrawable) {
                        (acceptButton.background as GradientDrawable).setColor(acceptColor)
                    }
                }
                layout.findViewById<TextView>(PolicyIds.acceptTextView).text = policyDialog.acceptText
                layout.findViewById<TextView>(PolicyIds.cancelTextView).text = policyDialog.cancelText
                layout.findViewById<TextView>(PolicyIds.cancelTextView).setTextColor(policyDialog.cancelTextColor)
                // Both buttons use PolicyButtonListener with the same policyDialog and are told
                // apart only by the codes 0 for accept and 1 for cancel.
                layout.findViewById<RelativeLayout>(PolicyIds.acceptButton)
                    .setOnClickListener(PolicyButtonListener(0, policyDialog))
                layout.findViewById<RelativeLayout>(PolicyIds.cancelButton)
                    .setOnClickListener(PolicyButtonListener(1, policyDialog))
                layout.findViewById<RecyclerView>(PolicyIds.policiesRecyclerView).layoutManager =
                    LinearLayoutManager(policyDialog.context)
                // The adapter is stored on policyDialog, then its items are cleared and refilled
                // from policies, so the list mirrors the addPolicy calls above.
                policyDialog.adapter = PolicyAdapter(policyDialog.policyTextColor)
                layout.findViewById<RecyclerView>(PolicyIds.policiesRecyclerView).adapter = policyDialog.adapter
                val adapter = policyDialog.adapter
                if (adapter != null) {
                    adapter.items.clear()
                    adapter.items.addAll(policyDialog.policies)
                }
                dialogBuilder.setView(layout)
                // The dialog is not cancelable, so it stays until one of its two buttons acts. The
                // dialog that show returns is kept on policyDialog.
                dialogBuilder.setCancelable(false)
                policyDialog.dialog = dialogBuilder.show()
            }
        }
        // Unity Ads starts with the remote game ID, a new UnityAdsListener and false for test
        // mode. The listener's callbacks drive navigation after an ad.
        UnityAds.initialize(
            this@DashboardActivity, RemoteConfig.getVideoPlayerString(
                applicationContext,
                "APP_UNITY_GAME_ID",
                ""
            ), UnityAdsListener(null), false
        )
        // This button shows the video placement if it is ready and otherwise opens
        // FolderListingActivity directly. The user reaches that screen either way, because
        // onUnityAdsFinish also opens it.
        findViewById<ImageView>(R.id.go_to_next_imgview).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (UnityAds.isReady(Libray_Unity_Placement_ID)) {
                    UnityAds.show(
                        this@DashboardActivity,
                        Libray_Unity_Placement_ID
                    )
                } else {
                    val intent = Intent(
                        this@DashboardActivity,
                        FolderListingActivity::class.java
                    )
                    // If FolderListingActivity is already in the task, the activities above it are
                    // cleared.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        })
        // Opens the policy page in whatever app handles web links.
        findViewById<ImageView>(R.id.set_privacy_plocy_img).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val uri =
                    Uri.parse("https://free-apps-policy.example/2018/10/privacy-policy.html")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        })
        findViewById<ImageView>(R.id.share_app_imgview).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // Shares a plain-text message with the app's store link through the system
                    // chooser; any exception is caught and ignored.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "My application name"
                    )
                    val shareMessage =
                        "\nHD Video Player \nLet me recommend you this apps To ur friend & family\n\n" +
                                "https://play.google.com/store/apps/details?id=" +
                                "com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020" + "\n\n"
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        shareMessage
                    )
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            "choose one"
                        )
                    )
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Each Unity Ads callback calls onAdDone, which has an empty body, so only onUnityAdsFinish
     * acts, by opening the next screen.
     */
    inner class UnityAdsListener(listener: PolicyAcceptListener?) : IUnityAdsListener {
        override fun onUnityAdsReady(placementId: String) {
            onAdDone()
        }

        override fun onUnityAdsStart(placementId: String) {
            DeviceLog.debug("onUnityAdsStart: $placementId")
            onAdDone()
        }

        override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, message: String) {
            DeviceLog.debug("onUnityAdsError: $unityAdsError - $message")
            onAdDone()
        }

        /**
         * Runs for every finish state, since finishState is only logged. A skipped or failed
         * playback opens FolderListingActivity just like a completed one.
         */
        override fun onUnityAdsFinish(
            placementId: String,
            finishState: UnityAds.FinishState
        ) {
            DeviceLog.debug("onUnityAdsFinish: $placementId - $finishState")
            onAdDone()
            val intent = Intent(
                this@DashboardActivity,
                FolderListingActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        fun onAdDone() {}
    }

    /**
     * Releases the last exit-dialog ad through its underlying nativeAd. A RemoteException is
     * logged, and super.onDestroy still runs afterwards.
     */
    override fun onDestroy() {
        if (unifiedNativeAd != null) {
            try {
                (unifiedNativeAd as UnifiedNativeAdImpl).nativeAd.destroy()
            } catch (e: RemoteException) {
                AdsLog.logWarning("", e)
            }
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Placement name shared by the readiness check and the show call, so both refer to the
         * same placement.
         */
        const val Libray_Unity_Placement_ID = "video"
    }
}
