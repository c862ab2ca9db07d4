/*
 * Static UI helpers: drawable lookup by name, colour parsing and alpha scaling, dp-to-pixel
 * conversion and TV detection.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

public final class UiUtils {
    /** The id of the drawable of that name, or 0 when the name is empty or names none. */
    public static int getDrawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier returns 0 when no drawable of that name exists in the app's package.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** A colour such as #rrggbb, #aarrggbb or a colour name; throws for anything else. */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density; for example, at density 1.5, 10dp gives 15px and 3dp
        // gives round(4.5) = 5px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void applyBackgroundColor(Context context, View view, String color) {
        // A malformed colour throws from parseColor before the background changes.
        view.setBackgroundColor(parseColor(color));
    }

    /** The colour with its alpha scaled by the factor. */
    public static int adjustColor(int color, float factor) {
        // Only alpha changes: an opaque colour with factor 0.5 gets alpha round(127.5) = 128, and
        // factor 0 makes it fully transparent.
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color),
                Color.blue(color));
    }

    /** Whether the device runs in television UI mode. */
    public static boolean isTv(Context context) {
        // Masking keeps only the device-type bits of uiMode and drops the night-mode bits, so a TV
        // in night mode still matches.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return uiMode == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
