/*
 * Loads each asset typeface once per process and keeps it under its asset path.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's assets, each loaded once.
 */
public final class FontCache {
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized because the shared HashMap is not thread-safe; the context is only used on a
     * first load.
     */
    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
