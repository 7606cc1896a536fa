package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google Mobile Ads (no ad server here): the error every load ends with, since no server can fill a request. */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Hands a no-fill error to the caller's failure callback on the main thread, as a load does. */
    public static void deliverNoFill(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailed(new LoadAdError(ERROR_CODE_NO_FILL, "No fill: no ad server is reachable")));
    }

    public interface Callback {
        void onFailed(LoadAdError error);
    }
}
