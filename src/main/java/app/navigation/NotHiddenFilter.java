package app.navigation;

import app.data.model.TabItem;

import java.util.function.Predicate;

/**
 * Keeps only tab items that are not hidden.
 */
public final class NotHiddenFilter implements Predicate<Object> {
    public static final NotHiddenFilter INSTANCE = new NotHiddenFilter();

    @Override
    public final boolean test(Object obj) {
        // Every element must be a TabItem; any other type throws ClassCastException.
        return !((TabItem) obj).isHidden();
    }
}
