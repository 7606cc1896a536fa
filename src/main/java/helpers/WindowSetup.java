/*
 * Sets the fullscreen flag on the given activity's window, which hides the status bar; apply
 * affects only that window.
 */
package helpers;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Shows a screen full-size, without the status bar.
 */
public class WindowSetup {
    private final Activity activity;

    public WindowSetup(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
