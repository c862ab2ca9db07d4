/*
 * Loads the app data, picks the drawer on a TV or for a side-menu config and the tab bar
 * otherwise, and drives it through its lifecycle. On launch it selects the tab named by the
 * intent, with a badge when a count came with it, or else the first tab that NotHiddenFilter
 * keeps. While started it listens on the event bus to clear unread notifications; it routes the
 * MENU and BACK keys to the drawer and shows the selected item as a title, with any count, in one
 * TextView.
 */
package com.codes.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import app.account.Session;
import app.data.AppData;
import app.data.model.TabItem;
import app.event.NotificationsSeenEvent;
import app.navigation.NavigationComponent;
import app.navigation.NavigationDrawer;
import app.navigation.NotHiddenFilter;
import app.navigation.TabFragment;
import app.util.NotificationState;
import app.util.UiUtils;

import com.sybersound.partytyme.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher activity: hosts the tab bar on a phone, the drawer on a TV or when the config asks for
 * a side menu, and shows the selected item's page.
 */
public class CODESMainActivity extends Activity implements NavigationComponent.TabCallback {
    /** The tab type a notification opens the app on, and the count of its notifications. */
    public static final String EXTRA_TAB_TYPE = "tab_type";
    public static final String EXTRA_BADGE_COUNT = "badge_count";

    public NavigationComponent navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data is loaded before anything reads the config, because the navigation classes read it
        // when they are constructed.
        AppData.load(this);
        // isSideMenu is null when the key is absent, and Boolean.TRUE.equals treats that as false.
        boolean sideMenu = Boolean.TRUE.equals(AppData.getConfig().isSideMenu());
        navigation = UiUtils.isTv(this) || sideMenu ? new NavigationDrawer() : new TabFragment();
        // The layout is set before init, which finds its views in it.
        setContentView(navigation.getLayoutId());
        navigation.init(this, this);

        Intent intent = getIntent();
        // With no extra the type is null and getTabItem returns null, which leads to the default
        // tab.
        TabItem item = AppData.getTabItem(intent.getStringExtra(EXTRA_TAB_TYPE));
        int count = intent.getIntExtra(EXTRA_BADGE_COUNT, 0);
        // A known tab with a positive count, for example a launch whose badge count extra is 3,
        // marks notifications unread and shows the tab with "(3)"; a count of 0 or an unknown tab
        // takes the plain path.
        if (item != null && count > 0) {
            NotificationState.setUnread(true);
            navigation.selectItemWithCount(item, count);
        } else {
            // The default needs at least one tab that NotHiddenFilter keeps; otherwise get()
            // throws NoSuchElementException.
            navigation.selectItem(item != null ? item
                    : AppData.getTabItems().stream().filter(NotHiddenFilter.INSTANCE).findFirst().get());
        }
        navigation.showDrawer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before start and unregistering after stop makes the subscription cover the
        // whole started span; a NotificationsSeenEvent posted while the activity is stopped is not
        // delivered here, so the flag stays set.
        EventBus.getDefault().register(this);
        navigation.start();
    }

    @Override
    protected void onStop() {
        navigation.stop();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        navigation.destroy();
        super.onDestroy();
    }

    @Subscribe
    public void onNotificationsSeen(NotificationsSeenEvent event) {
        NotificationState.setUnread(false);
        navigation.hideNotificationBadges();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // MENU is always consumed, even where openDrawer does nothing.
            navigation.openDrawer();
            return true;
        }
        // BACK is consumed only when an open drawer was closed; otherwise the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && navigation.closeDrawer()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemSelected(TabItem item, int count) {
        showPage(item.getTitle(), count);
    }

    @Override
    public void onItemReselected(TabItem item, int count) {
        // A reselection shows the same page again, with the new count.
        showPage(item.getTitle(), count);
    }

    /** Opens a drawer item's link: a tab type, signing in or out, closing the menu, or a page. */
    public void openLink(String link, String title) {
        String key = Uri.parse(link).getAuthority();
        TabItem tab = AppData.getTabItem(key);
        if (tab != null) {
            navigation.selectItem(tab);
        } else if ("loginregister".equals(key)) {
            Session.logIn();
            // The navigation is rebuilt after the session changes so that its items are built
            // again for the new session.
            navigation.rebuild();
        } else if ("logout".equals(key)) {
            Session.logOut();
            navigation.rebuild();
        } else if ("menuclose".equals(key)) {
            navigation.closeDrawer();
        } else {
            // Any other link shows a page titled with the item's title and no count.
            showPage(title, 0);
        }
    }

    /** The page shown: its title, with the count of new notifications when there are any. */
    public void showPage(String title, int count) {
        TextView page = findViewById(R.id.content_layout);
        // For example, the title Inbox with count 3 shows "Inbox (3)"; a count of 0 or less shows
        // the bare title.
        page.setText(count > 0 ? title + " (" + count + ")" : title);
    }
}
