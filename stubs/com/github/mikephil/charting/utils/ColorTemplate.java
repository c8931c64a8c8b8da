// Stand-in for MPAndroidChart's ColorTemplate (3.0.x API): ready-made chart colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            rgb("#2ecc71"), rgb("#f1c40f"), rgb("#e74c3c"), rgb("#3498db")
    };

    /** Converts "#rrggbb" to a colour int. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /** The "holo blue" colour, rgb(51, 181, 229). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
