/*
 * Abstract base for tabs: a FrameLayout that implements Checkable and leaves the title view, icon
 * view and TabStyles title and icon objects to subclasses, while getTabView and getTabView_2 both
 * return this same instance.
 */
package com.sylabex.third.verticaltablayout.widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TabView extends FrameLayout implements Checkable {

    @Deprecated
    public abstract ImageView getIconView();

    public abstract TextView getTitleView();

    public abstract TabStyles.TabIcon getIcon();

    public abstract TabStyles.TabTitle getTitle();

    public View getTabView_2() {
        return this.getTabView();
    }

    public TabView getTabView() {
        return this;
    }

    public TabView(Context context) {
        super(context);
    }
}
