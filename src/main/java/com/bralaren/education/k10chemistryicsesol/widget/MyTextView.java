/*
 * A TextView that, from each of its constructors, sets its typeface to the one
 * MyTypeface.getNormalFont returns.
 */
package com.bralaren.education.k10chemistryicsesol.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    @SuppressLint("NewApi")
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
       // Runs after super so the typeface it sets replaces any typeface taken from the XML
       // attributes.
       applyTypeface();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }
    public void applyTypeface(){
        // isInEditMode is true in the IDE layout preview, so the font is only set at run time.
        if (!isInEditMode()){
            setTypeface(MyTypeface.getNormalFont(getContext()));
        }

    }
}
