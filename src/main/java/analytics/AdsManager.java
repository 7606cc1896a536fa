/*
 * Sends fixed-name events to Firebase Analytics. Each public method hands its event name to log,
 * and log attaches an empty Bundle, so no event carries parameters. The FirebaseAnalytics instance
 * comes from the caller through the constructor.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's screen and ad events to analytics.
 */
public class AdsManager {
    private final FirebaseAnalytics analytics;

    public AdsManager(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void logSplashOpen() {
        log("splash_open");
    }

    public void logPermissionsScreen() {
        log("permissions_screen");
    }

    public void logLanguagesScreen() {
        log("languages_screen");
    }

    public void showAd() {
        log("show_ad");
    }

    public void sendOpenEvent() {
        log("open_event");
    }

    public void initialize() {
        log("initialize");
    }

    private void log(String event) {
        analytics.logEvent(event, new Bundle());
    }
}
