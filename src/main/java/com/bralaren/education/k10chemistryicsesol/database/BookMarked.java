/*
 * Room entity for one bookmark row. The app builds it with id 0, which Room treats as unset and
 * replaces with a generated key on insert. Room reads the final fields through the getters and
 * builds objects from stored rows through the constructor, whose parameter names match those
 * fields.
 */
package com.bralaren.education.k10chemistryicsesol.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved page: the chapter's title, its book (mainCat), its PDF and the page number, counted
 * from 1.
 */
@Entity
public class BookMarked {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private final String title;
    private final String mainCat;
    private final String pdfName;
    private final int pageNumber;

    public BookMarked(String title, String mainCat, String pdfName, int pageNumber) {
        this.title = title;
        this.mainCat = mainCat;
        this.pdfName = pdfName;
        this.pageNumber = pageNumber;
    }

    public int getId() {
        return id;
    }

    /**
     * Room sets the stored id through this when it reads rows, since the constructor leaves the id
     * out.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getMainCat() {
        return mainCat;
    }

    public String getPdfName() {
        return pdfName;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
