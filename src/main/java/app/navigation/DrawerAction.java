/*
 * A shared stateless consumer that closes whatever drawer it is given; closeDrawer's result,
 * whether anything was open, is dropped.
 */
package app.navigation;

import java.util.function.Consumer;

/**
 * Closes the drawer.
 */
public final class DrawerAction implements Consumer<NavigationDrawer> {
    public static final DrawerAction INSTANCE = new DrawerAction();

    @Override
    public void accept(NavigationDrawer drawer) {
        drawer.closeDrawer();
    }
}
