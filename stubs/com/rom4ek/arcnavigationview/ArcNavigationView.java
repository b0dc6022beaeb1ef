package com.rom4ek.arcnavigationview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

/**
 * Stand-in for the ArcNavigationView library, which no registry here serves: a plain
 * NavigationView, as the arc shape is drawing only.
 */
public class ArcNavigationView extends NavigationView {
    public ArcNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
