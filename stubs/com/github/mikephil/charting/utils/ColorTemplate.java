// Stand-in for MPAndroidChart 2.x (not served): a few ready-made colour sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    private ColorTemplate() { }

    public static final int[] COLORFUL_COLORS = {
        Color.rgb(220, 50, 50),   // red
        Color.rgb(240, 170, 20),  // amber
        Color.rgb(40, 170, 70),   // green
        Color.rgb(40, 110, 220),  // blue
        Color.rgb(150, 60, 190)   // purple
    };
}
