/*
 * Shows a language picker with a native ad beneath it and lets the user continue to the home
 * screen once a choice is recorded. onCreate builds a fixed list of five languages and reads the
 * stored selection index and name from the "languages" preferences. It then logs a one-shot screen
 * event and wires a vertical RecyclerView whose adapter reports taps back through
 * onLanguageSelected. Each tap maps the language name to a locale code, saves it and applies it.
 * The continue arrow proceeds only while LanguagePrefs.selectedIndex is not -1, back presses are
 * swallowed, and every resume retries the native ad when the device is online.
 */
package com.ar.norriren.Languages

import analytics.AdsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.ar.norriren.activities.HomeActivity
import com.ar.norriren.activities.SplashActivity
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.LanguagesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import language.LanguageItem
import language.LanguagePrefs
import network.NetworkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import storage.PreferenceStore

@Suppress("DEPRECATION")
class LanguagesActivity1 : BaseActivity(), LanguageAdapter.OnLanguageClickListener {

    private lateinit var prefsEditor: SharedPreferences.Editor
    private lateinit var adapter: LanguageAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Both prefs and savedPrefs are opened on the same "languages" preferences file in onCreate;
     * prefsEditor is taken from prefs.
     */
    private var prefs: SharedPreferences? = null
    private var savedPrefs: SharedPreferences? = null
    private val binding by lazy { LanguagesBinding.inflate(layoutInflater) }
    private lateinit var clickEvents: AdsManager


    /**
     * Filled once by addLanguageItems before the adapter is created; its order (English, Arabic,
     * German, Hindi, Portuguese) fixes the positions 0 to 4 that the list shows.
     */
    var languageItems = ArrayList<LanguageItem>()

    private var selectedPosition: Int = defaultPosition

    private var selectedName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)



        // Raised on entry to this screen; the flag lives on SplashActivity and is also set by
        // PermissionsScreen.
        SplashActivity.nativeLoaded = true

        addLanguageItems()

        prefs = getSharedPreferences("languages", Context.MODE_PRIVATE)
        savedPrefs = getSharedPreferences("languages", Context.MODE_PRIVATE)
        prefsEditor = prefs!!.edit()

        // Restores the stored choice into the shared LanguagePrefs holder; it is -1 when
        // "key_pos1" was never written, which the continue arrow treats as no selection.
        LanguagePrefs.selectedIndex = savedPrefs!!.getInt("key_pos1", -1)

        savedPrefs = getSharedPreferences("languages", Context.MODE_PRIVATE)
        // A missing "key_name" yields an empty string.
        selectedName = savedPrefs?.getString("key_name", "").toString()

        clickEvents = AdsManager(FirebaseAnalytics.getInstance(this))


        // Logs the screen event only while the shared flag is pending and then clears it, so
        // recreating this activity in the same process does not log it a second time.
        if (SplashActivity.languagesEventPending) {
            clickEvents.logLanguagesScreen()

            SplashActivity.languagesEventPending = false
        }

        binding.rightArrow.setOnClickListener {


            // Example: on a first run with no stored index the value is -1, so tapping the arrow
            // only shows the toast and the screen stays open.
            if (LanguagePrefs.selectedIndex == -1) {
                Toast.makeText(this, "Please Select Language", Toast.LENGTH_SHORT).show()

            } else {

                // Opens HomeActivity, finishes this screen and then calls onScreenExit from the
                // base activity, in that order on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    startActivity(Intent(this@LanguagesActivity1, HomeActivity::class.java))
                    finish()

                    onScreenExit()
                }

            }
        }

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.layoutManager = layoutManager
        adapter = LanguageAdapter(this, languageItems, this)
        binding.recyclerView.adapter = adapter

        // An enabled callback with an empty body consumes every back press, so the user can leave
        // only through the continue arrow.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back navigation is disabled on this screen
            }
        })
    }
    private val languageStore: PreferenceStore by lazy { PreferenceStore(this) }
    override fun onLanguageSelected(language: LanguageItem, position: Int) {


        // Names are matched exactly against the strings added in addLanguageItems; for example
        // tapping "German" saves "de" under "outputCodeKey" and passes "de" to applyLocale. A name
        // with no branch changes nothing.
        when (language.name) {
            "English(Default)" -> {
                languageStore.saveString("outputCodeKey", "en")
                applyLocale(this, "en")
            }

            "Portuguese" -> {
                languageStore.saveString("outputCodeKey", "pt")
                applyLocale(this, "pt")
            }

            "Hindi" -> {
                languageStore.saveString("outputCodeKey", "hi")
                applyLocale(this, "hi")
            }

            "Arabic" -> {
                languageStore.saveString("outputCodeKey", "ar")
                applyLocale(this, "ar")
            }

            "German" -> {
                languageStore.saveString("outputCodeKey", "de")
                applyLocale(this, "de")
            }
        }
    }

    private fun addLanguageItems() {

        languageItems.add(LanguageItem("English(Default)", R.drawable.enflag, false))
        languageItems.add(LanguageItem("Arabic", R.drawable.arabic, false))
        languageItems.add(LanguageItem("German", R.drawable.german, false))
        languageItems.add(LanguageItem("Hindi", R.drawable.hindi, false))
        languageItems.add(LanguageItem("Portuguese", R.drawable.portugese, false))
    }

    companion object {
        var defaultPosition = 1
    }

    override fun onResume() {
        super.onResume()

        // Waits 300 ms on the main thread before checking connectivity; when offline no ad request
        // is made and the ad views keep their current visibility.
        CoroutineScope(Dispatchers.Main).launch {
            delay(300)
            if (NetworkUtils.isNetworkConnected(this@LanguagesActivity1)) {
                loadNativeAd()
            }

        }

    }

    /**
     * Shows the loading indicators, then requests one native ad for the Lnative_id unit. On
     * success the ad is bound into the ad view and the bottom layout is revealed. On failure the
     * indicators, the ad view and the bottom layout are all hidden.
     */
    private fun loadNativeAd() {
        try {
            binding.loadingProgress.visibility = View.VISIBLE
            binding.loadingText.visibility = View.VISIBLE

            // Local to this call, so it tracks only ads delivered to this loader; each onResume
            // creates a fresh loader and a fresh holder.
            var nativeAd: NativeAd? = null

            val adLoader = AdLoader.Builder(this, resources.getString(R.string.Lnative_id))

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

            // Starts the asynchronous request; the callbacks above run later on delivery or
            // failure.
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (e: Throwable) {
            // An exception while building or starting the request is only printed, leaving the
            // loading indicators as set above.
            e.printStackTrace()
        }
    }
}
