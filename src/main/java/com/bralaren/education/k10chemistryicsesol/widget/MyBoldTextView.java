/*
 * TextView that replaces its font with MyTypeface's bold asset font at construction. Each
 * constructor runs the superclass first and then init, so the asset font overrides any typeface
 * set by XML attributes or styles.
 */
package com.bralaren.education.k10chemistryicsesol.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyBoldTextView extends TextView {
    public MyBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument TextView constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyBoldTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    private void init(){
        // Skipped in the layout editor preview, where the asset font is not loaded.
        if (!isInEditMode()){
            setTypeface(MyTypeface.getBoldFont(getContext()));
        }
    }
}
