/*
 * Supplies tab-bar navigation with the activity and a config snapshot taken at construction, and
 * turns every drawer call into a no-op. Because closeDrawer returns false, the activity's back key
 * falls through to normal handling when tabs are shown.
 */
package app.navigation;

import android.app.Activity;

import app.data.AppData;
import app.data.model.AppConfig;

import java.util.Optional;

/**
 * The tab bar's activity and config. The drawer calls do nothing here.
 */
public abstract class BaseTabFragment implements NavigationComponent {
    public Optional<AppConfig> config = Optional.ofNullable(AppData.getConfig());
    public Activity activity;

    @Override
    public void init(Activity parent, NavigationComponent.TabCallback callback) {
        activity = parent;
    }

    @Override
    public void setCallback(NavigationComponent.TabCallback callback) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void rebuild() {
    }

    @Override
    public void showDrawer() {
    }

    @Override
    public void openDrawer() {
    }

    @Override
    public boolean closeDrawer() {
        return false;
    }
}
