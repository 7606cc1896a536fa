/*
 * Runs the app's home screen: a drawer menu, tool cards that open the feature screens, an inline
 * native ad panel and a bottom exit/rating sheet. Card taps advance one shared counter in AdState.
 * On the ad steps, showWaitDialog blocks the screen, loadInterstitial fetches an ad and
 * showInterstitial displays it. Whichever callback ends that flow, a failed load, a dismissed ad
 * or a failed show, calls openScreen with the same screen number. onResume clears the tap lock and
 * hides purchase-related items. onDestroy resets the counter so the ad cycle starts over for the
 * next Home instance.
 */
package com.ar.norriren.activities

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.ads.AppPrefs
import app.binding.HomeBinding

import com.ar.norriren.ArShow.main.MainActivity_Ar
import com.ar.norriren.Comapss.ActivityGPSCompass
import com.ar.norriren.Languages.LanguagesActivity1
import com.ar.norriren.NorriRen.NorriRenActivity
import com.ar.norriren.ads.BlockingAdsActivity
import com.ar.norriren.ads.MyApplication
import com.ar.norriren.areacalculator.Map
import com.ar.norriren.clinometer.ClinometerActivity
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R
import com.ar.norriren.levelmeter.LevelMeterActivity
import com.ar.norriren.tv_remote.TvRemoteActivity
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics

import analytics.AdsManager
import counters.AdState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.system.exitProcess

import base.BaseActivity

/**
 * Also acts as the click listener for the views registered with setOnClickListener(this); its
 * onClick handles only the TV remote card and the remove-ads icon.
 */
class HomeActivity : BaseActivity(), View.OnClickListener {

    private var exitState = 1
    /**
     * These work as flags between the drawer and onResume. The privacy link opens only while
     * privacyState is 1. Tapping Rate sets rateState to 2 and More Apps sets moreAppsState to 3,
     * and either value makes onResume call MyApplication.setAdShown(false).
     */
    private var privacyState = 1
    private var moreAppsState = 2
    private var rateState = 3

    private var shareState = 1

    private var satelliteCard: CardView? = null
    private var gpsCompassCard: CardView? = null
    private var levelMeterCard: CardView? = null
    private var inclinometerCard: CardView? = null
    private var areaCalculatorCard: CardView? = null
    private var tvRemoteCard: CardView? = null

    private var removeIcon: ImageView? = null

    private var drawerLayout: DrawerLayout? = null

    private var interstitialAd: InterstitialAd? = null

    companion object {
        /**
         * Shared by all instances; onCreate writes its current value into the private preferences
         * under the key "count".
         */
        var count = 1
        var O = 1

    }

    /**
     * Assigned in onCreate before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickEvents: AdsManager


    /**
     * Holds the most recent wait dialog, replaced on each showWaitDialog call. The flag below
     * turns true only after show() succeeded, so hideLoadingDialog dismisses only a dialog that is
     * actually up.
     */
    private var loadingDialog: Dialog? = null
    private var loadingDialogShowing: Boolean = false

    /**
     * When true, the next onResume clears it and reloads the native ad once after a short delay.
     */
    private var resumeAdPending: Boolean = false
    /**
     * Set by the first guarded tap in onClick and cleared in every onResume, so at most one launch
     * goes out per visit to this screen.
     */
    private var clickLocked: Boolean = false

    /**
     * Inflated on first access, which is setContentView in onCreate; the binding.* listeners and
     * the findViewById lookups therefore work on the same view tree.
     */
    val binding: HomeBinding by lazy { HomeBinding.inflate(layoutInflater) }
    /**
     * Used as the shared text and as the id in both store URIs (market scheme first, web URL as
     * fallback).
     */
    private val appPackage = "com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(binding.root)

        // Stays false while Home is being created and turns true in onResume.
        SplashActivity.initDone = false

        // A null dialog makes loadNativeAd look up its views in this activity's layout, so this
        // call must come after setContentView.
        loadNativeAd(this, null)

