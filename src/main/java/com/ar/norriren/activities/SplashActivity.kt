/*
 * Runs the launch screen: it gathers ad consent, starts the ads SDK once consent allows it, shows
 * progress displays and a native ad, checks for a flexible in-app update, and routes the user
 * onward from the start button behind an interstitial ad. Consent drives the flow: initConsent
 * reaches initializeMobileAdsSdk both from cached consent and from the async update callback, and
 * an AtomicBoolean lets only the first call start the SDK, the progress animation and the delayed
 * native-ad load. A start click shows a blocking wait dialog and loads an interstitial. Whether
 * that ad loads, fails, is dismissed or fails to show, the dialog is hidden and openScreenFor
 * moves on and finishes this activity. The companion flags are process-wide state, and the update
 * listener registered in onCreate is removed in onStop.
 */
package com.ar.norriren.activities

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import databinding.SplashBinding
import utils.AdsUtils

import com.ar.norriren.PermissionsScreen
import com.ar.norriren.ads.MyApplication
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics

import helpers.AdHelper
import analytics.AdsManager
import network.NetworkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicBoolean

import base.BaseActivity

class SplashActivity : BaseActivity() {
    private lateinit var consentInformation: ConsentInformation
    private var progressBar: ProgressBar? = null
    /**
     * Bound to R.id.textView in onCreate and rewritten on every timer tick with the bar's current
     * value plus a percent sign.
     */
    var percentText: TextView? = null
    private lateinit var handler: Handler
    /**
     * A single-element counter that the timer below bumps once per 50 ms tick, so its value times
     * 50 gives roughly the elapsed milliseconds.
     */
    val progressTicks = intArrayOf(0) // Counter for CountDownTimer
    /**
     * Flipped by getAndSet in initializeMobileAdsSdk, so only the first of the two consent paths
     * runs the SDK start-up.
     */
    private val initStarted = AtomicBoolean(false)

    private var loadingDialog: Dialog? = null
    /**
     * Set true only after the dialog was actually shown, so hideLoadingDialog dismisses only a
     * dialog that is on screen.
     */
    private var dialogShowing = false
    private val binding by lazy { SplashBinding.inflate(layoutInflater) }
    private val adHelper by lazy { AdHelper(this) }

    lateinit var sharedPreferences: SharedPreferences
    lateinit var startActivity: TextView
    private var interstitialAd: InterstitialAd? = null
    lateinit var clickEvents: AdsManager
    /**
     * Holds the int stored under key_pos1 in the languages preferences, or -1 when nothing has
     * been saved yet.
     */
    private var savedPos = -1
    private lateinit var appUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initDone lives in the companion and outlives this instance, so it is cleared for each
        // new splash screen.
        initDone = false
        MyApplication.setSplashActive(true)

         // Runs before the try block and has its own catch, so a later failure in the setup below
         // does not stop the consent request.
         initConsent()
        try {

            progressBar = findViewById(R.id.progressBar)
            percentText = findViewById(R.id.textView)
            startActivity = findViewById(R.id.startActivity)
            handler = Handler(Looper.getMainLooper())
            // On API 30 and newer the status bar is hidden through the insets controller; older
            // versions fall back to the full-screen window flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                @Suppress("DEPRECATION")
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }

            sharedPreferences = getSharedPreferences("languages", MODE_PRIVATE)
            savedPos = sharedPreferences.getInt("key_pos1", -1)
            // 10 s at 50 ms ticks gives about 200 ticks; onFinish then sets the bar to 100 and
            // hides it.
            object : CountDownTimer(10000, 50) {
                @SuppressLint("SetTextI18n")
                override fun onTick(l: Long) {
                    ++progressTicks[0]
                    // Maps ticks to percent with 133 ticks as the full bar, for example tick 67
                    // gives 67*100/133 = 50, and tick 133 gives exactly 100.
                    progressBar?.progress = progressTicks[0] * 100 / 133
                    // Reads the value back from the bar instead of recomputing it, so the text
                    // always matches what the bar holds.
                    percentText?.text = "${progressBar?.progress}%"

                }
                override fun onFinish() {
                    ++progressTicks[0]
                    progressBar?.progress = 100
                    progressBar?.visibility = View.INVISIBLE
                }
            }.start()
            // Move to the next page when the start button is clicked
            startActivity.setOnClickListener {
                // Connectivity picks the target: online leads to HomeActivity (0), offline to
                // PermissionsScreen (1); offline the ad load normally fails, and its failure path
                // still navigates.
                val isNetworkConnect = NetworkUtils.isNetworkConnected(this)
                showWaitDialog(this)
                showInterstitialAd(if (isNetworkConnect) 0 else 1)

            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            clickEvents = AdsManager(firebaseAnalytics)
            // firstLaunch is in the companion, so the splash-open event is logged once per
            // process, not on every recreation of this activity.
            if (firstLaunch) {
                clickEvents.logSplashOpen()
                firstLaunch = false
            }

            /**
             *  App update check
             */
            appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            // Only a FLEXIBLE update that is both available and allowed starts the flow; request
            // code 100 is the one onActivityResult checks.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    // Request the update.
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            // Pass the intent that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            100
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Register listener for update completion
            appUpdateManager.registerListener(installListener)

        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
    /**
     * These flags are static for the process, so their values survive across activity instances
     * and can be read or changed by other screens.
     */
    companion object {
        var canShowAd = true
        private var firstLaunch = true
        var homeAdEventPending = true
        var languagesEventPending = true
        var permissionsEventPending = true
        var updateCheckEnabled = true
        var startupEnabled = true
        var levelMeterEventPending = true
        var inclinometerAdPending = true
        var compassAdEventPending = true
        var nativeLoaded = false
        var initDone = false
        var sendOpenEvent = true

    }
    @SuppressLint("HardwareIds")
    private fun initConsent() {
        try {
            val debugSettings = ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("A4F6F4A548936CD627ABBC0E4150F271")  // Replace with your debug device ID
                .build()

            // Passes only the under-age tag; the request carries no debug settings.
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            Log.e("consent form", "" + consentInformation.canRequestAds())

            // Asynchronous: the success callback may show the consent form first and then
            // re-checks canRequestAds before starting ads; update errors leave the UI as it is.
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {
                    // Consent info updated
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk()
                            saveNativePref(true)

                            binding.initialLayout.visibility = View.GONE
                            binding.startLayout.visibility = View.GONE
                            binding.progressLayout.visibility = View.VISIBLE
                        }
                    }
                },
                { requestError ->
                    // Consent info update errors are ignored
                }
            )

