package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keyed settings of the app, such as the chosen language code under "outputCodeKey". A missing
 * string reads as empty and a missing number as 0.
 */
public final class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
