/*
 * Presents the permission step that leads to the HowtoUse screen, with a native ad shown while
 * online. onCreate raises shared SplashActivity flags, logs a one-shot screen event and schedules
 * the ad load after a 300 ms delay. On Android 13 and later the allow button goes straight to
 * HowtoUse. On earlier versions it requests location, camera and storage write access through
 * PermissionX, and the proceed button appears only when all are granted. That button records
 * through AppPrefs that the screen was shown before opening HowtoUse.
 */
package com.ar.norriren

import analytics.AdsManager
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import base.ToastUtils
import com.ar.norriren.activities.SplashActivity
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.PermissionsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils
import app.ads.AppPrefs
import androidx.appcompat.app.AppCompatActivity
import com.permissionx.guolindev.PermissionX
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class PermissionsScreen : AppCompatActivity() {

    private val binding by lazy { PermissionsBinding.inflate(layoutInflater) }
    private lateinit var clickEvents: AdsManager

    /**
     * Filled by onClickRequestPermission on each allow tap and handed whole to PermissionX.
     */
    private val permissions: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both shared flags are raised on entry, before any ad or permission work starts.
        SplashActivity.nativeLoaded = true
        SplashActivity.initDone = true

        clickEvents = AdsManager(FirebaseAnalytics.getInstance(this))


        // Logs the screen event only while the shared flag is pending and then clears it, so it
        // fires once per process.
        if (SplashActivity.permissionsEventPending) {
            clickEvents.logPermissionsScreen()

            SplashActivity.permissionsEventPending = false
        }

        // After 300 ms the ad is loaded when online; when offline the bottom layout holding the ad
        // is hidden at once.
        CoroutineScope(Dispatchers.Main).launch {
            delay(300)
            if (NetworkUtils.isNetworkConnected(this@PermissionsScreen)) {
                loadNativeAd()
            }else{
                binding.bottomLayout.visibility = View.GONE
            }

        }

        // TIRAMISU is API 33; only below it does the allow button request permissions and the
        // proceed button get a listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            findViewById<TextView>(R.id.btn_allow).setOnClickListener { onAllowClick(it) }
        } else {
            findViewById<TextView>(R.id.btn_allow).setOnClickListener { onClickRequestPermission(it) }
            findViewById<TextView>(R.id.btn_proceed).setOnClickListener {
                startActivity(
                    Intent(
                        this,
                        HowtoUse::class.java
                    )
                )
                // Records through AppPrefs that the permission step was completed, then closes
                // this screen so it does not stay on the back stack.
                AppPrefs.setPermissionsShown(this, true)
                finish()
            }
        }

    }

    /**
     * Shows the loading indicators and requests one native ad for the native_id unit. On success
     * the ad is bound and the bottom layout shown; on failure the indicators, the ad view and the
     * bottom layout are hidden.
     */
    private fun loadNativeAd() {
        try {
            binding.loadingProgress.visibility = View.VISIBLE
            binding.loadingText.visibility = View.VISIBLE

            // Local to this call, so only ads delivered to this loader replace and release each
            // other.
            var nativeAd: NativeAd? = null

            val adLoader = AdLoader.Builder(this, resources.getString(R.string.native_id))

                .forNativeAd { unifiedNativeAd ->
                    // Release the previously shown ad before replacing it
                    nativeAd?.destroy()
                    nativeAd = unifiedNativeAd

                    binding.nativeAd.setNativeAd(nativeAd)
                    binding.nativeAd.visibility = View.VISIBLE
                    binding.bottomLayout.visibility = View.VISIBLE

                    binding.loadingProgress.visibility = View.GONE
                    binding.loadingText.visibility = View.GONE
                }

                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)



                        binding.loadingProgress.visibility = View.GONE
                        binding.loadingText.visibility = View.GONE

                        binding.nativeAd.visibility = View.GONE
                        binding.bottomLayout.visibility = View.GONE
                    }
                }).withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
                ).build()

            // Starts the asynchronous request; the callbacks above run later.
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (e: Throwable) {
            // An exception while building or starting the request is only printed, leaving the
            // loading indicators visible.
            e.printStackTrace()
        }
    }

    /**
     * Used on API 33 and later; it continues to HowtoUse and closes this screen without requesting
     * any permission.
     */
    private fun onAllowClick(view: View) {
        startActivity(Intent(this, HowtoUse::class.java))
        finish()
    }

    private fun onClickRequestPermission(it: View) {


        permissions!!.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions!!.add(Manifest.permission.CAMERA)
        permissions!!.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)



        // PermissionX shows the explain dialog for denied permissions it may still ask for, and
        // the settings dialog for ones it can no longer request. The request lambda then receives
        // the final outcome.
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "Core fundamental are based on these permissions",
                    "OK",
                    "Cancel"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "You need to allow necessary permissions in Settings manually",
                    "OK",
                    "Cancel"
                )
            }
            .request { allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?> ->
                if (allGranted) {

                    // API 30 (R) and later get an info toast pointing to all files access instead
                    // of the success toast; in both cases the proceed button then becomes visible.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ToastUtils.showInfo(this, "Proceed to allow all files access")
                    } else
                        ToastUtils.showSuccess(this, "All permissions are granted")


                    findViewById<TextView>(R.id.btn_proceed).visibility = View.VISIBLE

                } else {
                    // On any denial the proceed button keeps its previous visibility, so the user
                    // has to tap allow again to get past this screen.
                    ToastUtils.showError(this, "Some permissions are denied")
                }

            }


    }
}
