package com.callatix.tieling.util;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /** A rounded rectangle in the colour: filled, or outlined strokeWidth pixels wide. */
    public static GradientDrawable createShapeDrawable(int radius, int color, boolean fill, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, the same as strokeWidth.
        drawable.setCornerRadius(radius);
        if (fill) {
            drawable.setColor(color);
        } else {
            // strokeWidth is used only when fill is false; the inside is left without a colour.
            drawable.setStroke(strokeWidth, color);
        }
        return drawable;
    }
}
