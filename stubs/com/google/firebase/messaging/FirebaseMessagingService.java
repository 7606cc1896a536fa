package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import rc.m0_2;

/** Stand-in for Firebase (no Firebase project or server here): the service a push message reaches (q on a message, s on a new token). */
public abstract class FirebaseMessagingService extends Service {
    public void q(m0_2 remoteMessage) {
    }

    public void s(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
