/*
 * Shows the how-to-use screen. If the device is online 300 ms after creation, it loads a native ad
 * into the bottom area; offline, it hides that area. The allow button opens LanguagesActivity1 and
 * finishes this screen, so Back does not return here. binding is built lazily from its layout on
 * first use, which is the setContentView call.
 */
package com.ar.norriren

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.HowToUseBinding
import com.ar.norriren.Languages.LanguagesActivity1
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils

/**
 * How to use the app, after the permissions screen. Its allow button leads on to the language
 * picker.
 */
class HowtoUse : AppCompatActivity() {

    private val binding by lazy { HowToUseBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Runs on the main dispatcher, so the view changes below need no extra thread switch.
        CoroutineScope(Dispatchers.Main).launch {
            delay(300)
            if (NetworkUtils.isNetworkConnected(this@HowtoUse)) {
                loadNativeAd()
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        }

        binding.allowButton.setOnClickListener {
            startActivity(Intent(this, LanguagesActivity1::class.java))
            finish()
        }
    }

    /** As on the permissions screen: the ad and bottomLayout show on success, all hide on failure. */
    private fun loadNativeAd() {
        binding.loadingProgress.visibility = View.VISIBLE
        binding.loadingText.visibility = View.VISIBLE
        // The ad unit id comes from the native_id string resource. The options request custom
        // mute-this-ad and place the AdChoices icon at the top right.
        AdLoader.Builder(this, resources.getString(R.string.native_id))
            .forNativeAd { nativeAd ->
                binding.nativeAd.setNativeAd(nativeAd)
                binding.nativeAd.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
                binding.loadingProgress.visibility = View.GONE
                binding.loadingText.visibility = View.GONE
            }
            .withAdListener(object : AdListener() {
                // Hiding all four views leaves no empty space and no spinner when no ad arrives.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    binding.loadingProgress.visibility = View.GONE
                    binding.loadingText.visibility = View.GONE
                    binding.nativeAd.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
