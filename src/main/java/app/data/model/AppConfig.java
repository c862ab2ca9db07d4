package app.data.model;

import app.util.UiUtils;

import org.json.JSONObject;

/**
 * The app's settings. A value the data leaves out reads as null, so callers fall back to their
 * defaults.
 */
public class AppConfig {
    private final JSONObject data;

    public AppConfig(JSONObject data) {
        this.data = data;
    }

    public Boolean isSideMenu() {
        return data.has("sideMenu") ? data.optBoolean("sideMenu") : null;
    }

    /** Percent of the screen width. */
    public Integer getSideMenuPadding() {
        return integer("sideMenuPadding");
    }

    /** Percent of the screen width. */
    public Integer getSideMenuOffset() {
        return integer("sideMenuOffset");
    }

    /** Percent of the screen width. */
    public Integer getSideMenuWidth() {
        return integer("sideMenuWidth");
    }

    /** Percent of the screen width. */
    public Integer getSideMenuOpenWidth() {
        return integer("sideMenuOpenWidth");
    }

    public Float getSideMenuRatio() {
        return data.has("sideMenuRatio") ? (float) data.optDouble("sideMenuRatio") : null;
    }

    /** Pixels. */
    public Integer getTabBarHeight() {
        return integer("tabBarHeight");
    }

    public Boolean isTabBarColored() {
        return data.has("tabBarColored") ? data.optBoolean("tabBarColored") : null;
    }

    public String getTabBarColor() {
        return data.has("tabBarColor") ? data.optString("tabBarColor") : null;
    }

    public Integer getAccentColor() {
        return color("accentColor");
    }

    public Boolean isTabBarDividerVisible() {
        return data.has("tabBarDividerVisible") ? data.optBoolean("tabBarDividerVisible") : null;
    }

    /** Pixels. */
    public Integer getTabBarDividerHeight() {
        return integer("tabBarDividerHeight");
    }

    public Integer getMenuBackgroundColor() {
        return color("menuBackgroundColor");
    }

    public Integer getMenuTextColor() {
        return color("menuTextColor");
    }

    public Integer getMenuFocusedTextColor() {
        return color("menuFocusedTextColor");
    }

    private Integer integer(String key) {
        return data.has(key) ? data.optInt(key) : null;
    }

    private Integer color(String key) {
        return data.has(key) ? UiUtils.parseColor(data.optString(key)) : null;
    }
}
