/*
 * Checks application startup under the shared test setup: the application class, the app-open text
 * taken from resources, an analytics instance, forced light mode, and the injection module that
 * provides the ads placeholder.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatDelegate;

import com.ar.norriren.ads.AdsPlaceholder;
import com.ar.norriren.ads.MyApplication;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import org.junit.Test;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

import kotlin.jvm.JvmClassMappingKt;
import testing.AppTest;

public class AppStartTest extends AppTest {

    @Test
    public void applicationStartsKoinAnalyticsAndTheAppOpenSettings() {
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_open), MyApplication.Companion.getAppOpenText());
        assertNotNull(MyApplication.Companion.getAnalytics());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void koinModuleGivesOneAdsPlaceholder() {
        Koin koin = GlobalContext.INSTANCE.get();
        // getKotlinClass turns the Java class into the KClass Koin's lookup takes; the two nulls
        // ask for no qualifier and no parameters.
        Object first = koin.get(JvmClassMappingKt.getKotlinClass(AdsPlaceholder.class), null, null);
        assertNotNull(first);
        // Getting the same instance twice shows the placeholder is defined as a single.
        assertSame(first, koin.get(JvmClassMappingKt.getKotlinClass(AdsPlaceholder.class), null, null));
        assertEquals(1, AdsModuleKt.getModules().size());
    }
}
