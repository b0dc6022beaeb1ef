package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The server's
 * data is the JSON file named by the system property "firebase.database.file".
 * A listener gets the value at its path on the main thread; when the file can't be read, its
 * onCancelled. A listener removed before then gets neither.
 */
public class DatabaseReference {
    private static final Set<ValueEventListener> listeners = ConcurrentHashMap.newKeySet();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        try {
            String file = System.getProperty("firebase.database.file");
            if (file == null) {
                throw new IllegalStateException("firebase.database.file is not set");
            }
            Object value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
                }
            }
            DataSnapshot snapshot = new DataSnapshot(value == JSONObject.NULL ? null : value);
            post(listener, () -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            post(listener, () -> listener.onCancelled(new DatabaseError(e.toString())));
        }
        return listener;
    }

    private static void post(ValueEventListener listener, Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener))
                delivery.run();
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
