/*
 * Holds one sub-category row's immutable values. SubCategoryAdapter reads the title, subtitle and
 * icon, and the other fields are exposed through getters.
 */
package com.bralaren.education.k10chemistryicsesol.Adapter;

public class SubCategoryModel {
    private final String CNum;
    private final String title;
    private final String pdfName;
    private final String subTitle;
    /**
     * A drawable resource id, passed to ImageView.setImageResource by the adapter.
     */
    private final int icons;
    /**
     * The title comes first in the arguments, ahead of cNum, unlike the field order above.
     */
    public SubCategoryModel(String title, String cNum, String pdfName, String subTitle, int icons) {
        CNum = cNum;
        this.title = title;
        this.pdfName = pdfName;
        this.subTitle = subTitle;
        this.icons = icons;
    }

    public String getCNum() {
        return CNum;
    }

    public String getTitle() {
        return title;
    }

    public String getPdfName() {
        return pdfName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIcons() {
        return icons;
    }
}
