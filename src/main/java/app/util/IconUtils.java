/*
 * Sets an icon to FIT_CENTER, which scales the drawable to fit inside the view, keeping its aspect
 * ratio, and centres it.
 */
package app.util;

import android.widget.ImageView;

public final class IconUtils {
    /** Fits the icon's drawable inside the view, whatever size the view was given. */
    public static void prepare(ImageView icon) {
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
