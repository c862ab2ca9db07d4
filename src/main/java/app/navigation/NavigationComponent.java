/*
 * Defines the calls CODESMainActivity makes on its navigation, in this order: getLayoutId for
 * setContentView, init, one selectItem or selectItemWithCount, then showDrawer. After that, start
 * and stop follow onStart and onStop, and destroy follows onDestroy. Selections flow back through
 * TabCallback with a badge count, which selectItem passes as 0.
 */
package app.navigation;

import android.app.Activity;

import app.data.model.TabItem;

/**
 * The app's navigation: the tab bar on phones, the drawer or side menu on TV. The activity builds one
 * and drives it through these calls.
 */
public interface NavigationComponent {
    int getLayoutId();

    void init(Activity parent, TabCallback callback);

    void setCallback(TabCallback callback);

    void start();

    void stop();

    void destroy();

    void rebuild();

    void selectItem(TabItem item);

    void selectItemWithCount(TabItem item, int badgeCount);

    void hideNotificationBadges();

    void showDrawer();

    void openDrawer();

    /** @return whether an open drawer was closed */
    boolean closeDrawer();

    interface TabCallback {
        void onItemSelected(TabItem item, int count);

        void onItemReselected(TabItem item, int count);
    }
}
