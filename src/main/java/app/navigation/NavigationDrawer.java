/*
 * Builds and drives a navigation drawer that runs in one of two modes chosen from the app config:
 * a plain drawer, or a side menu that stays on screen collapsed and widens when opened. init reads
 * the widths from config and sizes the drawer view before the base class init runs. rebuild then
 * fills itemContainer, collects every item view into sectionViews and wraps them in a
 * DrawerFocusGroup whose listener routes clicks and back presses. openDrawer and closeDrawer flip
 * drawerOpen, animate the drawer width and restyle the items and header, and updateItemFocus reads
 * drawerOpen to pick text and icon alpha.
 */
package app.navigation;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import app.account.Session;
import app.data.AppData;
import app.data.model.AppConfig;
import app.data.model.DrawerItem;
import app.data.model.GradientFactory;
import app.data.model.TabItem;
import app.data.nav.NavLinks;
import app.util.UiUtils;
import app.widget.focus.FocusGroup;

import com.sybersound.partytyme.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NavigationDrawer extends BaseDrawerFragment {
    private static final String TAG = "NavigationDrawer";
    /**
     * Pixels per percent of the full display width, read once from system resources; on a 1920 px
     * wide display it is 19.2, so config widths in percent become pixels by multiplying by it.
     */
    public static final float ONE_PERCENT_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels / 100f;
    /**
     * Collapsed side menu width in pixels, sidePadding included; also used as the header's left
     * padding and as the guideline offset in each side menu item.
     */
    public int drawerWidth;
    /**
     * Fraction of drawerWidth used for the collapsed section width and in adjustedWidth; 0.33 when
     * the config has none.
     */
    public float widthRatio;
    public int widthPercent;
    public int openWidth;
    public int sidePadding;
    public View drawerView = null;
    /**
     * Types of the current tab items; an item whose link authority is in this set is built as a
     * tab item view. Empty until the first rebuild.
     */
    public Set<String> tabTypes = Collections.emptySet();
    public FocusGroup focusHandler = null;
    /**
     * Every item view created through createItemView since the last rebuild, in creation order;
     * rebuild clears it and hands it to the focus group.
     */
    public final List<View> sectionViews = new ArrayList<>();
    /**
     * True only while the side menu is expanded; set by openDrawer and cleared by closeDrawer.
     */
    public boolean drawerOpen = false;
    /**
     * Id given to the side menu header so updateMenuAlpha can find it again in itemContainer.
     */
    public int headerId = View.generateViewId();
    public boolean sideMenuMode = false;

    /**
     * Fallback side menu icons keyed by the full link string, used by getIconRes when an item's
     * own drawable does not resolve; several links share one icon.
     */
    public static final Map<String, Integer> TV_ICON_URLS = new HashMap<String, Integer>() {{
        int info = R.drawable.feature_info_tvos;
        put("nav://privacy", info);
        put("nav://terms", info);
        put("nav://about", info);
        put("nav://faq", info);

        int settings = R.drawable.feature_parentalcontrols_tvos;
        put("nav://parentalcontrols", settings);
        put("nav://settings", settings);

        put("nav://premium", R.drawable.feature_premium_tvos);
        put("nav://menuclose", R.drawable.feature_back_tvos);
    }};

    @Override
    public int getLayoutId() {
        return R.layout.codes_tv_activity;
    }

    @Override
    public int getSectionWidth() {
        return sideMenuMode ? getCollapsedWidth() : getItemWidth();
    }

    @Override
    public int getSectionLayout() {
        return sideMenuMode ? R.layout.item_tv_section_drawer : R.layout.item_section_drawer;
    }


    @Override
    public void init(Activity parent, NavigationComponent.TabCallback callback) {
        // All config-derived sizes are set before super.init runs, so the width getters return
        // configured values if they are called during it. Missing values become 0, except
        // widthRatio.
        sideMenuMode = config.map(AppConfig::isSideMenu).orElse(Boolean.FALSE);

        sidePadding = config.map(AppConfig::getSideMenuPadding).orElse(0);
        widthPercent = config.map(AppConfig::getSideMenuOffset).orElse(0);
        // Example on a 1920 px display with width 5 and sidePadding 1: (5 + 1) * 19.2 = 115.2,
        // cast to 115 px. openWidth gets no padding: 30 gives 576 px.
        drawerWidth = config.map(AppConfig::getSideMenuWidth)
                .map(width -> (int) ((width + sidePadding) * ONE_PERCENT_WIDTH))
                .orElse(0);
        openWidth = config.map(AppConfig::getSideMenuOpenWidth)
                .map(width -> (int) (width * ONE_PERCENT_WIDTH))
                .orElse(0);
        widthRatio = config.map(AppConfig::getSideMenuRatio).orElse(0.33f);

        ScrollView scrollView = parent.findViewById(R.id.drawerScrollView);
        // The scroll view is made unfocusable so that it cannot take focus itself and focus goes
        // to the items inside it.
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);

        // The side menu list is centred vertically with no top margin.
        if (sideMenuMode) {
            FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
            scrollParams.gravity = Gravity.CENTER_VERTICAL;
            scrollParams.topMargin = 0;
            scrollView.setLayoutParams(scrollParams);
        }

        drawerView = parent.findViewById(R.id.mainDrawer);
        // Outside side menu mode the drawer view is hidden; its width is set in either mode.
        drawerView.setVisibility(sideMenuMode ? View.VISIBLE : View.GONE);
        drawerView.getLayoutParams().width = drawerWidth;

        super.init(parent, callback);
    }

    @Override
    public void setCallback(NavigationComponent.TabCallback callback) {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void start() {

    }

    @Override
    public void rebuild() {
        // Both the container and sectionViews are emptied so a rebuild never keeps views or focus
        // entries from the previous build.
        itemContainer.removeAllViews();
        sectionViews.clear();
        // tabTypes is refreshed before any item is built, so every item is checked against the
        // current tab types.
        tabTypes = AppData.getTabItems().stream()
                .map(TabItem::getType)
                .collect(Collectors.toSet());

        if (Session.isLoggedIn()) {
            addAccountItems();
        } else {
            // Logged-out users get one login/register item; its icon name is set only for TV or
            // side menu layouts and is null otherwise.
            String loginIcon = isTv || sideMenuMode ? "feature_authenticate_tvos" : null;
            DrawerItem loginItem = new DrawerItem(loginIcon,
                    getString(R.string.login_register), NavLinks.forKey("loginregister"), null);
            itemContainer.addView(createItemView(loginItem));
        }

        addSections();

        addFooterItems();

        // The header is added after all items and only in side menu mode, so updateMenuAlpha finds
        // it only there.
        if (sideMenuMode) {
            addHeader();
        }

        // The focus group is built only after all items exist, because createItemView is what
        // fills sectionViews.
        focusHandler = new DrawerFocusGroup(this, sectionViews);
        focusHandler.navigator.listener = new DrawerClickHandler(focusHandler, this);

        // Each section view gets ItemFocusAction with false, and the header alpha is set without
        // animation, so a rebuilt menu starts in its current open or closed look.
        sectionViews.stream()
                .forEach(new ItemFocusAction(this, false));
        updateMenuAlpha(false);
    }

    @Override
    public void addHeader() {
        View header = createHeaderView();
        header.setId(headerId);
        // The left padding of drawerWidth pushes the header content past the collapsed drawer
        // width.
        header.setPadding(drawerWidth, 0, 0, 0);
        itemContainer.addView(header);
    }

    @Override
    public void applyBackground() {
        // In side menu mode the left background is a solid block drawerWidth wide and the right
        // one a gradient from the background color through a 0.9-adjusted shade to transparent;
        // otherwise only the main drawer gets the plain color.
        if (sideMenuMode) {
            View bg = drawerView.findViewById(R.id.background_menu_left);
            bg.getLayoutParams().width = drawerWidth;
            bg.setBackgroundColor(backgroundColor);

            drawerView.findViewById(R.id.background_menu_right).setBackground(GradientFactory.create(new int[]{
                    backgroundColor,
                    UiUtils.adjustColor(backgroundColor, 0.9f),
                    Color.TRANSPARENT
            }, true));

            View sideBg = drawerView.findViewById(R.id.side_menu_background_view);
            if (sideBg != null) {
                sideBg.setVisibility(View.VISIBLE);
            }
        } else {
            View drawerBg = findView(R.id.mainDrawer);
            if (drawerBg != null) {
                drawerBg.setBackgroundColor(backgroundColor);
            }
        }
    }

    @Override
    public int getItemWidth() {
        return adjustedWidth(itemWidth);
    }

    @Override
    public int getExpandedWidth() {
        return adjustedWidth(expandedItemWidth);
    }

    @Override
    public int getCollapsedWidth() {
        // Example: drawerWidth 115 and widthRatio 0.33 give 37.95, cast to 37 px.
        return (int) (drawerWidth * widthRatio);
    }

    @Override
    public int getItemLayout() {
        return sideMenuMode ? R.layout.item_tv_section_drawer : R.layout.item_drawer;
    }

    /**
     * Returns defaultWidth outside side menu mode. In side menu mode it ignores defaultWidth: with
     * drawerWidth 115, ratio 0.33 and widthPercent 10 on a 1920 px display, 37.95 + 192 = 229.95,
     * cast to 229 px.
     */
    public final int adjustedWidth(int defaultWidth) {
        return sideMenuMode ? (int) ((drawerWidth * widthRatio) + (widthPercent * ONE_PERCENT_WIDTH)) : defaultWidth;
    }

    @Override
    public View createItemView(DrawerItem item) {
        String link = Uri.parse(item.getLink()).getAuthority();

        View sectionView;
        boolean isActionItem = tabTypes.contains(link);

        // Links that name a tab type become tab item views carrying that type's action; all others
        // use the base item view.
        if (isActionItem) {
            sectionView = createTabItemView(item.getTitle(), item.getIcon(), item.getLink(), getTabAction(link));
        } else {
            sectionView = super.createItemView(item);
        }

        if (sideMenuMode) {
            // Side menu items align their content guideline to drawerWidth, matching the header
            // padding.
            Guideline guideline = sectionView.findViewById(R.id.section_drawer_guideline);
            guideline.setGuidelineBegin(drawerWidth);
        }
        // Every created view, the login item included, is recorded for the focus group and the
        // focus styling.
        sectionViews.add(sectionView);

        return sectionView;
    }

    @Override
    public DrawerItem createLogoutItem() {
        return new DrawerItem(
                "feature_logout_tvos",
                getString(R.string.logout),
                NavLinks.forKey("logout"),
                null
        );
    }

    @Override
    public int getIconRes(DrawerItem item) {
        // A drawable named by the item wins whenever it resolves to a non-zero id.
        int iconId = UiUtils.getDrawableId(activity, item.getIcon());
        if (iconId != 0) {
            return iconId;
        }

        return sideMenuMode
                ? Optional.ofNullable(item.getLink()).map(TV_ICON_URLS::get).orElse(R.drawable.feature_list_tvos)
                : 0;
    }

    public final void animateHeader(final int startMargin) {
        // Passes each of the three header view ids through HeaderViewLookup and then through
        // HeaderMarginSetter with startMargin.
        Stream.of(R.id.content_layout, R.id.layout_video_header, R.id.view_header_shadow)
                .map(new HeaderViewLookup(this))
                .forEach(new HeaderMarginSetter(startMargin));
    }

    @Override
    public void showDrawer() {
        // Only side menu mode reacts: the header is shifted by drawerWidth and the drawer shown;
        // the plain drawer ignores this call.
        if (sideMenuMode) {
            animateHeader(drawerWidth);

            drawerView.setVisibility(View.VISIBLE);
        }
    }

    public final void setViewAlpha(@NonNull View view, float alpha, boolean animate) {
        // Animated alpha changes take 400 ms, the same as the width animation.
        if (animate) {
            view.animate()
                    .alpha(alpha)
                    .setDuration(400);
        } else {
            view.setAlpha(alpha);
        }
    }

    public final void updateMenuAlpha(boolean animate) {
        View menuHeader = itemContainer.findViewById(headerId);
        if (sideMenuMode && menuHeader != null) {
            // The header is half transparent while open and invisible while closed.
            setViewAlpha(menuHeader, drawerOpen ? .5f : 0f, animate);
        }
    }

    public void updateDrawerWidth(int newWidth) {
        Log.d(TAG, "updateDrawerWidth " + newWidth);
        if (drawerView != null) {
            // Animates from the drawer's current measured width to newWidth over 400 ms, writing
            // the width back through setLayoutParams on each frame. Does nothing before init sets
            // drawerView.
            ValueAnimator animator = ValueAnimator.ofInt(drawerView.getMeasuredWidth(), newWidth);
            animator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = drawerView.getLayoutParams();
                layoutParams.width = value;
                drawerView.setLayoutParams(layoutParams);
            });
            animator.setDuration(400);
            animator.start();
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final void updateItemFocus(@NonNull View item, boolean animate) {
        TextView title = item.findViewById(R.id.tvTitle);
        ImageView icon = item.findViewById(R.id.itemImageView);

        if (title != null) {
            // Title alpha is 1 when open and focused, 0.5 when open and unfocused, and 0 when
            // closed; the text color changes only while open.
            float alpha = drawerOpen ? item.hasFocus() ? 1f : 0.5f : 0f;
            if (drawerOpen) {
                title.setTextColor(item.hasFocus() ? focusedTextColor : textColor);
            }
            setViewAlpha(title, alpha, animate);
        }
        if (icon != null) {
            // Icons stay fully visible while closed and dim to 0.5 only for unfocused items while
            // open.
            setViewAlpha(icon, drawerOpen && !item.hasFocus() ? 0.5f : 1f, animate);
        }
    }

    @Override
    public boolean closeDrawer() {
        Log.d(TAG, "closeDrawer");
        // Returns true only when the side menu was open and is now closed; in every other case
        // nothing changes.
        boolean drawerWasOpen = false;
        if (sideMenuMode && drawerOpen) {
            drawerOpen = false;
            // Collapses back to drawerWidth, then resets every item with ItemResetAction and fades
            // the header out.
            updateDrawerWidth(drawerWidth);
            drawerWasOpen = true;
            sectionViews.stream()
                    .forEach(new ItemResetAction(this));
            updateMenuAlpha(true);
        }
        return drawerWasOpen;
    }

    @Override
    public void stop() {

    }

    @Override
    public void openDrawer() {
        Log.d(TAG, "openDrawer");
        // Calling this while the menu is open closes it, so in side menu mode it works as a
        // toggle.
        if (sideMenuMode) {
            if (drawerOpen) {
                closeDrawer();
            } else {
                drawerOpen = true;
                updateDrawerWidth(openWidth);
                // Focus returns to the first selected item if there is one, else to the group's
                // default item.
                if (focusHandler != null) {
                    View lastFocus = focusHandler.items.stream()
                            .filter(View::isSelected)
                            .findFirst()
                            .orElse(null);
                    if (lastFocus != null) {
                        focusHandler.focusItem(lastFocus);
                    } else {
                        focusHandler.moveFocusTo(focusHandler.defaultItem);
                    }
                }
                // Once the width animation has started, each section view gets ItemFocusAction
                // with true and the header fades to half alpha.
                sectionViews.stream()
                        .forEach(new ItemFocusAction(this, true));
                updateMenuAlpha(true);

            }
        }
    }

    /**
     * Focus listener for the drawer items; it holds the drawer through a WeakReference, so it does
     * not keep a discarded drawer reachable.
     */
    public static class DrawerClickHandler extends FocusGroup.Listener {
        public final WeakReference<NavigationDrawer> drawerRef;

        public DrawerClickHandler(FocusGroup focusGroup, NavigationDrawer drawer) {
            super(focusGroup);

            drawerRef = new WeakReference<>(drawer);
        }

        @Override
        public boolean onItemClick(@NonNull View view) {
            // Clicks and back presses both pass the drawer, if it is still reachable, to
            // DrawerAction.INSTANCE and always return true.
            Optional.ofNullable(drawerRef.get()).ifPresent(DrawerAction.INSTANCE);
            return true;
        }

        @Override
        public boolean onBack(@NonNull View view) {
            Optional.ofNullable(drawerRef.get()).ifPresent(DrawerAction.INSTANCE);
            return true;
        }
    }
}
