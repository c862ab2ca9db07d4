/*
 * Applies the closing-drawer reset to one item view at a time, always with animation.
 */
package app.navigation;

import android.view.View;

import java.util.function.Consumer;

/**
 * Resets a drawer item as the drawer closes: the item that has focus is marked selected, so that
 * openDrawer brings focus back to it, and the item is restyled for the closed drawer.
 */
public final class ItemResetAction implements Consumer<View> {
    public final NavigationDrawer drawer;

    public ItemResetAction(NavigationDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void accept(View item) {
        // The mark is set before the restyle, so updateItemFocus is called on the item's final
        // selected state; an item without focus loses any earlier mark.
        item.setSelected(item.hasFocus());
        drawer.updateItemFocus(item, true);
    }
}
