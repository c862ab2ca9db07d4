/*
 * Builds a GradientDrawable from a colour array; the first colour sits at the left or top edge of
 * the chosen orientation and the last colour at the opposite edge.
 */
package app.data.model;

import android.graphics.drawable.GradientDrawable;

public final class GradientFactory {
    /** A gradient through the colours, left to right when horizontal, else top to bottom. */
    public static GradientDrawable create(int[] colors, boolean horizontal) {
        return new GradientDrawable(horizontal ? GradientDrawable.Orientation.LEFT_RIGHT
                : GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
