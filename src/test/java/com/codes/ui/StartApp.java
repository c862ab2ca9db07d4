/*
 * Each test builds the activity without loading any data of its own, and print lists the
 * navigation by its concrete type: tab titles from primaryItems with the selected tab marked, or
 * the titles of the drawer's rows, followed by the text of the content page.
 */
package com.codes.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.navigation.NavigationDrawer;
import app.navigation.TabFragment;

import com.sybersound.partytyme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start: launches the app under Robolectric with the shipped data, once as a phone and
 * once as a TV, and prints what the screen shows. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void phone() {
        print("phone", Robolectric.buildActivity(CODESMainActivity.class).setup().get());
    }

    @Test
    @Config(qualifiers = "television")
    public void tv() {
        print("TV", Robolectric.buildActivity(CODESMainActivity.class).setup().get());
    }

    private static void print(String device, CODESMainActivity activity) {
        StringBuilder screen = new StringBuilder("== " + device + " ==\n");
        if (activity.navigation instanceof TabFragment) {
            TabFragment bar = (TabFragment) activity.navigation;
            for (int i = 0; i < bar.tabs.getTabCount(); i++) {
                // Tab i is paired with primaryItems entry i, so the two lists must line up; a
                // shorter primaryItems throws IndexOutOfBoundsException.
                screen.append("tab: ").append(bar.primaryItems.get(i).getTitle())
                        .append(bar.tabs.getTabAt(i) == bar.selectedTab ? " (selected)" : "").append('\n');
            }
        } else {
            // Any navigation that is not a TabFragment is cast to NavigationDrawer, so a third
            // type would throw ClassCastException.
            ViewGroup items = ((NavigationDrawer) activity.navigation).itemContainer;
            for (int i = 0; i < items.getChildCount(); i++) {
                View title = items.getChildAt(i).findViewById(R.id.tvTitle);
                // Children without a tvTitle view are skipped rather than printed.
                if (title != null) {
                    screen.append("drawer item: ").append(((TextView) title).getText()).append('\n');
                }
            }
        }
        TextView page = activity.findViewById(R.id.content_layout);
        System.out.println(screen.append("page shown: ").append(page.getText()));
    }
}
