package app.navigation;

import i.a.j0.g_2;

/**
 * Same formula as drawerWidth in NavigationDrawer.init.
 */
public final class DrawerWidthMapper implements g_2 {
    public final NavigationDrawer drawer;

    public DrawerWidthMapper(NavigationDrawer navigationDrawer) {
        drawer = navigationDrawer;
    }

    @Override
    public final Object apply(Object obj) {
        NavigationDrawer navigationDrawer = drawer;
        // The sum becomes a float before scaling. For example, (5 + 1) * 19.2 = 115.2, which
        // becomes 115.
        return (int) (((float) (((Integer) obj).intValue() + navigationDrawer.sidePadding)) * NavigationDrawer.DP_WIDTH);
    }
}
