package helpers;

import android.app.Activity;

/**
 * Ad support bound to one screen.
 */
public final class AdHelper {
    public final Activity activity;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }
}
