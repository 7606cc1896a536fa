/*
 * Starts each screen in the language whose code is stored under outputCodeKey. onCreate reads the
 * code and, if it is non-empty, sets it as both the default and the resource locale before
 * super.onCreate, so views inflated later use it.
 */
package base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import storage.PreferenceStore;

/**
 * A screen in the language the user picked, stored under "outputCodeKey".
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String code = new PreferenceStore(this).getString("outputCodeKey");
        if (!code.isEmpty()) applyLocale(this, code);
        super.onCreate(savedInstanceState);
    }

    /** Fades the screen out as it is left. */
    public void onScreenExit() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void applyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // Also sets the process-wide default, so later formatting that relies on Locale.getDefault
        // follows the choice too.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
