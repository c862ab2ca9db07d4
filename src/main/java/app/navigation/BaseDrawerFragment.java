/*
 * Gives drawer-style navigation its shared behaviour. init keeps the activity and callback,
 * resolves the colours from the config with black, light grey and white as fallbacks, and then
 * lets the subclass paint the background and rebuild the items. Items are inflated into the
 * drawerItems container with layouts, widths and icons that the subclass chooses, and the add
 * helpers append the logout, section and footer entries. Clicks on data items go to the activity's
 * openLink, while tab selection goes straight to the callback.
 */
package app.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.AppData;
import app.data.model.AppConfig;
import app.data.model.DrawerItem;
import app.data.model.TabItem;
import app.util.UiUtils;

import com.codes.ui.CODESMainActivity;
import com.sybersound.partytyme.R;

import java.util.Optional;

/**
 * The ground of the drawer: reads its colours and widths, applies its background and builds its items
 * (the login or account items, the sections, the footer and the header) in the item container. A click
 * on an item opens its link through the activity.
 */
public abstract class BaseDrawerFragment implements NavigationComponent {
    /**
     * Read when the fragment is constructed, so AppData must be loaded first; an unloaded config
     * becomes an empty Optional, and every colour then takes its fallback.
     */
    public Optional<AppConfig> config = Optional.ofNullable(AppData.getConfig());
    public Activity activity;
    public NavigationComponent.TabCallback callback;
    public ViewGroup itemContainer;
    public boolean isTv;
    public int backgroundColor;
    public int textColor;
    public int focusedTextColor;
    public int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int expandedItemWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    @Override
    public void init(Activity parent, NavigationComponent.TabCallback callback) {
        activity = parent;
        this.callback = callback;
        isTv = UiUtils.isTv(parent);
        backgroundColor = config.map(AppConfig::getMenuBackgroundColor).orElse(Color.BLACK);
        textColor = config.map(AppConfig::getMenuTextColor).orElse(Color.LTGRAY);
        focusedTextColor = config.map(AppConfig::getMenuFocusedTextColor).orElse(Color.WHITE);
        itemContainer = parent.findViewById(R.id.drawerItems);
        applyBackground();
        rebuild();
    }

    public abstract void applyBackground();

    public abstract void addHeader();

    public abstract int getItemLayout();

    public abstract int getSectionLayout();

    public abstract int getItemWidth();

    public abstract int getSectionWidth();

    public abstract int getExpandedWidth();

    public abstract int getCollapsedWidth();

    public abstract int getIconRes(DrawerItem item);

    public abstract DrawerItem createLogoutItem();

    /** A section is built with the section layout and width, any other item with the item ones. */
    public View createItemView(DrawerItem item) {
        // contains falls back on identity because DrawerItem does not override equals, so only the
        // very objects in AppData's sections count; a footer item with the same title and link
        // still gets the item layout.
        boolean section = AppData.getSections().contains(item);
        // The cast means the hosting activity must be a CODESMainActivity; the link is read when
        // the click happens.
        return inflateItem(item, section ? getSectionLayout() : getItemLayout(),
                section ? getSectionWidth() : getItemWidth(),
                v -> ((CODESMainActivity) activity).openLink(item.getLink(), item.getTitle()));
    }

    public View createTabItemView(String title, String icon, String link, View.OnClickListener action) {
        // Wraps the tab's fields in a throwaway DrawerItem so that tab entries share inflateItem's
        // styling, but it uses the caller's action instead of openLink.
        return inflateItem(new DrawerItem(icon, title, link, null), getItemLayout(), getItemWidth(), action);
    }

    /** Shows the item of that tab type. */
    public View.OnClickListener getTabAction(String type) {
        // The tab is looked up when the click happens, not when the listener is made, so it
        // follows data loaded later; an unknown type passes null to the callback.
        return v -> selectItem(AppData.getTabItem(type));
    }

    private View inflateItem(DrawerItem item, int layout, int width, View.OnClickListener action) {
        // Inflating against the container without attaching gives the view layout params from the
        // container, which the next line relies on, and leaves adding the view to the caller.
        View view = LayoutInflater.from(activity).inflate(layout, itemContainer, false);
        view.getLayoutParams().width = width;
        TextView title = view.findViewById(R.id.tvTitle);
        title.setText(item.getTitle());
        title.setTextColor(textColor);
        // 0 means no drawable, and the layout's own image is left in place.
        int icon = getIconRes(item);
        if (icon != 0) {
            ((ImageView) view.findViewById(R.id.itemImageView)).setImageResource(icon);
        }
        view.setOnClickListener(action);
        return view;
    }

    /** The menu's header: the app's name. */
    public View createHeaderView() {
        TextView header = new TextView(activity);
        header.setText(AppData.getAppName());
        header.setTextColor(textColor);
        return header;
    }

    /**
     * Only the logout item is added here, and the subclass decides what it holds.
     */
    public void addAccountItems() {
        itemContainer.addView(createItemView(createLogoutItem()));
    }

    public void addSections() {
        for (DrawerItem section : AppData.getSections()) {
            itemContainer.addView(createItemView(section));
        }
    }

    public void addFooterItems() {
        for (DrawerItem item : AppData.getFooterItems()) {
            itemContainer.addView(createItemView(item));
        }
    }

    public String getString(int id) {
        return activity.getString(id);
    }

    public View findView(int id) {
        return activity.findViewById(id);
    }

    /** The drawer has no tabs: the callback shows the item. */
    @Override
    public void selectItem(TabItem item) {
        selectItemWithCount(item, 0);
    }

    @Override
    public void selectItemWithCount(TabItem item, int badgeCount) {
        // The callback is the activity, which shows the item's page with the count.
        callback.onItemSelected(item, badgeCount);
    }

    @Override
    public void hideNotificationBadges() {
    }
}
