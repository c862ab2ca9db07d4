package app.navigation;

import app.data.AppData;
import app.data.model.AppConfig;

import e.b.c.j_2;

import java.util.Optional;

/**
 * The tab bar's activity and config. The drawer calls do nothing here.
 */
public abstract class BaseTabFragment implements NavigationComponent {
    public Optional<AppConfig> config = Optional.ofNullable(AppData.getConfig());
    public j_2 activity;

    @Override
    public void init(j_2 parent, NavigationComponent.TabCallback callback) {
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
