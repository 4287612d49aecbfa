/*
 * Nested scroll view that can cap its measured height at a maxHeight read from layout attributes;
 * without a positive value, it measures like a plain NestedScrollView.
 */
package com.sylabex.party.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import attrs.Styleables;

public class MaxHeightScrollView extends NestedScrollView {

    public final int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.MaxHeightScrollView);
        // Reads the first attribute of the styleable, defaulting to 0; match_parent and
        // wrap_content come back negative and so disable the cap.
        this.maxHeight = styledAttributes.getLayoutDimension(0, 0);
        styledAttributes.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec;
        if (this.maxHeight > 0) {
            // Integer.MIN_VALUE is the AT_MOST mode. With maxHeight 300 px, 500 px of content
            // measures 300. The parent's height spec is replaced, not combined.
            measureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE);
        } else {
            measureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
