/*
 * Checks the phone tab bar, TabFragment, that the main activity builds from app data: the tabs,
 * sizes and colours read from config, the page a tap shows, how a notification badge clears, and
 * how selections and reselections are reported. Tests launch a Recording activity, which stores
 * its last onItemSelected or onItemReselected call as text such as "selected Home 2" before
 * passing the call on. Small helpers reach into a tab's custom view by tab index and view id;
 * shipped and page are also used by DrawerTest.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.AppData;
import app.data.model.TabItem;
import app.util.NotificationState;

import com.codes.ui.CODESMainActivity;
import com.sybersound.partytyme.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
    /** The app's activity, noting how the last item was reported to it. */
    public static class Recording extends CODESMainActivity {
        /**
         * Holds only the latest report; every call overwrites it, and it stays null until the
         * first one.
         */
        String reported;

        @Override
        public void onItemSelected(TabItem item, int count) {
            reported = "selected " + item.getTitle() + " " + count;
            super.onItemSelected(item, count);
        }

        @Override
        public void onItemReselected(TabItem item, int count) {
            reported = "reselected " + item.getTitle() + " " + count;
            super.onItemReselected(item, count);
        }
    }

    private Recording activity;
    private TabFragment bar;

    static String shipped() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root; the bytes are decoded with the platform's default charset.
        return new String(Files.readAllBytes(Paths.get("src/main/assets/app_data.json")));
    }

    private void launch(String data, Intent intent) {
        AppData.load(data);
        // The unread flag is static and one test raises it through a notification intent, so it is
        // cleared before every launch.
        NotificationState.setUnread(false);
        activity = Robolectric.buildActivity(Recording.class, intent).setup().get();
        // This cast fails with ClassCastException when the data asks for a side menu, which the
        // last test shows leads to a drawer.
        bar = (TabFragment) activity.navigation;
    }

    /**
     * Clicks the custom view's parent, the tab's own container, which TabLayout gives the click
     * listener that selects the tab.
     */
    private void tap(int index) {
        ((View) bar.tabs.getTabAt(index).getCustomView().getParent()).performClick();
    }

    private View view(int tab, int id) {
        return bar.tabs.getTabAt(tab).getCustomView().findViewById(id);
    }

    private int color(View view) {
        // Throws ClassCastException unless the background is a plain ColorDrawable, so it only
        // suits views whose colour is set directly.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private int image(int tab, int id) {
        // Gives the drawable resource the image was created from, which lets tests tell tab_home
        // from tab_home_active.
        return shadowOf(((ImageView) view(tab, id)).getDrawable()).getCreatedFromResId();
    }

    static String page(CODESMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.content_layout)).getText().toString();
    }

    @Test
    public void theBarIsBuiltFromTheData() throws Exception {
        launch(shipped(), null);
        assertEquals(4, bar.tabs.getTabCount());
        assertEquals(50, activity.findViewById(R.id.llTabBarBg).getLayoutParams().height);
        assertEquals(65, view(0, R.id.ui_tab_icon).getLayoutParams().height);
        assertEquals(0xfffafafa, color(activity.findViewById(R.id.tabBarBg)));
        assertEquals(0xff8bc34a, color(view(3, R.id.ui_tab_bottom_color)));
        assertEquals(R.drawable.tab_background, image(2, R.id.ui_tab_background));
        // In the default, uncoloured mode tab icons carry a tint list; the coloured launch below
        // shows none.
        assertNotNull(((ImageView) view(1, R.id.ui_tab_icon)).getImageTintList());
        assertEquals("Home", page(activity));

        // Coloured mode, and config values left out.
        launch("{config: {tabBarColored: true, tabBarColor: '#112233', tabBarDividerVisible: true,"
                + " tabBarDividerHeight: 3}, tabs: [{type: 'a', title: 'A', icon: 'tab_home'}]}", null);
        // The six-digit tabBarColor '#112233' comes back as 0xff112233, so a colour given without
        // alpha is read as opaque.
        assertEquals(0xff112233, color(bar.tabBarBg));
        assertEquals(3, bar.tabBarDivider.getLayoutParams().height);
        assertNull(((ImageView) view(0, R.id.ui_tab_icon)).getImageTintList());
        assertEquals(View.VISIBLE, view(0, R.id.ui_tab_top_color).getVisibility());
        // org.json's parser accepts these unquoted keys and single-quoted strings. With no config
        // at all this launch shows the defaults: a white background, a 0xffaaaaaa divider and a
        // container height of 56, while an icon name with no matching drawable leaves the icon
        // empty instead of failing.
        launch("{tabs: [{type: 'a', title: 'A', icon: 'missing'}]}", null);
        assertNull(((ImageView) view(0, R.id.ui_tab_icon)).getDrawable());
        assertEquals(0xffaaaaaa, color(bar.tabBarDivider));
        assertEquals(0xffffffff, color(bar.tabBarBg));
        assertEquals(56, bar.tabBarContainer.getLayoutParams().height);
    }

    @Test
    public void tappingATabShowsItsItem() throws Exception {
        launch(shipped(), null);
        tap(1);
        assertEquals("Videos", page(activity));
        // After tab 1 is tapped, tab 0 is not activated and shows its plain icon; the selected
        // tab's icon has no colour filter, while unselected ones get one.
        assertFalse(bar.tabs.getTabAt(0).getCustomView().isActivated());
        assertEquals(R.drawable.tab_home, image(0, R.id.ui_tab_icon));
        assertNull(((ImageView) view(1, R.id.ui_tab_icon)).getColorFilter());
        tap(0);
        assertEquals(R.drawable.tab_home_active, image(0, R.id.ui_tab_icon));
        assertNotNull(((ImageView) view(1, R.id.ui_tab_icon)).getColorFilter());

        // Tab 3 shows its page without becoming the selected tab: selectedTab and the activated
        // state stay on tab 0.
        tap(3);
        assertEquals("Shop", page(activity));
        assertSame(bar.tabs.getTabAt(0), bar.selectedTab);
        assertTrue(bar.tabs.getTabAt(0).getCustomView().isActivated());
    }

    @Test
    public void leavingUnreadNotificationsMarksThemSeen() throws Exception {
        Intent notification = new Intent().putExtra(CODESMainActivity.EXTRA_TAB_TYPE, "notifications")
                .putExtra(CODESMainActivity.EXTRA_BADGE_COUNT, 3);
        launch(shipped(), notification);
        assertEquals("Notifications (3)", page(activity));
        // The badge on tab 2 follows the count from the intent; leaving for tab 0 clears the
        // unread state and hides it.
        assertEquals(View.VISIBLE, view(2, R.id.tabBage).getVisibility());
        tap(0);
        assertFalse(NotificationState.hasUnread());
        assertEquals(View.GONE, view(2, R.id.tabBage).getVisibility());
    }

    @Test
    public void tappingTheSelectedTabAgainIsAReselection() throws Exception {
        launch(shipped(), null);
        tap(0);
        // The first tab is already selected at launch, so tapping it counts as a reselection and
        // is reported with count 0.
        assertEquals("reselected Home 0", activity.reported);
        bar.selectItemWithCount(AppData.getTabItems().get(0), 2);
        // Choosing the already selected item with a count is reported as a selection, not a
        // reselection, and the count is not kept: the next tap reports 0 again.
        assertEquals("selected Home 2", activity.reported);
        tap(0);
        assertEquals("reselected Home 0", activity.reported);
    }

    @Test
    public void selectItemFindsTheItemsTab() throws Exception {
        launch(shipped(), new Intent().putExtra(CODESMainActivity.EXTRA_TAB_TYPE, "videos"));
        assertSame(bar.tabs.getTabAt(1), bar.selectedTab);
        bar.selectItemWithCount(AppData.getTabItem("notifications"), 4);
        assertEquals("selected Notifications 4", activity.reported);
        assertSame(bar.tabs.getTabAt(2), bar.selectedTab);
        // Selecting record reports it with count 0 but leaves selectedTab on tab 2.
        bar.selectItem(AppData.getTabItem("record"));
        assertEquals("selected Record 0", activity.reported);
        assertSame(bar.tabs.getTabAt(2), bar.selectedTab);
        // An item whose type matches no tab falls back to the first tab.
        bar.selectItem(new TabItem(new JSONObject().put("type", "other")));
        assertSame(bar.tabs.getTabAt(0), bar.selectedTab);
    }

    @Test
    public void theStartBuildsTheDrawerWhenTheConfigAsksForASideMenu() {
        // This class has no television qualifier, so here the drawer comes from sideMenu alone.
        AppData.load("{config: {sideMenu: true}, tabs: [{type: 'a', title: 'A'}]}");
        CODESMainActivity app = Robolectric.buildActivity(CODESMainActivity.class).setup().get();
        assertTrue(app.navigation instanceof NavigationDrawer);
    }
}
