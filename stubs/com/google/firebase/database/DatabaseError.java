package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The server's
 * data is the JSON file named by the system property "firebase.database.file".
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
