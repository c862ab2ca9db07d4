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
    private final List<g_2> tabs = new ArrayList<>();
    private g_2 selected;
    private d_2 listener;
    private ColorStateList rippleColor;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(d_2 listener) {
        this.listener = listener;
    }

    public void setTabRippleColor(ColorStateList color) {
        rippleColor = color;
    }

    public void j() {
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public g_2 h() {
        return new g_2(this);
    }

    /** Adds the tab after the others, and selects it when asked to. */
    public void a(g_2 tab, boolean setSelected) {
        tab.e = tabs.size();
        tabs.add(tab);
        tab.view.setBackground(rippleColor == null ? null : new RippleDrawable(rippleColor, null, null));
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (setSelected) {
            select(tab);
        }
    }

    public g_2 g(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    private void select(g_2 tab) {
        g_2 previous = selected;
        selected = tab;
        if (listener == null) {
            return;
        }
        if (previous == tab) {
            listener.g(tab);
            return;
        }
        if (previous != null) {
            listener.n(previous);
        }
        listener.l(tab);
    }

    /** A tab: a of its tag, e of its position, f of its custom view. */
    public static class g_2 {
        public Object a;
        public int e = -1;
        public View f;
        private final TabLayout parent;
        private final FrameLayout view;

        g_2(TabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(v -> a());
        }

        public void a() {
            parent.select(this);
        }

        public void c() {
            view.removeAllViews();
            if (f != null) {
                view.addView(f);
            }
        }
    }

    /** Told of selections: l selected, n unselected, g selected again. */
    public interface d_2 {
        void l(g_2 tab);

        void n(g_2 tab);

        void g(g_2 tab);
    }
}
