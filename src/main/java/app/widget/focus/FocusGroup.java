/*
 * Wires a fixed list of item views to one shared key listener and a focus hook. The Navigator maps
 * D-pad presses on an item to focus moves along the list, clicks and back handling, and defers to
 * an optional Listener on whether click and back keys are consumed. onFocusChanged is an empty
 * hook for subclasses.
 */
package app.widget.focus;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A column of focusable items driven by the D-pad: up and down move focus along the items, centre or
 * enter opens the focused item and tells the listener, back tells the listener.
 */
public class FocusGroup {
    public final List<View> items;
    public final View defaultItem;
    public final Navigator navigator = new Navigator();

    public FocusGroup(Collection<View> views) {
        // The views are copied into a list whose order is the D-pad order; the first becomes
        // defaultItem, or null for an empty group.
        items = new ArrayList<>(views);
        defaultItem = items.isEmpty() ? null : items.get(0);
        for (View item : items) {
            item.setOnKeyListener(navigator);
            // The hook runs on gaining and on losing focus alike, always with animate set.
            item.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(view, true));
        }
    }

    public void focusItem(View item) {
        item.requestFocus();
    }

    public void moveFocusTo(View item) {
        // A null target, as at either end of the list, leaves focus where it is.
        if (item != null) {
            focusItem(item);
        }
    }

    public void onFocusChanged(View focused, boolean animate) {
    }

    public class Navigator implements View.OnKeyListener {
        public Listener listener;

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only key-down is handled; the matching key-up returns false and goes on to default
            // handling.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            int index = items.indexOf(view);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // At the first item the index is 0, so the target is null and nothing moves,
                    // yet the key is consumed so focus cannot leave the column upward; the last
                    // item does the same for down.
                    moveFocusTo(index > 0 ? items.get(index - 1) : null);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    moveFocusTo(index < items.size() - 1 ? items.get(index + 1) : null);
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // The item's click runs first; then a missing listener consumes the key, and a
                    // listener returning false lets the key go on.
                    view.performClick();
                    return listener == null || listener.onItemClick(view);
                case KeyEvent.KEYCODE_BACK:
                    // With no listener, back is not consumed, so it reaches the activity's
                    // onKeyDown.
                    return listener != null && listener.onBack(view);
                default:
                    return false;
            }
        }
    }

    public abstract static class Listener {
        public final FocusGroup focusGroup;

        public Listener(FocusGroup focusGroup) {
            this.focusGroup = focusGroup;
        }

        public abstract boolean onItemClick(View view);

        public abstract boolean onBack(View view);
    }
}
