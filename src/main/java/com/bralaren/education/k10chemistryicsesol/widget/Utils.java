/*
 * Supplies hard-coded lists of SubCategoryModel entries. Each call builds a fresh ArrayList in
 * display order, so a caller may change its list without affecting later calls.
 */
package com.bralaren.education.k10chemistryicsesol.widget;

import com.bralaren.education.k10chemistryicsesol.Adapter.SubCategoryModel;
import com.bralaren.education.k10chemistryicsesol.R;

import java.util.ArrayList;

public class Utils {

    /**
     * Returns 13 entries. Each gets a title, the string "assets", a PDF file name, a number string
     * counting from "1", and a drawable id.
     */
    public static ArrayList<SubCategoryModel> LoadBook1() {

        ArrayList<SubCategoryModel> list = new ArrayList<>();
        // Drawables cycle from b1 to b4, so chapter n uses b((n-1) mod 4 + 1). For example,
        // chapter 13 gives 12 mod 4 = 0, which is b1.
        list.add(new SubCategoryModel("CH 1: Periodic Table, Periodic Properties and Variations of Properties","assets","ch-1.pdf","1", R.drawable.b1));
        list.add(new SubCategoryModel("CH 2: Chemical Bonding","assets","ch-2.pdf","2", R.drawable.b2));
        list.add(new SubCategoryModel("CH 3: Acids, Bases and Salts","assets","ch-3.pdf","3", R.drawable.b3));
        list.add(new SubCategoryModel("CH 4: Analytical Chemistry: Uses Of Ammonium Hydroxide And Sodium Hydroxide","assets","ch-4.pdf","4", R.drawable.b4));
        list.add(new SubCategoryModel("CH 5: Mole Concept and Stoichiometry","assets","ch-5.pdf","5", R.drawable.b1));
        list.add(new SubCategoryModel("CH 6: Electrolysis","assets","ch-6.pdf","6", R.drawable.b2));
        list.add(new SubCategoryModel("CH 7: Metallurgy","assets","ch-7.pdf","7", R.drawable.b3));
        list.add(new SubCategoryModel("CH 8: Study of Compounds – Hydrogen Chloride","assets","ch-8.pdf","8", R.drawable.b4));
        list.add(new SubCategoryModel("CH 9: Study of Compounds – Ammonia","assets","ch-9.pdf","9", R.drawable.b1));
        list.add(new SubCategoryModel("CH 10: Nitric Acid","assets","ch-10.pdf","10", R.drawable.b2));
        list.add(new SubCategoryModel("CH 11: Sulphuric Acid","assets","ch-11.pdf","11", R.drawable.b3));
        list.add(new SubCategoryModel("CH 12: Organic Chemistry","assets","ch-12.pdf","12", R.drawable.b4));
        list.add(new SubCategoryModel("CH 13: Practical Work","assets","ch-13.pdf","13", R.drawable.b1));


        return list;

    }
    /**
     * Returns two entries whose number strings restart at "1". They use their own drawables
     * instead of the b1 to b4 cycle.
     */
    public static ArrayList<SubCategoryModel> LoadBook2() {

        ArrayList<SubCategoryModel> list = new ArrayList<>();
        // These file names do not follow the ch-N.pdf pattern used in LoadBook1.
        list.add(new SubCategoryModel("Solved-Model Papers","assets","model.pdf","1", R.drawable.pp));
        list.add(new SubCategoryModel("Mind-Maps","assets","map.pdf","2", R.drawable.mind));


        return list;

    }

}
