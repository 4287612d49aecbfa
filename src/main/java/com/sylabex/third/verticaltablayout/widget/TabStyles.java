package com.sylabex.third.verticaltablayout.widget;

import android.graphics.Color;

/**
 * Style holders of a tab: TabTitle carries the title's text, colors, size and typefaces; TabIcon
 * carries the (unused) icon settings. The tabs read the values through their builders.
 */
public final class TabStyles {
    private TabStyles() {
    }

    public static final class TabTitle {
        public TitleBuilder titleBuilder;
    }

    public static final class TitleBuilder {
        public int selectedColor = Color.BLACK;
        public int normalColor = Color.GRAY;
        public int textSize = 14;
        public String content = "";
        public Object selectedTypeface;
        public Object normalTypeface;
    }

    public static final class TabIcon {
        public IconBuilder iconBuilder;
    }

    /** A tab here shows no icon, so the icon settings hold nothing. */
    public static final class IconBuilder {
    }
}
