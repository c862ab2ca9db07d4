/*
 * Builds a TabLayout tab bar from the app config and the non-hidden tab items, and turns tab
 * events into calls on the navigation callback. init styles the bar and adds one custom tab per
 * item in primaryItems, so a tab's position is its index in that list, which every handler relies
 * on. selectItem and selectItemWithCount select a tab in code; the latter stores a badge count in
 * the tab tag, which onTabSelected and onTabReselected read and clear. selectedTab remembers the
 * last non-linked tab so the next selection can restyle it.
 */
package app.navigation;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.data.AppData;
import app.data.model.AppConfig;
import app.data.model.TabItem;
import app.event.NotificationsSeenEvent;
import app.util.IconUtils;
import app.util.NotificationState;
import app.util.UiUtils;

import com.google.android.material.tabs.TabLayout;
import com.sybersound.partytyme.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class TabFragment extends BaseTabFragment implements TabLayout.OnTabSelectedListener {
    public TabLayout tabs;
    public View tabBarContainer;
    public View tabBarBg;
    public View tabBarDivider;
    public boolean dividerVisible;
    /**
     * Last selected tab that has no link; selecting a linked tab never replaces it.
     */
    public TabLayout.Tab selectedTab = null;
    /**
     * Non-hidden items, one per tab, in tab order.
     */
    public List<TabItem> primaryItems = new ArrayList<>();
    /**
     * Every tab item, hidden ones included; items found only here are reported straight to the
     * callback when selected.
     */
    public List<TabItem> allItems = new ArrayList<>();
    public NavigationComponent.TabCallback callback;
    public Animation showAnimation;
    public Animation hideAnimation;
    public int tabIndicatorColor;
    public String tabBgColor;
    public int tabBarHeight;
    public boolean useTabBgColor;
    public int tabDividerHeight;

    @Override
    public int getLayoutId() {
        return R.layout.content_tab_fragment;
    }

    @Override
    public void init(Activity parent, NavigationComponent.TabCallback callback) {
        super.init(parent, callback);
        // Config values fall back to 0, false or null when absent.
        tabBarHeight = config.map(AppConfig::getTabBarHeight).orElse(0);
        useTabBgColor = config.map(AppConfig::isTabBarColored).orElse(Boolean.FALSE);
        tabBgColor = config.map(AppConfig::getTabBarColor).orElse(null);
        tabIndicatorColor = config.map(AppConfig::getAccentColor).orElse(0);
        dividerVisible = config.map(AppConfig::isTabBarDividerVisible).orElse(Boolean.FALSE);
        tabDividerHeight = config.map(AppConfig::getTabBarDividerHeight).orElse(0);

        this.callback = callback;
        tabs = parent.findViewById(R.id.tabLayout);
        tabBarContainer = parent.findViewById(R.id.llTabBarBg);
        tabBarBg = parent.findViewById(R.id.tabBarBg);
        tabBarDivider = parent.findViewById(R.id.tabBarDivider);
        // Registering itself routes TabLayout's selection events to onTabSelected, onTabReselected
        // and onTabUnselected.
        tabs.setOnTabSelectedListener(this);
        tabs.setTabRippleColor(null);

        primaryItems = AppData.getTabItems().stream().filter(NotHiddenFilter.INSTANCE).collect(Collectors.toList());
        allItems = AppData.getTabItems().stream().collect(Collectors.toList());

        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.tab_activate);
        // Fill-after keeps the icon in its end state once the 200 ms animation finishes.
        showAnimation.setFillAfter(true);
        showAnimation.setDuration(200);

        hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.tab_deactivate);
        hideAnimation.setFillAfter(true);
        hideAnimation.setDuration(200);

        if(tabBarContainer != null && tabBarHeight != 0) {
            tabBarContainer.getLayoutParams().height = tabBarHeight;
        }
        if(tabs != null && tabBarHeight != 0) {
            // The tab strip is 10 dp taller than the configured bar height.
            tabs.getLayoutParams().height = tabBarHeight + UiUtils.dpToPx(10);
        }

        // With a colored bar, the configured color is applied only when it is non-empty, and the
        // divider is either hidden or shown at its configured height.
        if (useTabBgColor) {
            if (tabBarBg != null) {
                if (!TextUtils.isEmpty(tabBgColor)) {
                    UiUtils.applyBackgroundColor(activity, tabBarBg, tabBgColor);
                }
            }

            if (tabBarDivider != null) {
                if (!dividerVisible) {
                    tabBarDivider.setVisibility(View.GONE);
                } else {
                    tabBarDivider.setVisibility(View.VISIBLE);
                    tabBarDivider.getLayoutParams().height = tabDividerHeight;
                }
            }
        } else {
            // Without a colored bar, the bar defaults to white with a 1 px grey divider; a tab
            // color containing "#" replaces both, so the divider then matches the background.
            String bgColor = "#ffffff";
            int dividerColor = 0xFFAAAAAA;
            if (tabBgColor != null && tabBgColor.indexOf("#") > -1) {
                bgColor = tabBgColor;
                dividerColor = UiUtils.parseColor(tabBgColor);
            }
            UiUtils.applyBackgroundColor(activity, tabBarBg, bgColor);
            tabBarDivider.getLayoutParams().height = 1;
            tabBarDivider.setBackgroundColor(dividerColor);
        }

        tabs.removeAllTabs();
        for (TabItem item : primaryItems) {
            int inactiveIcon = UiUtils.getDrawableId(activity, item.getIcon());
            int activeIcon = UiUtils.getDrawableId(activity, item.getActiveIcon());
            int bgIcon = UiUtils.getDrawableId(activity, item.getBackgroundIcon());
            // The strip color is the accent color unless the item gives its own.
            int color = tabIndicatorColor;
            if (!TextUtils.isEmpty(item.getColor())) {
                color = UiUtils.parseColor(item.getColor());
            }
            String name = AppData.getAppName();
            // Items of type "record" get a transparent strip when the app name matches that
            // literal, ignoring case; transparent is 0, so the top color view is shown further
            // down instead.
            if ("record".equals(item.getType()) && name != null && name.equalsIgnoreCase("SampleBrand")) {
                color = Color.TRANSPARENT;
            }
            // Items with a link keep a fixed black tint instead of switching it with selection.
            boolean useBottomIcon = item.getLink() != null;

            View tabView = LayoutInflater.from(activity).inflate(R.layout.layout_tab_indicator, null);
            ImageView background = tabView.findViewById(R.id.ui_tab_background);

            if (bgIcon != 0) {
                background.setImageResource(bgIcon);
            }

            if (inactiveIcon != 0) {
                AppCompatImageView icon = tabView.findViewById(R.id.ui_tab_icon);
                if (tabBarHeight != 0) {
                    // The icon side is 1.3 times the bar height, truncated: 50 px gives 65 px.
                    int size = (int) (tabBarHeight * 1.3);
                    icon.getLayoutParams().width = size;
                    icon.getLayoutParams().height = size;
                }
                icon.setImageResource(inactiveIcon);
                // Items without an active drawable are tinted by state instead. setActivated in
                // onTabSelected switches state_activated, which picks the accent color or black.
                if (activeIcon == 0 && !useTabBgColor) {
                    if (!useBottomIcon) {
                        int[][] states = new int[][]{new int[]{android.R.attr.state_activated},
                                new int[]{-android.R.attr.state_activated}
                        };
                        int[] colors = new int[]{tabIndicatorColor,
                                Color.BLACK};
                        ColorStateList tabIconTint = new ColorStateList(states, colors);
                        icon.setImageTintList(tabIconTint);
                    } else {
                        icon.setImageTintList(ColorStateList.valueOf(Color.BLACK));
                    }
                    // The translucent black filter dims the icon; the filter branch of
                    // updateTabIcon clears it when the tab becomes active and sets it again when
                    // inactive.
                    icon.setColorFilter(0x33000000);
                }
                IconUtils.prepare(icon);
            }

            View bottomColor = tabView.findViewById(R.id.ui_tab_bottom_color);
            bottomColor.setVisibility(View.VISIBLE);
            // A non-zero color fills the bottom strip; with color 0 the top color view is shown
            // instead.
            if (color != 0) {
                bottomColor.setBackgroundColor(color);
            } else {
                View topColor = tabView.findViewById(R.id.ui_tab_top_color);
                if (topColor != null) {
                    topColor.setVisibility(View.VISIBLE);
                }
            }

            View badge = tabView.findViewById(R.id.tabBage);
            if (badge != null) {
                // The badge gets an oval background in the accent color; updateBadge controls its
                // visibility.
                GradientDrawable badgeBackground = new GradientDrawable();
                badgeBackground.setColor(tabIndicatorColor);
                badgeBackground.setShape(GradientDrawable.OVAL);
                badge.setBackground(badgeBackground);

            }

            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(tabView);
            // Added unselected, so building the bar selects no tab.
            tabs.addTab(tab, false);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A count stored by selectItemWithCount is taken once and cleared, so a later user tap
        // reports 0.
        int count = 0;
        if (tab.getTag() instanceof Integer) {
            count = (Integer) tab.getTag();
            tab.setTag(null);
        }

        // Linked tabs only report the selection: the previous tab stays activated and selectedTab
        // is left unchanged.
        if (primaryItems.size() > tab.getPosition() && !TextUtils.isEmpty(primaryItems.get(tab.getPosition()).getLink())) {
            if (callback != null && primaryItems.size() >= tab.getPosition()) {
                callback.onItemSelected(primaryItems.get(tab.getPosition()), count);
            }
            return;
        }

        // The new tab is activated and the old one deactivated unless it is the same tab, and
        // selectedTab is replaced only after the old tab is restyled.
        if (tab.getCustomView() != null) {
            tab.getCustomView().setActivated(true);
        }
        if (selectedTab != null && selectedTab != tab && selectedTab.getCustomView() != null) {
            selectedTab.getCustomView().setActivated(false);
        }
        // The old tab's icon goes inactive and its badge hides; leaving the notifications tab
        // while unread notifications exist posts NotificationsSeenEvent.
        if (selectedTab != null && callback != null && primaryItems.size() >= selectedTab.getPosition() && selectedTab.getPosition()>=0) {
            TabItem item = primaryItems.get(selectedTab.getPosition());
            updateTabIcon(selectedTab, false, item.isAnimated());
            updateBadge(selectedTab, false);
            if ("notifications".equalsIgnoreCase(item.getType())) {
                if (NotificationState.hasUnread()) {
                	EventBus.getDefault().post(new NotificationsSeenEvent());
                }
            }
        }

        selectedTab = tab;

        // The new tab gets its active icon, a badge only if it is the notifications tab, and then
        // the callback with the count.
        if (callback != null && primaryItems.size() >= tab.getPosition() && tab.getPosition()>=0) {
            TabItem item = primaryItems.get(tab.getPosition());
            updateTabIcon(tab, true, item.isAnimated());

            if ("notifications".equalsIgnoreCase(item.getType())) {
                updateBadge(tab, true);
            }
            callback.onItemSelected(item, count);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        boolean hasLink = !TextUtils.isEmpty(primaryItems.get(tab.getPosition()).getLink());
        int count = 0;
        if (hasLink) {
            if (callback != null && primaryItems.size() >= tab.getPosition()) {
                // A stored count is passed on once if present; otherwise 0 is passed.
                int linkCount = tab.getTag() instanceof Integer ? (Integer) tab.getTag() : count;
                tab.setTag(null);
                callback.onItemSelected(primaryItems.get(tab.getPosition()), linkCount);
            }
            return;
        }

        if (callback != null && primaryItems.size() >= tab.getPosition()) {
            // count is read only from an Integer tag; any other non-null tag still takes the
            // selection branch below, with count 0.
            if (tab.getTag() instanceof Integer) {
                count = (Integer) tab.getTag();
            }
            // A stored count marks this as a new selection with that count and is then cleared;
            // without one it is reported as a reselection.
            if (tab.getTag() != null) {
                tab.setTag(null);
                callback.onItemSelected(primaryItems.get(tab.getPosition()), count);
            } else {
                callback.onItemReselected(primaryItems.get(tab.getPosition()), count);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void hideNotificationBadges() {
        // Tab index i is taken to match primaryItems index i, as init adds them in that order;
        // only notifications tabs have their badge hidden.
        for (int i=0; i<tabs.getTabCount(); i++) {
            TabItem item = primaryItems.get(i);
            if ("notifications".equalsIgnoreCase(item.getType())) {
                updateBadge(tabs.getTabAt(i), false);
            }
        }
    }

    @Override
    public void selectItemWithCount(TabItem item, int badgeCount) {
        // Items without a type are ignored.
        if (item.getType() != null) {
            if (primaryItems.contains(item)) {
                int index = primaryItems.indexOf(item);
                if (index >= 0 && tabs != null) {
                    TabLayout.Tab tab = tabs.getTabAt(index);
                    if (tab != null) {
                        // The count travels in the tab tag; selecting a tab that is already
                        // selected reaches onTabReselected, which treats a stored count as a new
                        // selection.
                        tab.setTag(badgeCount);
                        tab.select();
                    }
                }
            } else if (allItems != null && allItems.contains(item)) {
                callback.onItemSelected(item, badgeCount);
            } else {
                tabs.getTabAt(0).select();
            }
        }
    }

    @Override
    public void selectItem(TabItem item) {
        if (item.getType() != null) {
            if (primaryItems.contains(item)) {
                int index = primaryItems.indexOf(item);
                // Same routing as selectItemWithCount, without a count and with bounds checks on
                // the tab index.
                if (index >= 0 && tabs != null && tabs.getTabCount() > index && tabs.getTabAt(index) != null) {
                    tabs.getTabAt(index).select();
                }
            } else if (allItems != null && allItems.contains(item)) {
                // Items without a tab are reported with count 0.
                callback.onItemSelected(item, 0);
            } else if (tabs.getTabAt(0) != null) {
                tabs.getTabAt(0).select();
            }
        }
    }

    public final void updateBadge(TabLayout.Tab tabToUpdate, boolean active) {
        if (tabToUpdate != null) {
            View tabView = tabToUpdate.getCustomView();
            if (tabView != null) {
                View badgeView = tabView.findViewById(R.id.tabBage);
                int visibility = View.GONE;
                // The badge shows only for an active tab while unread notifications exist; every
                // other case hides it.
                if (active && NotificationState.hasUnread()) {
                    visibility = View.VISIBLE;
                }
                if (badgeView != null) {
                    badgeView.setVisibility(visibility);
                }
            }
        }
    }

    public final void updateTabIcon(TabLayout.Tab tabToUpdate, boolean active, boolean animate) {
        // onlyText marks a colored bar with an unlinked item; only then, and only when animating,
        // is the icon group animated instead of restyled.
        boolean onlyText = false;
        if (tabToUpdate.getCustomView() != null &&
                useTabBgColor &&
                primaryItems.size() > tabToUpdate.getPosition() &&
                primaryItems.get(tabToUpdate.getPosition()).getLink() == null) {
            onlyText = true;
        }
        if (onlyText && animate) {
            View iconView = tabToUpdate.getCustomView().findViewById(R.id.llTabIcon);
            if (iconView != null) {
                iconView.startAnimation(active ? showAnimation : hideAnimation);
            }
        } else {
            // Items that name both icons swap drawables between active and inactive; the rest
            // toggle the dimming filter set in init.
            if (!TextUtils.isEmpty(primaryItems.get(tabToUpdate.getPosition()).getIcon()) && !TextUtils.isEmpty(primaryItems.get(tabToUpdate.getPosition()).getActiveIcon())) {
                ImageView iconView = tabToUpdate.getCustomView().findViewById(R.id.ui_tab_icon);
                if (iconView != null) {
                    if (primaryItems != null && activity != null && tabToUpdate.getPosition()<primaryItems.size()) {
                        int inactiveIcon = UiUtils.getDrawableId(activity, primaryItems.get(tabToUpdate.getPosition()).getIcon());
                        int activeIcon = UiUtils.getDrawableId(activity, primaryItems.get(tabToUpdate.getPosition()).getActiveIcon());
                        if (active) {
                            iconView.setImageResource(activeIcon);
                        } else {
                            iconView.setImageResource(inactiveIcon);
                        }
                    }
                }
            } else {
                ImageView iconView = tabToUpdate.getCustomView().findViewById(R.id.ui_tab_icon);
                if (iconView != null) {
                    if (!active) {
                        iconView.setColorFilter(0x33000000);
                    } else {
                        iconView.clearColorFilter();
                    }
                }
            }
        }
    }
}