            // Synchronous check on the consent status already stored from earlier sessions, so a
            // returning user can start ads before the async update above answers.
            if (consentInformation.canRequestAds()) {
                initializeMobileAdsSdk()
                saveNativePref(true)

                binding.initialLayout.visibility = View.GONE
                binding.startLayout.visibility = View.GONE
                binding.progressLayout.visibility = View.VISIBLE
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initializeMobileAdsSdk() {
        // Use AtomicBoolean to prevent multiple calls to initializeMobileAdsSdk()
        if (initStarted.getAndSet(true)) {
            return
        }
        Log.e("initial", "\"")
        // Starts the 7 s animation from here so the progress display begins together with SDK
        // start-up.
        startProgressAnimation()
            MobileAds.initialize(this)
        // Waits 300 ms after starting the SDK. Connectivity is checked after the wait, so no
        // native ad is requested while offline, nor for a user whose ads are off or removed.
        CoroutineScope(Dispatchers.Main).launch { // Start a new coroutine on the Main thread
            delay(300)
            if (NetworkUtils.isNetworkConnected(this@SplashActivity) && AdsUtils.canShowAds(this@SplashActivity)) {
                loadNativeAd()
            }

        }
    }

    /**
     * Reveals the container with its loading and placeholder views, then swaps them for the ad
     * view once an ad arrives, or hides the whole area on failure.
     */
    private fun loadNativeAd() {
        try {
            binding.nativeAdContainer.visibility = View.VISIBLE
            binding.nativeAdLoading.visibility = View.VISIBLE
            binding.nativeAdPlaceholder.visibility = View.VISIBLE

            var nativeAd: NativeAd? = null
            val builder = AdLoader.Builder(this, resources.getString(R.string.Snative_id))

            val adLoader = builder.forNativeAd { unifiedNativeAd ->
                nativeAd?.destroy()
                nativeAd = unifiedNativeAd
                binding.nativeAdView.setNativeAd(unifiedNativeAd)
                binding.nativeAdView.visibility = View.VISIBLE
                binding.nativeAdContainer.visibility = View.VISIBLE
                binding.nativeAdLoading.visibility = View.GONE
                binding.nativeAdPlaceholder.visibility = View.GONE

            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    binding.nativeAdLoading.visibility = View.GONE
                    binding.nativeAdPlaceholder.visibility = View.GONE
                    binding.nativeAdView.visibility = View.GONE
                    binding.nativeAdContainer.visibility = View.GONE
                }
            }).withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setRequestCustomMuteThisAd(true)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            ).build()
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    // Function to save the "native" boolean in SharedPreferences
    private fun saveNativePref(value: Boolean) {
        // Stores the flag in the AnimPrefs file; consent-granted paths write true, and nothing
        // here writes false.
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("AnimPrefs", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("native", value)
        editor.apply()
    }

    /**
     * Each branch finishes the splash so Back does not return to it; any value other than 0 or 1
     * does nothing and the splash stays.
     */
    fun openScreenFor(screen: Int) {
        when (screen) {
            1 -> {
                Intent(this, PermissionsScreen::class.java).also {
                    startActivity(it)
                    finish()
                }
            }
            0 -> {
                Intent(this, HomeActivity::class.java).also {
                    startActivity(it)
                    finish()
                }
            }
        }
    }

    fun hideLoadingDialog() {
        if (dialogShowing) {
            try {
                // The flag is cleared before dismissing, so if dismiss throws, later calls do not
                // try again.
                dialogShowing = false
                loadingDialog?.dismiss()
            } catch (e: Exception) {
                Log.i(
                    "TAG",
                    "hideLoadingDialog: unable to dismiss InterstitialDialog. -> ", e
                )
            }
        }
    }

    override fun onStop() {
        try {
            // Wrapped because appUpdateManager is lateinit and is unset if onCreate failed before
            // creating it; the exception is then ignored.
            appUpdateManager.unregisterListener(installListener)
        } catch (e: Exception) {
        }
        super.onStop()
    }

    private fun showInterstitialAd(nextScreen: Int) {
        // A fresh interstitial is requested on each start click; none is preloaded, so the wait
        // dialog covers the load time.
        var adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.inters_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    Log.e("TAG", "Admob Interstitial Ad Load Failed: ${error.message}")
                    // A load failure still navigates, so the user is never left on the splash
                    // because of ads.
                    hideLoadingDialog()
                    openScreenFor(nextScreen)
                }
                @SuppressLint("CutPasteId")
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    Log.e("TAG", "Admob interstitial Ad is loaded")
                    hideLoadingDialog()
                    // Stores the loaded ad in the field that initShowAdListener reads to show it
                    // and attach the callback.
                    this@SplashActivity.interstitialAd = interstitialAd

                    initShowAdListener(nextScreen)
                }
            }
        )
    }

    /**
     * Shows the stored interstitial and sets up the callback that navigates to nextScreen when the
     * ad is dismissed or cannot be shown.
     */
    fun initShowAdListener(nextScreen: Int) {

        interstitialAd?.show(this)
        // Stays false while the interstitial is on screen. It is reset when the ad is dismissed or
        // fails to show, which is also when navigation happens.
        canShowAd = false
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                canShowAd = true
                Log.e("TAG", "Ad was dismissed.")
                openScreenFor(nextScreen)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.e("TAG", "Admob Interstitial Ad failed to show.${adError.message}")
                canShowAd = true
                openScreenFor(nextScreen)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Log.e("TAG", "Admob Ad showed fullscreen content.")
            }
        }
    }

    private fun startProgressAnimation() {
        binding.initialLayout.visibility = View.GONE
        binding.progressLayout.visibility = View.VISIBLE
        binding.startLayout.visibility = View.GONE

        // Counts 0 to 100 evenly over 7000 ms, about one percent every 70 ms, and switches from
        // the progress layout to the start layout when done.
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = 7000

        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            binding.animProgressBar.visibility = View.VISIBLE
            binding.animPercentText.visibility = View.VISIBLE
            binding.animProgressBar.progress = progress
            binding.animPercentText.text = "$progress %"
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.progressLayout.visibility = View.GONE
                binding.startLayout.visibility = View.VISIBLE
            }
        })

        animator.start()
    }

    /**
     * After downloading it shows install prompt.
     */
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     */
    private fun showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the prompt up until the user acts, since the downloaded update
        // waits for the Install action.
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            "New app is Ready!",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("Install") {
            // completeUpdate installs the downloaded flexible update, which restarts the app.
            appUpdateManager.completeUpdate()
        }
        snackbar.show()
    }

    private fun showWaitDialog(activity: Activity) {
        // Builds a full-screen, non-cancelable dialog on a transparent background so it blocks
        // input while the interstitial loads.
        val customDialog = Dialog(activity)

        customDialog.setContentView(R.layout.dialog_interstitial)
        customDialog.setCancelable(false)

        val loadingText : TextView = customDialog.findViewById(R.id.loading_text)

        loadingText.text= "Loading Ad..."

        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layoutParams = WindowManager.LayoutParams()
        // Copies the dialog window's current attributes first so that only width and height change
        // to MATCH_PARENT.
        layoutParams.copyFrom(customDialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        customDialog.window?.attributes = layoutParams

        // Stored even if it is not shown, but dialogShowing stays false then, so hideLoadingDialog
        // leaves it alone.
        loadingDialog = customDialog
        // Showing a dialog on a finishing or destroyed activity can throw, so it is skipped in
        // that case.
        if (!activity.isFinishing && !activity.isDestroyed) {
            try {
                loadingDialog?.show()
                dialogShowing = true
            } catch (e: Exception) {
                Log.e("TAG", "showWaitDialog" + e.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The toast appears for any request code other than 100, and for the update request 100
        // only when its result is RESULT_OK.
        if (requestCode != 100 || resultCode == RESULT_OK) {
            Toast.makeText(this, "Wait while downloading...", Toast.LENGTH_SHORT).show()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Request code 1 returns without acting on the grants; other codes fall through and do
            // nothing either.
            1 -> {
                if (grantResults.isNotEmpty()) {
                    // The result is not acted on here
                }
                return
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the progress display and the later switch to the start layout
        // play again when the user returns.
        startProgressAnimation()

        // When AdsUtils reports that ads cannot be shown, all native ad views are hidden,
        // including any that loadNativeAd made visible.
        if (!AdsUtils.canShowAds(this)) {
            binding.nativeAdContainer.visibility = View.GONE
            binding.nativeAdLoading.visibility = View.GONE
            binding.nativeAdPlaceholder.visibility = View.GONE
        }
    }

}
