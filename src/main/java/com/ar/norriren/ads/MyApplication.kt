/*
 * Sets up process-wide services when the app starts: onCreate forces light mode and starts Koin
 * with the ads modules. It then launches a background coroutine that waits 300 ms before
 * initializing Mobile Ads, while the main thread goes on to initialize Firebase, analytics and the
 * messaging token, and constructs AppOpenManager. The companion object keeps state shared across
 * the process: the analytics instance, the app-open text, and two flags for splash and ad
 * visibility that callers change only through setSplashActive and setAdShown.
 */
package com.ar.norriren.ads

import android.provider.Settings
import android.util.Log
import app.ads.AdsModuleKt.modules
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.RequestConfiguration

class MyApplication : MultiDexApplication(){



   companion object{
        var isInitialized = false

        var analytics: FirebaseAnalytics? = null
            private set

       var appOpenText: String = ""
           private set

       var splashOnScreen = false
           private set

       var adOnScreen = false
           private set

       fun setSplashActive(active: Boolean) {
           splashOnScreen = active
       }

       fun setAdShown(shown: Boolean) {
           adOnScreen = shown
       }
    }

    override fun onCreate() {
        super.onCreate()


        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        initKoin()


       // The coroutine does not block onCreate, so initFirebase and the AppOpenManager
       // construction run during the 300 ms delay, before Mobile Ads is initialized.
       CoroutineScope(Dispatchers.IO).launch {
           delay(300)

           MobileAds.initialize(this@MyApplication) {}
              val mAdId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
              md5(mAdId)
              MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())



       }

        initFirebase()

        // appOpenText is filled from resources before AppOpenManager is constructed, so it is
        // already set when that constructor runs.
        appOpenText = resources.getString(R.string.app_open)
        AppOpenManager(this)

    }




    /**
     * Returns the lowercase hex MD5 of the string's UTF-8 bytes, always 32 characters, or an empty
     * string if MD5 is unavailable.
     */
    fun md5(s: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                .getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF maps the signed byte into 0 to 255, so byte -1 becomes ff
                // rather than ffffffff, and byte 10 gives a, which the loop below pads to 0a.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            Log.e("TAG", e.message.toString())
        }
        return ""
    }


    private fun initFirebase() {

        FirebaseApp.initializeApp(applicationContext)


        analytics = FirebaseAnalytics.getInstance(applicationContext)
        // The token request is awaited without blocking the main thread, and a failure is only
        // logged.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                FirebaseMessaging.getInstance().token.await()
                Log.d("Token", "onCreate: token received")
            } catch (e: Exception) {
                Log.e("TokenDetails", "Failed to Receive: $e")
            }
        }
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@MyApplication)
            modules(
                modules
            )

        }
    }

}
