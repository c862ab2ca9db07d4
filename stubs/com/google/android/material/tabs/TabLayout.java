// Stand-in for Material Components' TabLayout (an AAR that Maven can't put on a class path): a row of
// tabs of equal width, each showing its custom view. A tap selects a tab, and selecting tells the
// listener which tab was selected, which one was left, or that the selected tab was tapped again.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selected;
    private OnTabSelectedListener listener;
    private ColorStateList rippleColor;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabRippleColor(ColorStateList color) {
        rippleColor = color;
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds the tab after the others, and selects it when asked to. */
    public void addTab(Tab tab, boolean setSelected) {
        // The library throws IllegalArgumentException for a tab from another layout; this adds any
        // tab.
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setBackground(rippleColor == null ? null : new RippleDrawable(rippleColor, null, null));
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * Unlike the library, selection never marks tab views selected or activated.
     */
    private void selectTab(Tab tab) {
        Tab previous = selected;
        selected = tab;
        if (listener == null) {
            return;
        }
        if (previous == tab) {
            listener.onTabReselected(tab);
            return;
        }
        if (previous != null) {
            listener.onTabUnselected(previous);
        }
        listener.onTabSelected(tab);
    }

    public static class Tab {
        private Object tag;
        private int position = -1;
        private View customView;
        private final TabLayout parent;
        private final FrameLayout view;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(v -> select());
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public int getPosition() {
            return position;
        }

        public View getCustomView() {
            return customView;
        }

        /** Shows the view in the tab, in place of the one before. */
        public void setCustomView(View customView) {
            // The library's setCustomView returns the tab for chaining.
            this.customView = customView;
            view.removeAllViews();
            if (customView != null) {
                view.addView(customView);
            }
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
