package com.bralaren.education.k10chemistryicsesol.database;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for database writes, which Room keeps off the main thread.
 */
public class AppExecutors {
    private static AppExecutors instance;
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static synchronized AppExecutors getInstance() {
        if (instance == null)
            instance = new AppExecutors();
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
