/*
 * Binds a drawer and one animate flag into a Consumer, so that the same updateItemFocus call can
 * be applied to each item view in turn.
 */
package app.navigation;

import android.view.View;

import java.util.function.Consumer;

/**
 * Restyles a drawer item for its focus and the drawer's state.
 */
public final class ItemFocusAction implements Consumer<View> {
    public final NavigationDrawer drawer;
    public final boolean animate;

    public ItemFocusAction(NavigationDrawer drawer, boolean animate) {
        this.drawer = drawer;
        this.animate = animate;
    }

    @Override
    public void accept(View item) {
        drawer.updateItemFocus(item, animate);
    }
}
