/*
 * Loads fonts from the APK's assets folder. Each call passes the named file to createFromAsset,
 * and this class keeps no result.
 */
package com.bralaren.education.k10chemistryicsesol.widget;

import android.content.Context;
import android.graphics.Typeface;

public class MyTypeface {
    public static Typeface getNormalFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"fonts/rareg.ttf");
    }
    public static Typeface getBoldFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"fonts/rabold.ttf");
    }
}
