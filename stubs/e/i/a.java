// Stand-in for an outside library's image helper that no registry here serves: sets an image tint,
// handing on to ImageView.
package e.i;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public final class a {
    public static void H(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