        val prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        prefs.edit().putInt("count", count).apply()


        val tickImageView = findViewById<ImageView>(R.id.pulse_iv)

        // Load the animation from XML and apply it
        val animation = AnimationUtils.loadAnimation(this, R.anim.pulse)

        tickImageView.startAnimation(animation)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Wraps the analytics instance; built here so the pending event below can use it.
        clickEvents = AdsManager(firebaseAnalytics)

        // The pending flag is consumed once: the event fires on the first Home creation after it
        // was set, then the flag is cleared.
        if (SplashActivity.homeAdEventPending) {
            clickEvents.showAd()
            SplashActivity.homeAdEventPending = false
        }

        // Initialize DrawerLayout
        drawerLayout = findViewById(R.id.drawerLayout)

        // Initialize Cards
        satelliteCard = findViewById(R.id.cv_satellite_finder)
        gpsCompassCard = findViewById(R.id.cv_gps_compass)
        levelMeterCard = findViewById(R.id.cv_level_meter)
        inclinometerCard = findViewById(R.id.cv_inclinometer)
        areaCalculatorCard = findViewById(R.id.cv_area_calculator)
        tvRemoteCard = findViewById(R.id.cv_tv_remote)

        removeIcon = findViewById(R.id.remove_iv)

        // Set click listeners
        satelliteCard?.setOnClickListener(this)
        gpsCompassCard?.setOnClickListener(this)
        levelMeterCard?.setOnClickListener(this)
        areaCalculatorCard?.setOnClickListener(this)
        tvRemoteCard?.setOnClickListener(this)
        inclinometerCard?.setOnClickListener(this)

        removeIcon?.setOnClickListener(this)

        // An interstitial is shown on steps 1 and 4; after step 4 the counter restarts from -1
        binding.satelliteFinderCard.setOnClickListener {
            // Example of the sequence from a fresh counter of 0: tap at 0 opens directly (step 1);
            // tap at 1 shows an ad (step 2); 2 and 3 open directly; tap at 4 shows an ad and
            // leaves step at -1. After that, -1 and 0 open directly and 1 shows an ad again, so
            // one tap in three shows an ad.
            if (AdState.step == 1 || AdState.step == 4) {
                showWaitDialog(this)
                loadInterstitial(1)
                // Setting -2 before the shared increment below lands the counter on -1 rather than
                // 5.
                if (AdState.step == 4) AdState.step = -2
                AdState.step++
            } else {
                AdState.step++
                openScreen(1)
            }
        }

        // Every card reads and advances the same AdState.step, so taps on different cards count
        // toward one sequence.
        binding.gpsCompassCard.setOnClickListener {
            if (AdState.step == 1 || AdState.step == 4) {
                showWaitDialog(this)
                loadInterstitial(2)
                if (AdState.step == 4) AdState.step = -2
                AdState.step++
            } else {
                AdState.step++
                openScreen(2)

            }
        }
        binding.areaCalculatorCard.setOnClickListener {
            if (AdState.step == 1 || AdState.step == 4) {
                showWaitDialog(this)
                loadInterstitial(3)
                if (AdState.step == 4) AdState.step = -2
                AdState.step++
            } else {
                AdState.step++

                openScreen(3)
            }


        }

        binding.levelMeterCard.setOnClickListener {
            if (AdState.step == 1 || AdState.step == 4) {
                showWaitDialog(this)
                loadInterstitial(4)
                if (AdState.step == 4) AdState.step = -2
                AdState.step++
            } else {
                AdState.step++
                openScreen(4)
            }

        }
        binding.inclinometerCard.setOnClickListener {
            if (AdState.step == 1 || AdState.step == 4) {
                showWaitDialog(this)
                loadInterstitial(5)
                if (AdState.step == 4) AdState.step = -2
                AdState.step++
            } else {
                AdState.step++
                openScreen(5)
            }

        }


