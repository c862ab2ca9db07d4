/*
 * Reads one tab-bar entry from a JSON object once, at construction, into final fields. Text values
 * stay strings, the colour included; absent keys read as null and absent flags as false.
 */
package app.data.model;

import org.json.JSONObject;

/**
 * One item of the tab bar.
 */
public class TabItem {
    private final String type;
    private final String title;
    private final String icon;
    private final String activeIcon;
    private final String backgroundIcon;
    private final String color;
    private final String link;
    private final boolean hidden;
    private final boolean animated;

    public TabItem(JSONObject data) {
        // type is the key that AppData.getTabItem and openLink match against, so when two items
        // share a type, lookup only ever reaches the first.
        type = data.optString("type", null);
        title = data.optString("title", null);
        icon = data.optString("icon", null);
        activeIcon = data.optString("activeIcon", null);
        backgroundIcon = data.optString("backgroundIcon", null);
        color = data.optString("color", null);
        link = data.optString("link", null);
        // optBoolean gives false for an absent key or for a value that is neither a boolean nor
        // "true" or "false", so hidden and animated default to false.
        hidden = data.optBoolean("hidden");
        animated = data.optBoolean("animated");
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getActiveIcon() {
        return activeIcon;
    }

    public String getBackgroundIcon() {
        return backgroundIcon;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isAnimated() {
        return animated;
    }
}
