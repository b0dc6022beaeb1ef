package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The server's
 * data is the JSON file named by the system property "firebase.database.file".
 * The value read at a path, null when the path holds none.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
