package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase (no Firebase project or server here): the default app, made once. */
public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp();
        return instance;
    }
}
