/*
 * Converts a configured width in screen percent, plus the drawer's sidePadding, into truncated
 * pixels, e.g. (5 + 1) * 19.2 = 115.
 */
package app.navigation;

import java.util.function.Function;

public final class DrawerWidthMapper implements Function<Integer, Integer> {
    public final NavigationDrawer drawer;

    public DrawerWidthMapper(NavigationDrawer navigationDrawer) {
        drawer = navigationDrawer;
    }

    @Override
    public final Integer apply(Integer width) {
        return (int) ((width + drawer.sidePadding) * NavigationDrawer.ONE_PERCENT_WIDTH);
    }
}
