package app.navigation;

import android.view.View;

import app.widget.focus.FocusGroup;

import java.util.Collection;

/**
 * The {@link FocusGroup} subclass used for drawer sections. Updates the look of a drawer item when its
 * focus changes.
 */
public class DrawerFocusGroup extends FocusGroup {
    /**
     * Receives every focus change so it can restyle the focused item.
     */
    public final NavigationDrawer drawer;

    public DrawerFocusGroup(NavigationDrawer navigationDrawer, Collection<View> collection) {
        super(collection);
        drawer = navigationDrawer;
    }

    @Override
    public void onFocusChanged(View focused, boolean animate) {
        // The base group updates first; the drawer restyle always animates, whatever the animate
        // argument.
        super.onFocusChanged(focused, animate);
        drawer.updateItemFocus(focused, true);
    }
}
