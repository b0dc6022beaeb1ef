package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The server's
 * data is the JSON file named by the system property "firebase.database.file".
 */
public class FirebaseApp {
    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
