/*
 * Room access to bookmarks: the list comes back as LiveData ordered by id, oldest first, and
 * updates as rows change. Insert and delete block, and delete matches rows by id.
 */
package com.bralaren.education.k10chemistryicsesol.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BookMarkedDao {
    @Query("SELECT * FROM BookMarked ORDER BY id")
    LiveData<List<BookMarked>> getAllBookMarked();

    @Insert
    void insertBookMark(BookMarked bookMarked);

    @Delete
    void deleteBookMark(BookMarked bookMarked);
}
