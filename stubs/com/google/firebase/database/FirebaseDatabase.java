package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The server's
 * data is the JSON file named by the system property "firebase.database.file".
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
