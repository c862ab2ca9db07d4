/*
 * Runs the main activity under Robolectric with the television resource qualifier and checks the
 * navigation drawer it builds from the shipped app data. Each test calls launch, which reloads
 * AppData with sideMenu forced on or off, clears the static Session and builds a fresh activity.
 * The helpers find drawer rows by their visible title, read a row's icon resource, and press keys
 * through the activity, letting the main looper run afterwards. Page text is read through
 * TabBarTest.page, the same reading the tab bar tests use.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.stream.Collectors.toList;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.Session;
import app.data.AppData;

import com.codes.ui.CODESMainActivity;
import com.sybersound.partytyme.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class DrawerTest {
    private CODESMainActivity activity;
    private NavigationDrawer drawer;

    private void launch(boolean sideMenu) throws Exception {
        // The replace only changes anything if the shipped JSON contains exactly "sideMenu": false
        // with that spacing; otherwise the data loads unchanged and the argument has no effect.
        AppData.load(TabBarTest.shipped().replace("\"sideMenu\": false", "\"sideMenu\": " + sideMenu));
        // Session keeps its state in a static field, so it is cleared before building the
        // activity; otherwise a login left over from another test could change the first row's
        // title.
        Session.logOut();
        activity = Robolectric.buildActivity(CODESMainActivity.class).setup().get();
        // The cast throws ClassCastException if the activity picked another navigation type; with
        // the television qualifier a drawer is expected even when sideMenu is off.
        drawer = (NavigationDrawer) activity.navigation;
    }

    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Advances the main looper by one second so work that the key handling posted or delayed
        // has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View item(String title) {
        // findFirst().get() throws NoSuchElementException when no row has the title, so calling
        // item also asserts that the row exists; with duplicate titles the first row in
        // sectionViews wins.
        return drawer.sectionViews.stream().filter(view -> title.equals(title(view).getText().toString()))
                .findFirst().get();
    }

    private static TextView title(View item) {
        return item.findViewById(R.id.tvTitle);
    }

    private int icon(String title) {
        ImageView icon = item(title).findViewById(R.id.itemImageView);
        // A row with no drawable reads as 0, which lets the first test check that icons are absent
        // while the side menu is off.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMenuIsBuiltFromTheData() throws Exception {
        launch(false);
        assertEquals(List.of("Log in / Register", "About", "Privacy", "Terms", "FAQ", "Settings",
                "Parental controls", "Premium", "Notifications", "Close menu"),
                drawer.sectionViews.stream().map(view -> title(view).getText().toString()).collect(toList()));
        // With sideMenu off the drawer object still exists, but its view is hidden and its rows
        // carry no icons.
        assertEquals(View.GONE, drawer.drawerView.getVisibility());
        assertEquals(0, icon("About"));
        assertEquals(R.drawable.feature_premium_tvos, icon("Premium"));

        launch(true);
        assertEquals(View.VISIBLE, drawer.drawerView.getVisibility());
        assertEquals("PartyTyme", ((TextView) drawer.itemContainer.findViewById(drawer.headerId)).getText());
        assertEquals(R.drawable.feature_authenticate_tvos, icon("Log in / Register"));
        assertEquals(R.drawable.feature_info_tvos, icon("About"));
        assertEquals(R.drawable.feature_back_tvos, icon("Close menu"));
        // The int cast truncates: if ONE_PERCENT_WIDTH were 12.34, six times it is 74.04 and the
        // expected width is 74.
        assertEquals((int) (6 * NavigationDrawer.ONE_PERCENT_WIDTH), drawer.drawerView.getLayoutParams().width);
        assertEquals(drawer.getCollapsedWidth(), item("About").getLayoutParams().width);
        assertEquals(drawer.adjustedWidth(0), item("Close menu").getLayoutParams().width);
        ViewGroup.MarginLayoutParams content =
                (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.content_layout).getLayoutParams();
        // The content area starts where the collapsed drawer ends, so its start margin equals
        // drawerWidth.
        assertEquals(drawer.drawerWidth, content.getMarginStart());
    }

    @Test
    public void theSideMenuOpensMovesFocusAndCloses() throws Exception {
        launch(true);
        press(KeyEvent.KEYCODE_MENU);
        assertTrue(drawer.drawerOpen);
        assertEquals(drawer.openWidth, drawer.drawerView.getLayoutParams().width);
        assertTrue(item("Log in / Register").hasFocus());
        // Focus shows as title opacity: the focused row at 1 and the other rows at .5 while open,
        // and titles at 0 once the drawer closes.
        assertEquals(1f, title(item("Log in / Register")).getAlpha(), 0);
        assertEquals(.5f, title(item("About")).getAlpha(), 0);

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(item("About").hasFocus());
        assertEquals(.5f, title(item("Log in / Register")).getAlpha(), 0);
        assertEquals(1f, title(item("About")).getAlpha(), 0);

        press(KeyEvent.KEYCODE_BACK);
        assertFalse(drawer.drawerOpen);
        assertEquals(drawer.drawerWidth, drawer.drawerView.getLayoutParams().width);
        assertEquals(0f, title(item("About")).getAlpha(), 0);

        // Reopening after a down press made while closed still puts focus on About, the row that
        // had focus before closing.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_MENU);
        assertTrue(item("About").hasFocus());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("About", TabBarTest.page(activity));
        assertFalse(drawer.drawerOpen);
    }

    @Test
    public void itemsOpenTheirLinks() throws Exception {
        launch(true);
        // The drawer is never opened here, so these checks show that rows answer clicks while it
        // is closed.
        item("Notifications").performClick();
        assertEquals("Notifications", TabBarTest.page(activity));
        item("FAQ").performClick();
        assertEquals("FAQ", TabBarTest.page(activity));

        item("Log in / Register").performClick();
        // One click on the login row signs in, after which a row titled Log out exists; logging
        // out restores the first row's title.
        assertTrue(Session.isLoggedIn());
        item("Log out").performClick();
        assertFalse(Session.isLoggedIn());
        assertEquals("Log in / Register", title(drawer.sectionViews.get(0)).getText());

        // The menu is opened first so that Close menu has an open drawer to close.
        press(KeyEvent.KEYCODE_MENU);
        item("Close menu").performClick();
        assertFalse(drawer.drawerOpen);
    }
}
