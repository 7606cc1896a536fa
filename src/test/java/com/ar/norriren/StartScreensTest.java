/*
 * Covers the start-up chain from the splash screen to home. Online, the splash leads to home;
 * offline, it leads to permissions, then a how-to screen, then the language picker, which finally
 * opens home. Tests also check that an interstitial that cannot be shown still lets the splash
 * move on. For the language picker they check that a pick is required, where it is stored, how the
 * locale is applied and that it survives a restart. A last test checks that the picked language's
 * strings appear on later screens.
 */
package com.ar.norriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ar.norriren.Languages.LanguagesActivity1;
import com.ar.norriren.NorriRen.NorriRenActivity;
import com.ar.norriren.activities.HomeActivity;
import com.ar.norriren.activities.SplashActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.ar.norriren.levelmeter.LevelMeterActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import language.LanguagePrefs;
import storage.PreferenceStore;
import testing.AppTest;

public class StartScreensTest extends AppTest {

    /**
     * Shared path for both network states: the splash shows its title, and after 7.5 s its start
     * button is visible and the progress area is gone. The click then gets 500 ms to start the
     * next screen, whose intent is returned.
     */
    private Intent splashStart(boolean online) {
        setOnline(online);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(texts(splash).contains("Satellite Finder"));
        idle(7500);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.startLayout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressLayout).getVisibility());
        splash.findViewById(R.id.startActivity).performClick();
        idle(500);
        return nextStarted(splash);
    }

    @Test
    public void splashShowsStartThenOpensHomeOnlineAndPermissionsOffline() {
        // The network state decides the route: online goes to home, offline to the permissions
        // screen.
        assertEquals(HomeActivity.class.getName(), splashStart(true).getComponent().getClassName());
        assertEquals(PermissionsScreen.class.getName(), splashStart(false).getComponent().getClassName());
    }

    @Test
    public void anInterstitialThatFailsToShowStillOpensTheNextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // show does nothing here, so only the callback stored by setFullScreenContentCallback can
        // move the splash on.
        InterstitialAd expired = new InterstitialAd() {
            FullScreenContentCallback callback;
            public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
            public void show(android.app.Activity activity) { }
        };
        // The ad is put into the splash's interstitialAd field before initShowAdListener(0)
        // attaches the callback to it.
        ReflectionHelpers.setField(splash, "interstitialAd", expired);
        splash.initShowAdListener(0);
        // A failure to show must still start home and leave
        // SplashActivity.Companion.getCanShowAd() true.
        expired.getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(1, "The ad has expired"));
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(SplashActivity.Companion.getCanShowAd());
    }

    @Test
    public void permissionsAllowOpensHowToUseWhoseAllowOpensLanguages() {
        PermissionsScreen permissions = Robolectric.buildActivity(PermissionsScreen.class).setup().get();
        // Allow on the permissions screen opens the how-to screen, and its own allow button opens
        // the language picker.
        permissions.findViewById(R.id.btn_allow).performClick();
        Intent next = nextStarted(permissions);
        assertEquals(HowtoUse.class.getName(), next.getComponent().getClassName());

        setOnline(true);
        HowtoUse howto = Robolectric.buildActivity(HowtoUse.class, next).setup().get();
        idle(500);
        // the native ad request fails through the stand-in and its area is hidden
        assertEquals(View.GONE, howto.findViewById(R.id.bottomlayouts).getVisibility());
        howto.findViewById(R.id.btn_allow).performClick();
        assertEquals(LanguagesActivity1.class.getName(), nextStarted(howto).getComponent().getClassName());
    }

    /**
     * A RecyclerView creates view holders only once it is measured and laid out; without this,
     * findViewHolderForAdapterPosition would find nothing. 1000 by 2000 px is enough room for all
     * five rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void languagePickerNeedsAPickThenStoresAndAppliesIt() {
        // selectedIndex is static and survives between tests, so -1 sets the no-pick state.
        LanguagePrefs.selectedIndex = -1;
        ActivityController<LanguagesActivity1> controller = Robolectric.buildActivity(LanguagesActivity1.class).setup();
        LanguagesActivity1 languages = controller.get();
        // With nothing picked, the arrow only shows a toast and starts no screen.
        languages.findViewById(R.id.rightarrow).performClick();
        assertEquals("Please Select Language", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(languages));

        RecyclerView list = languages.findViewById(R.id.recycleultra);
        layOut(list);
        // Five languages are offered; position 2 stores de as outputCodeKey at once.
        assertEquals(5, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("de", new PreferenceStore(languages).getString("outputCodeKey"));
        // After each pick the list is laid out again so the holders found next reflect the updated
        // rows.
        idle(10);
        layOut(list);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Picking position 3 updates the static index, stores Hindi under key_name in the
        // languages preferences and hi in PreferenceStore, and applies a Hindi locale to the
        // activity's resources.
        assertEquals(3, LanguagePrefs.selectedIndex);
        assertEquals("Hindi", languages.getSharedPreferences("languages", Context.MODE_PRIVATE).getString("key_name", ""));
        assertEquals("hi", new PreferenceStore(languages).getString("outputCodeKey"));
        assertEquals(new Locale("hi"), languages.getResources().getConfiguration().getLocales().get(0));
        idle(10);
        layOut(list);
        // The selected row's name is drawn in opaque white.
        assertEquals(((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.languageName)).getCurrentTextColor(),
                0xffffffff);

        // Back is consumed and does not finish the picker; only the arrow, once a language is
        // picked, opens home and finishes.
        languages.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(!languages.isFinishing());
        languages.findViewById(R.id.rightarrow).performClick();
        idle(100);
        assertEquals(HomeActivity.class.getName(), nextStarted(languages).getComponent().getClassName());
        assertTrue(languages.isFinishing());
    }

    @Test
    public void languagePickedBeforeARestartLetsTheArrowOn() {
        LanguagePrefs.selectedIndex = -1;
        LanguagesActivity1 languages = Robolectric.buildActivity(LanguagesActivity1.class).setup().get();
        RecyclerView list = languages.findViewById(R.id.recycleultra);
        layOut(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        LanguagePrefs.selectedIndex = -1; // a new process: statics reset, preferences kept
        LanguagesActivity1 restarted = Robolectric.buildActivity(LanguagesActivity1.class).setup().get();
        // The new instance has no static pick, yet the arrow still opens home, so the saved
        // preference alone must count as a pick.
        restarted.findViewById(R.id.rightarrow).performClick();
        idle(100);
        assertEquals(HomeActivity.class.getName(), nextStarted(restarted).getComponent().getClassName());
    }

    @Test
    public void pickedLanguageShowsOnTheScreens() {
        pauseFrames();
        LanguagesActivity1 languages = Robolectric.buildActivity(LanguagesActivity1.class).setup().get();
        RecyclerView list = languages.findViewById(R.id.recycleultra);
        layOut(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // After picking position 2 (de), newly created screens show German strings: home, the
        // finder and the level meter.
        assertTrue(texts(Robolectric.buildActivity(HomeActivity.class).setup().get()).contains("Satellitenfinder"));
        assertTrue(texts(Robolectric.buildActivity(NorriRenActivity.class).setup().get()).contains("Weitere Satelliten"));
        assertTrue(texts(Robolectric.buildActivity(LevelMeterActivity.class).setup().get()).contains("Wasserwaage"));

        layOut(list);
        // Picking position 0 switches new screens back to English text.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(texts(Robolectric.buildActivity(HomeActivity.class).setup().get()).contains("Satellite finder"));
    }
}
