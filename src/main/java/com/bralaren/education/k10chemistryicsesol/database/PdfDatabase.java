/*
 * Room database holding the BookMarked table at schema version 1, handed out as one lazily built
 * instance.
 */
package com.bralaren.education.k10chemistryicsesol.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's one database, "PdfDatabase", opened once for the application context.
 */
@Database(entities = {BookMarked.class}, version = 1, exportSchema = false)
public abstract class PdfDatabase extends RoomDatabase {
    private static PdfDatabase instance;

    // Synchronized so two concurrent first calls still build one database; the application context
    // keeps no activity alive.
    public static synchronized PdfDatabase getInstance(Context context) {
        if (instance == null)
            instance = Room.databaseBuilder(context.getApplicationContext(), PdfDatabase.class, "PdfDatabase").build();
        return instance;
    }

    public abstract BookMarkedDao getBookMarkedDao();
}
