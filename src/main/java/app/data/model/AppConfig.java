/*
 * Wraps the config object and reads each setting on demand, so a bad value shows up when its
 * getter is called rather than at load. Each getter goes through a helper that tests has(key)
 * first and returns null for an absent key, and each caller supplies its own default.
 */
package app.data.model;

import app.util.UiUtils;

import org.json.JSONObject;

/**
 * The app's settings; side-menu widths are percents of the screen width, the tab bar's sizes pixels.
 * A value the data leaves out reads as null, so callers fall back to their defaults.
 */
public class AppConfig {
    private final JSONObject data;

    public AppConfig(JSONObject data) {
        this.data = data;
    }

    public Boolean isSideMenu() {
        return flag("sideMenu");
    }

    public Integer getSideMenuPadding() {
        return integer("sideMenuPadding");
    }

    public Integer getSideMenuOffset() {
        return integer("sideMenuOffset");
    }

    public Integer getSideMenuWidth() {
        return integer("sideMenuWidth");
    }

    public Integer getSideMenuOpenWidth() {
        return integer("sideMenuOpenWidth");
    }

    public Float getSideMenuRatio() {
        // optDouble yields NaN for a present value that is not a number.
        return data.has("sideMenuRatio") ? (float) data.optDouble("sideMenuRatio") : null;
    }

    public Integer getTabBarHeight() {
        return integer("tabBarHeight");
    }

    public Boolean isTabBarColored() {
        return flag("tabBarColored");
    }

    public String getTabBarColor() {
        // Returned as the raw string; parsing it is left to the caller.
        return data.has("tabBarColor") ? data.optString("tabBarColor") : null;
    }

    public Integer getAccentColor() {
        return color("accentColor");
    }

    public Boolean isTabBarDividerVisible() {
        return flag("tabBarDividerVisible");
    }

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

    private Boolean flag(String key) {
        // optBoolean accepts the strings "true" and "false" and gives false for any other present
        // value that is not a boolean.
        return data.has(key) ? data.optBoolean(key) : null;
    }

    private Integer integer(String key) {
        // optInt reads a numeric string such as "30" as 30 and gives 0 for a present value that is
        // not a number.
        return data.has(key) ? data.optInt(key) : null;
    }

    private Integer color(String key) {
        // UiUtils.parseColor throws for a malformed colour, so a bad value fails when the getter
        // is called.
        return data.has(key) ? UiUtils.parseColor(data.optString(key)) : null;
    }
}
