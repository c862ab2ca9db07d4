/*
 * Stateless predicate that keeps only tab items that are not hidden; one shared INSTANCE serves
 * every caller.
 */
package app.navigation;

import app.data.model.TabItem;

import java.util.function.Predicate;

public final class NotHiddenFilter implements Predicate<TabItem> {
    public static final NotHiddenFilter INSTANCE = new NotHiddenFilter();

    @Override
    public final boolean test(TabItem item) {
        return !item.isHidden();
    }
}
