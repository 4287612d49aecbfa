/*
 * Builds a checkable tab whose only child is a centered TextView, styled from the TabStyles title
 * and icon builders created in the constructor. The checked flag decides the title color and
 * typeface. applyTextStyle applies the whole title style, but setChecked later updates only the
 * state, color and typeface, so a changed size or text in titleStyle needs another applyTextStyle
 * call. Padding set on the tab goes to the title view. The background defaults to the theme's
 * borderless selectable item background, which applyBackground can restore, remove or replace.
 */
package com.sylabex.third.verticaltablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class QTabView extends TabView {

    public TextView titleView;

    public TabStyles.TabTitle titleStyle;

    public final TabStyles.TabIcon iconStyle;

    public boolean checked;

    public final Drawable rippleDrawable;

    public QTabView(Context context) {
        super(context);
        TabStyles.IconBuilder iconDefaults = new TabStyles.IconBuilder();
        TabStyles.TabIcon icon = new TabStyles.TabIcon();
        icon.iconBuilder = iconDefaults;
        iconStyle = icon;

        TabStyles.TitleBuilder titleDefaults = new TabStyles.TitleBuilder();
        TabStyles.TabTitle title = new TabStyles.TabTitle();
        title.titleBuilder = titleDefaults;
        titleStyle = title;

        // Minimum height is 25 dp rounded to pixels: density 1.5 gives 37.5 + 0.5 = 38 px, and
        // density 2.0 gives 50.5, truncated to 50 px.
        setMinimumHeight((int) (25 * context.getResources().getDisplayMetrics().density + 0.5f));
        if (titleView == null) {
            titleView = new TextView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            titleView.setLayoutParams(params);
            addView(this.titleView);
        }
        // Runs after the view is added so the title shows the default builder's color, size and
        // text before any custom style is set; checked is still false here, so the normal color is
        // used.
        applyTextStyle();
        clearCompoundDrawables();

        // Set default background
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.selectableItemBackgroundBorderless });
        // The drawable is kept in a final field so applyBackground can compare against it and put
        // the same instance back; the TypedArray is recycled right after this read.
        rippleDrawable = typedArray.getDrawable(0);
        typedArray.recycle();
        if (getBackground() != rippleDrawable) {
            setBackground(rippleDrawable);
            setWillNotDraw(false);
        }
    }

    /**
     * Padding is routed to the title view instead of this layout, and setPaddingRelative does the
     * same, so callers inset the text inside the tab; titleView must already exist when either is
     * called.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        titleView.setPadding(left, top, right, bottom);
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        titleView.setPaddingRelative(start, top, end, bottom);
    }

    /**
     * Sent through applyBackground so a resource id of 0 restores the default ripple and a
     * negative id removes the background instead of being passed to the platform.
     */
    @Override
    public void setBackgroundResource(int resid) {
        applyBackground(resid);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * This tab has no icon view, so this always returns null and callers must handle that.
     */
    @Override
    @Deprecated
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TabStyles.TabIcon getIcon() {
        return iconStyle;
    }

    @Override
    public TabStyles.TabTitle getTitle() {
        return titleStyle;
    }

    public final void applyTextStyle() {
        // The color is picked from the selected or normal builder color by checked, so calling
        // this after setChecked keeps text and state in step.
        titleView.setTextColor(checked ? titleStyle.titleBuilder.selectedColor : titleStyle.titleBuilder.normalColor);
        titleView.setTextSize(titleStyle.titleBuilder.textSize);
        titleView.setText(titleStyle.titleBuilder.content);
        titleView.setGravity(Gravity.CENTER);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (checked) {
            iconStyle.iconBuilder.getClass();
        } else {
            iconStyle.iconBuilder.getClass();
        }
        titleView.setCompoundDrawablePadding(0);
    }

    public final void clearCompoundDrawables() {
        if (checked) {
            iconStyle.iconBuilder.getClass();
        } else {
            iconStyle.iconBuilder.getClass();
        }
        iconStyle.iconBuilder.getClass();
        // Any compound drawables on the title are removed and their padding set to 0, leaving text
        // only.
        titleView.setCompoundDrawables(null, null, null, null);
        if (checked) {
            iconStyle.iconBuilder.getClass();
        } else {
            iconStyle.iconBuilder.getClass();
        }
        titleView.setCompoundDrawablePadding(0);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is stored first so isChecked agrees with the view during refreshDrawableState;
        // setSelected plus refreshDrawableState let state-list backgrounds or colors follow the
        // checked flag.
        this.checked = checked;
        setSelected(checked);
        refreshDrawableState();
        this.titleView.setTextColor(checked ? this.titleStyle.titleBuilder.selectedColor : this.titleStyle.titleBuilder.normalColor);
        clearCompoundDrawables();
        Log.i("tab测试", "checked:" + checked);
        // The typeface fields are cast to Typeface, so the builder must hold Typeface values or
        // null.
        if (checked) {
            this.titleView.setTypeface((Typeface) this.titleStyle.titleBuilder.selectedTypeface);
        } else {
            this.titleView.setTypeface((Typeface) this.titleStyle.titleBuilder.normalTypeface);
        }
    }

    @Override
    public final void toggle() {
        // Goes through setChecked so color, drawables and typeface are updated along with the
        // flag.
        this.setChecked(!checked);
    }

    public final void applyBackground(int resId) {
        // Example: 0 puts the stored ripple back, -1 clears the background, and a positive id is
        // loaded as a background resource.
        if (resId == 0) {
            // restore the default background
            if (getBackground() != rippleDrawable) {
                setBackground(rippleDrawable);
                setWillNotDraw(false);
            }
        }
        // <=0 as remove background
        else if (resId <= 0) {
            setBackground(null);
        }
        // Override it
        else {
            // Calls the FrameLayout version directly, because the overridden setBackgroundResource
            // would route back into this method.
            super.setBackgroundResource(resId);
        }
    }
}