        // This card bypasses the step counter and never triggers an interstitial.
        binding.adCard.setOnClickListener { startActivity(Intent(this, MainActivity_Ar::class.java)) }

        setupDrawerListeners()

        // Handle back press
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                // The back gesture always opens the rating/exit sheet instead of finishing the
                // activity; leaving goes through that sheet's exit button.
                override fun handleOnBackPressed() {
                    showRatingDialog()
                }
            })
    }

    /**
     * Builds a non-cancelable, full-window dialog with a transparent background, so the user
     * cannot interact with Home while an interstitial loads. hideLoadingDialog removes it from the
     * load callbacks.
     */
    fun showWaitDialog(activity: Activity) {
        val dialog = Dialog(activity).apply {
            setContentView(R.layout.dialog_interstitial)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            findViewById<TextView>(R.id.loading_text).text = "Loading Ad..."
            val layoutParams = WindowManager.LayoutParams().apply {
                copyFrom(window?.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window?.attributes = layoutParams
        }
        loadingDialog = dialog

        // Showing a dialog for a finishing or destroyed activity fails with a window token error.
        // This check skips that case, and any other exception from show() is logged instead of
        // crashing.
        if (!activity.isFinishing && !activity.isDestroyed) {
            try {
                loadingDialog?.show()
                // Set only after show() returns, so a failed show leaves the flag false and
                // hideLoadingDialog then does nothing.
                loadingDialogShowing = true
            } catch (ex: Exception) {
                Log.e("TAG", "showWaitDialog" + ex.message)
            }

        }
    }

    /**
     * Requests one native ad and drives three views: the template, a loading text and a progress
     * bar. They start in the loading state and switch to the template once an ad arrives. Views
     * come from the dialog when one is passed, otherwise from the activity; the progress bar is
     * looked up in the activity in both cases.
     */
    fun loadNativeAd(activity: Activity, dialog: Dialog?) {
        val adView: TemplateView
        val adText: TextView
        val adContainer: ConstraintLayout
        val loadingProgress: ProgressBar


        if (dialog == null) {
            adView = activity.findViewById(R.id.myTemplate)
            adText = activity.findViewById(R.id.txtloading)
            adContainer = activity.findViewById(R.id.adContainer)
            loadingProgress = activity.findViewById(R.id.loadingAd)
        } else {
            adView = dialog.findViewById(R.id.myTemplate)
            adText = dialog.findViewById(R.id.txtloading)
            loadingProgress = activity.findViewById(R.id.loadingAd)
            adContainer = dialog.findViewById(R.id.adContainer)
        }



        // Loading state: template hidden, text and spinner shown until a callback below flips
        // them.
        adView.visibility = View.GONE
        adText.visibility = View.VISIBLE
        loadingProgress.visibility = View.VISIBLE

        val builder = AdLoader.Builder(activity, resources.getString(R.string.native_id))

        // Runs when an ad is delivered: it swaps to the template view, binds the ad with default
        // styling and records an impression event.
        builder.forNativeAd { nativeAd ->

            adText.visibility = View.GONE
            loadingProgress.visibility = View.GONE
            adView.visibility = View.VISIBLE

            val styles = NativeTemplateStyle.Builder().build()
            adView.setStyles(styles)
            adView.setNativeAd(nativeAd)

            // mediaContent is passed through toString(), so the logged value is that object's
            // string form.
            logAdImpression(
                nativeAd.advertiser,
                nativeAd.price,
                nativeAd.store,
                nativeAd.mediaContent.toString()
            )


            // If the activity was destroyed while the request was in flight, the ad is released
            // right away.
            if (activity.isDestroyed) {
                nativeAd.destroy()
                Log.e("TAG", "on Ad Activity: Destroyed")

            } else {
                Log.e("TAG", "onAdmobNativeAdShown: Shown")
            }


        }
            .withAdListener(object : AdListener() {

                // On failure the loading state is restored and stays on screen; nothing in this
                // method retries the request.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    adView.visibility = View.GONE
                    adText.visibility = View.VISIBLE
                    loadingProgress.visibility = View.VISIBLE
                    Log.e("TAG", "onAdmobNativeAdFailedToLoad: " + loadAdError.message)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adView.visibility = View.VISIBLE
                    adText.visibility = View.GONE
                    loadingProgress.visibility = View.GONE
                    Log.e("TAG", "onAdmobNativeAdloaded: loaded")
                }

                // Clicks on the native ad are logged with the "Native" format.
                override fun onAdClicked() {
                    super.onAdClicked()
                    logAdClick("Native")

                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()).build().loadAd(AdRequest.Builder().build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting to 0 means the next Home instance restarts the ad sequence traced in onCreate.
        AdState.step = 0
    }

    override fun onResume() {
        super.onResume()
        SplashActivity.initDone = true
        // Returning to Home re-enables the guarded taps in onClick.
        clickLocked = false
        // The flag is cleared before the reload is posted. The 100 ms delay runs on the main
        // dispatcher, so the view updates happen on the UI thread.
        if (resumeAdPending) {
            resumeAdPending = false
            CoroutineScope(Dispatchers.Main).launch {
                delay(100)
                loadNativeAd(this@HomeActivity, null)
            }
        }
        // Purchased users get the toolbar icon and the drawer's remove-ads entry hidden each time
        // the screen resumes.
        if (AppPrefs.isAppPurchased(this)) {
            removeIcon?.visibility = View.GONE
            findViewById<View>(R.id.dr_remove_ads).visibility = View.GONE
        }
        // privacyState starts at 1 and no code in this class assigns it, so as written this branch
        // runs on every resume.
        if (privacyState == 1 || rateState == 2 || moreAppsState == 3) {
            MyApplication.setAdShown(false)

        }




    }

    private fun setupDrawerListeners() {
        // Menu toggle
        findViewById<View>(R.id.menu_iv).setOnClickListener {
            // Toggles the start-edge drawer; the non-null assertions require the layout to contain
            // drawerLayout.
            if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                drawerLayout!!.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout!!.openDrawer(GravityCompat.START)
            }
        }

        // Privacy Policy
        findViewById<View>(R.id.dr_privacy_policy).setOnClickListener {
            // The external browser is opened only while privacyState is 1.
            if (privacyState == 1) {
                drawerLayout?.closeDrawer(GravityCompat.START)
                val i = Intent(Intent.ACTION_VIEW)
                i.data =
                    Uri.parse("https://privacy.example/home")
                startActivity(i)
            }
        }

        // Languages
        findViewById<View>(R.id.txt_languages).setOnClickListener {
            // The new-task and clear-top flags plus finish() mean Home does not stay behind the
            // language screen.
            drawerLayout!!.closeDrawer(GravityCompat.START)
            startActivity(
                Intent(
                    this@HomeActivity, LanguagesActivity1::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()

        }
        findViewById<View>(R.id.dr_remove_ads).setOnClickListener {
            drawerLayout!!.closeDrawer(GravityCompat.START)
            startActivity(
                Intent(
                    this@HomeActivity, BlockingAdsActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )

        }

        // Share App
        findViewById<View>(R.id.dr_share_app).setOnClickListener {
            // Shares the package id as plain text through a system chooser; failures are logged
            // rather than thrown.
            drawerLayout!!.closeDrawer(GravityCompat.START)
            try {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT, appPackage
                )
                sendIntent.type = "text/plain"
                startActivity(Intent.createChooser(sendIntent, null))
            } catch (ex: Exception) {
                Log.e("TAG", ex.message.toString())
            }
        }

        // Rate App
        findViewById<View>(R.id.dr_rate_app).setOnClickListener {
            // Setting rateState to 2 makes the next onResume call setAdShown(false).
            rateState = 2
            drawerLayout!!.closeDrawer(GravityCompat.START)
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // Runs when no app handles the market scheme, opening the web store page instead.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=$appPackage"
                        )
                    )
                )
            }
        }

        // More Apps
        findViewById<View>(R.id.dr_more_apps).setOnClickListener {
            // Setting moreAppsState to 3 also triggers the onResume branch. The flags open the
            // store search as a separate document without keeping it in history.
            moreAppsState = 3
            drawerLayout?.closeDrawer(GravityCompat.START)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio"))
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // The fallback repeats the same market URI without the extra flags.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio")
                    )
                )
            }
        }

        // Exit App


        findViewById<View>(R.id.dr_exit_app).setOnClickListener {
            // Exit goes through the same rating sheet as the back gesture.
            drawerLayout?.closeDrawer(GravityCompat.START)
            showRatingDialog()
        }
    }

    /**
     * Maps screen numbers 1–5 to feature activities; any other value starts nothing.
     */
    private fun openScreen(screen: Int) {
        when (screen) {

            1 -> startActivity(
                Intent(
                    this, NorriRenActivity::class.java
                )
            )

            2 -> startActivity(Intent(this, ActivityGPSCompass::class.java))

            3 -> startActivity(Intent(this, Map::class.java))


            4 -> startActivity(Intent(this, LevelMeterActivity::class.java))

            5 -> startActivity(Intent(this, ClinometerActivity::class.java))


        }


    }

    /**
     * Sends an "ad_clicked" event with fixed platform and affiliation strings; nothing is logged
     * when MyApplication.analytics is null.
     */
    private fun logAdClick(adFormat: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat)
            putString(FirebaseAnalytics.Param.AD_PLATFORM, "MoPub-CLICKED")
            putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store-ExampleStudio")
        }
        MyApplication.analytics?.logEvent(
            "ad_clicked", bundle
        )
    }



    /**
     * Loads one interstitial for the given screen. Both outcomes hide the wait dialog first, then
     * either show the ad or go straight to the screen, so the user always ends up on it.
     */
    private fun loadInterstitial(screen: Int) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this, getString(R.string.inters_id), adRequest,
            object : InterstitialAdLoadCallback() {
                // A failed load skips the ad and opens the requested screen directly.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error.
                    super.onAdFailedToLoad(loadAdError)
                    Log.e("TAG", "Admob Interstitial Ad Load Failed: " + loadAdError.message)
                    hideLoadingDialog()
                    openScreen(screen)
                }

                // The ad is stored in the field before showInterstitial runs, because that method
                // reads the field rather than the parameter.
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    Log.e("TAG", "Admob interstitial Ad is loaded")
                    hideLoadingDialog()
                    this@HomeActivity.interstitialAd = ad
                    showInterstitial(screen)
                }
            })
    }

    fun showInterstitial(screen: Int) {
        // show() is called only once an interstitial has been stored by a successful load.
        if (interstitialAd != null) {
            interstitialAd!!.show(this)
        }

        // This stays false while the full-screen ad is up and is set back to true in the dismiss
        // and failed-to-show callbacks.
        SplashActivity.canShowAd = false

        // The listener is attached only if an ad is stored. With none stored, nothing calls
        // openScreen from here.
        interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                SplashActivity.canShowAd = true
                Log.e("TAG", "Ad was dismissed.")
                // screen is the same 1–5 screen number that was passed to loadInterstitial.
                openScreen(screen)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.e("TAG", "Admob Interstitial Ad failed to show." + adError.message)
                SplashActivity.canShowAd = true
                openScreen(screen)
            }

            // Only logs; screen navigation waits for dismissal.
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.e("TAG", "Admob Ad showed fullscreen content.")
            }

        })

    }

    /**
     * Sends an "ad_impression" event with fixed format and platform strings plus the ad's
     * advertiser, price, store and media text; null values are stored as null strings.
     */
    private fun logAdImpression(
        advertiserName: String?, pricing: String?, store: String?, mediaDuration: String
    ) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_FORMAT, "Native")
            putString(FirebaseAnalytics.Param.AD_PLATFORM, "MoPub")
            putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "Native")
            putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            putString("advertiser", advertiserName)
            putString("pricing", pricing)
            putString("store", store)
            putString("media_duration", mediaDuration)
        }
        MyApplication.analytics?.logEvent(
            "ad_impression", bundle
        )
    }

    /**
     * Shows a cancelable sheet pinned to the bottom of the screen. A star rating routes to
     * feedback or the store, and the exit button ends the app.
     */
    private fun showRatingDialog() {

        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCancelable(true)

        dialog.setContentView(R.layout.bottom_sheet_dialog_layout)

        val window = dialog.window!!

        val params = window.attributes

        params.gravity = Gravity.BOTTOM

        // Clears FLAG_DIM_BEHIND with a bitwise and-not, so Home stays undimmed behind the sheet.
        params.flags =
            params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()

        window.attributes = params

        val ratingBar: RatingBar = dialog.findViewById(R.id.ratingBar)

        // Runs on every rating change, including the first tap. A rating of 3.0 or below (for
        // example 3) opens mail feedback; 3.5 or above opens the store page.
        ratingBar.setOnRatingBarChangeListener { _, _, _ ->

            if (ratingBar.rating <= 3.0) {

                val intent = Intent(Intent.ACTION_SEND)

                intent.putExtra(
                    Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example")
                )

                intent.putExtra(
                    Intent.EXTRA_SUBJECT, "Feedback"
                )

                intent.putExtra(
                    Intent.EXTRA_TEXT, "your feedback matters..."
                )

                intent.type = "text/html"

                // The send intent is restricted to a single mail app package before being wrapped
                // in a chooser.
                intent.setPackage("com.google.android.gm")

                this@HomeActivity.startActivity(
                    Intent.createChooser(intent, "Send mail")
                )

            } else {

                // Same market-then-web fallback as the drawer's Rate item.
                try {

                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "market://details?id=$appPackage"
                            )
                        )
                    )

                } catch (e: ActivityNotFoundException) {

                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/apps/details?id=$appPackage"
                            )
                        )
                    )
                }
            }

            // The sheet closes after either route is started.
            dialog.dismiss()
        }

        // finishAffinity closes this task's activities and exitProcess(0) then ends the process,
        // so no lifecycle callbacks run afterwards.
        dialog.findViewById<View>(R.id.exit).setOnClickListener {
            dialog.dismiss()
            finishAffinity()
            exitProcess(0)
        }
        // Set after the content view so the sheet spans the full width and wraps its content
        // height.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.WHITE)
        )

        dialog.show()
    }


    /**
     * Dismisses only if showWaitDialog reported a successful show. Extra calls from both load
     * callbacks or a second tap are harmless.
     */
    fun hideLoadingDialog() {
        if (loadingDialogShowing) {
            try {
                // The flag is cleared before dismiss, so even if dismiss throws, later calls do
                // not try again.
                loadingDialogShowing = false
                loadingDialog?.dismiss()
            } catch (e: Exception) {
                Log.i(
                    "TAG", "hideLoadingDialog: unable to dismiss InterstitialDialog. -> ", e
                )
            }
        }
    }

    /**
     * Only these two ids are handled; taps on the other views registered here fall through the
     * when without action.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cv_tv_remote -> {
                // The first tap sets the lock. Until Home is in front again (onResume clears it),
                // taps on either of these views are ignored, which prevents double launches from rapid taps.
                if (clickLocked) return
                clickLocked = true

                startActivity(Intent(this, TvRemoteActivity::class.java))
            }

            // Opens the remove-ads screen in a new task with clear-top, behind the same click lock
            // as the TV remote card.
            R.id.remove_iv -> {

                if (clickLocked) return
                clickLocked = true

                startActivity(
                    Intent(
                        this@HomeActivity, BlockingAdsActivity::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        }
    }
}
