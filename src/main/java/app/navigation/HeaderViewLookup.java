/*
 * Adapts a drawer's findView to Function so that ids can be mapped to views.
 */
package app.navigation;

import android.view.View;

import java.util.function.Function;

/**
 * Finds a view of the drawer's screen by its id.
 */
public final class HeaderViewLookup implements Function<Integer, View> {
    public final NavigationDrawer drawer;

    public HeaderViewLookup(NavigationDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public View apply(Integer id) {
        // The Integer id is unboxed, so a null id throws NullPointerException.
        return drawer.findView(id);
    }
}
