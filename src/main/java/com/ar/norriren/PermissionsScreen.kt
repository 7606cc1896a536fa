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
import app.ads.ConnectivityChecker
import prefs.AppPrefs

/**
 * Entry screen before HowtoUse. On API 33 and above btn_allow moves straight on; below that it
 * first runs the permission request and btn_proceed leads on.
 */
class PermissionsScreen : f.c_2() {

    private val binding by lazy { PermissionsBinding.inflate(layoutInflater) }
    private lateinit var clickEvents: AdsManager

    private val permissions: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        SplashActivity.nativeLoaded = true
        SplashActivity.initDone = true

        clickEvents = AdsManager(FirebaseAnalytics.getInstance(this))


        // Logs the screen event only while the flag is set, then clears it so later creations skip
        // the log until the flag is set again.
        if (SplashActivity.consentRequired) {
            clickEvents.logPermissionsScreen()

            SplashActivity.consentRequired = false
        }

        CoroutineScope(Dispatchers.Main).launch {
            // Waits 300 ms before the connectivity check. When offline, bottomLayout is hidden so
            // no empty ad area stays on screen.
            delay(300)
            if (ConnectivityChecker.instance.isInternetConnected2(this@PermissionsScreen)) {
                loadNativeAd()
            }else{
                binding.bottomLayout.visibility = View.GONE
            }

        }

        // On this path btn_proceed gets no listener, and AppPrefs.setPermissionsShown is never
        // called.
        if (Build.VERSION.SDK_INT >= 33) {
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
                // Records that the screen was shown before it closes. This happens only on the
                // pre-33 path.
                AppPrefs.setPermissionsShown(this, true)
                finish()
            }
        }

    }

    /**
     * Loading indicators stay visible until one of the two callbacks runs. Success shows the ad
     * and bottomLayout, failure hides all four views. Any throw is printed and swallowed.
     */
    private fun loadNativeAd() {
        try {
            binding.loadingProgress.visibility = View.VISIBLE
            binding.loadingText.visibility = View.VISIBLE

            // Captured by the callback so each new ad can release the one it replaces. It is
            // local, so only ads from this loader are tracked.
            var nativeAd: m6.b_2? = null

            val adLoader = x5.e_2.a_2(this, resources.getString(R.string.native_id))

                .c { unifiedNativeAd ->
                    // Release the previously shown ad before replacing it
                    nativeAd?.a()
                    nativeAd = unifiedNativeAd

                    binding.nativeAd.setNativeAd(nativeAd)
                    binding.nativeAd.visibility = View.VISIBLE
                    binding.bottomLayout.visibility = View.VISIBLE

                    binding.loadingProgress.visibility = View.GONE
                    binding.loadingText.visibility = View.GONE
                }

                .e(object : x5.c_2() {
                    override fun k(loadAdError: x5.m_2) {
                        super.k(loadAdError)



                        binding.loadingProgress.visibility = View.GONE
                        binding.loadingText.visibility = View.GONE

                        binding.nativeAd.visibility = View.GONE
                        binding.bottomLayout.visibility = View.GONE
                    }
                }).g(
                    m6.c_2.a_2()
                        .e(true)
                        .c(1).a()
                ).a()

            adLoader.a(x5.f_2.a_2().c())

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onAllowClick(view: View) {
        startActivity(Intent(this, HowtoUse::class.java))
        finish()
    }

    private fun onClickRequestPermission(it: View) {


        // Each click appends all three entries again, so repeated clicks pass duplicates.
        permissions!!.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions!!.add(Manifest.permission.CAMERA)
        permissions!!.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)



        id.b_2.a(this)
            .a(permissions)
            .k { scope, deniedList ->
                scope.a(
                    deniedList,
                    "Core fundamental are based on these permissions",
                    "OK",
                    "Cancel"
                )
            }
            .l { scope, deniedList ->
                scope.a(
                    deniedList,
                    "You need to allow necessary permissions in Settings manually",
                    "OK",
                    "Cancel"
                )
            }
            .n { allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?> ->
                if (allGranted) {

                    // From API 30 the toast points the user to all-files access instead of
                    // reporting success.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ToastUtils.showInfo(this, "Proceed to allow all files access")
                    } else
                        ToastUtils.showSuccess(this, "All permissions are granted")


                    // btn_proceed appears only when every requested permission is granted.
                    findViewById<TextView>(R.id.btn_proceed).visibility = View.VISIBLE

                } else {
                    ToastUtils.showError(this, "Some permissions are denied")
                }

            }


    }
}
