/*
 * A reusable consumer that sets one fixed start margin on each view it receives.
 */
package app.navigation;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

/**
 * Sets a view's start margin.
 */
public final class HeaderMarginSetter implements Consumer<View> {
    public final int margin;

    public HeaderMarginSetter(int margin) {
        this.margin = margin;
    }

    @Override
    public void accept(View view) {
        // The cast throws ClassCastException unless the view's parent gave it margin-carrying
        // layout params; setting the params back requests a new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(margin);
        view.setLayoutParams(params);
    }
}
