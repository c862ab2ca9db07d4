/*
 * Parses the shipped JSON once into static fields that the rest of the app reads through the
 * getters, so load must run before any getter, and the plain getters return null until it has.
 * Missing lists become empty lists and a missing config becomes an empty one, so only appName
 * stays null when absent. Malformed JSON surfaces as IllegalArgumentException and an unreadable
 * asset as IllegalStateException.
 */
package app.data;

import android.content.Context;

import app.data.model.AppConfig;
import app.data.model.DrawerItem;
import app.data.model.TabItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The app's data: its name, config, tab items, drawer sections and footer items, read once from the
 * JSON asset that ships with the app.
 */
public final class AppData {
    public static final String ASSET = "app_data.json";

    private static String appName;
    private static AppConfig config;
    private static List<TabItem> tabItems;
    private static List<DrawerItem> sections;
    private static List<DrawerItem> footerItems;

    /** Reads the shipped asset, unless the data is read already. */
    public static void load(Context context) {
        // tabItems doubles as the loaded flag: every successful parse sets it to a list, never
        // null, so later calls skip the asset.
        if (tabItems != null) {
            return;
        }
        try (InputStream in = context.getAssets().open(ASSET)) {
            // The asset's bytes are decoded as UTF-8 and handed to the string overload, which does
            // the parsing.
            load(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + ASSET, e);
        }
    }

    /**
     * Replaces whatever was loaded before, with no guard, so data can be loaded from a string
     * without the asset.
     */
    public static void load(String json) {
        try {
            JSONObject data = new JSONObject(json);
            JSONObject configData = data.optJSONObject("config");
            appName = data.optString("appName", null);
            // An absent config becomes an empty object, so every AppConfig getter reads null
            // instead of the config itself being null.
            config = new AppConfig(configData != null ? configData : new JSONObject());
            tabItems = list(data.optJSONArray("tabs"), TabItem::new);
            sections = list(data.optJSONArray("sections"), AppData::drawerItem);
            footerItems = list(data.optJSONArray("footer"), AppData::drawerItem);
        } catch (JSONException e) {
            throw new IllegalArgumentException("malformed app data", e);
        }
    }

    /**
     * Drawer items carry no extra data, and absent keys read as null.
     */
    private static DrawerItem drawerItem(JSONObject item) {
        return new DrawerItem(item.optString("icon", null), item.optString("title", null),
                item.optString("link", null), null);
    }

    private static <T> List<T> list(JSONArray array, Function<JSONObject, T> reader) {
        List<T> items = new ArrayList<>();
        // A null array, from an absent key, gives an empty list; for example, data with no footer
        // key yields an empty footerItems that callers iterate without a null check.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(reader.apply(array.optJSONObject(i)));
        }
        return items;
    }

    public static String getAppName() {
        return appName;
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static List<TabItem> getTabItems() {
        return tabItems;
    }

    /** The first tab item of that type, or null. */
    public static TabItem getTabItem(String type) {
        // A null type matches nothing, so an absent intent extra yields null rather than a tab
        // whose type is null.
        return tabItems.stream().filter(item -> type != null && type.equals(item.getType())).findFirst().orElse(null);
    }

    public static List<DrawerItem> getSections() {
        return sections;
    }

    public static List<DrawerItem> getFooterItems() {
        return footerItems;
    }
}
