/*
 * A FlexboxLayout that measures normally and then clamps its measured height to maxHeight, keeping
 * the measured width and its state bits.
 */
package com.sylabex.party.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Px
import com.google.android.flexbox.FlexboxLayout
import res.Styleable

@SuppressLint("CustomViewStyleable")
class MaxHeightFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FlexboxLayout(context, attrs) {
    @Px
    @JvmField
    val maxHeight: Int

    init {
        val array = context.obtainStyledAttributes(attrs, Styleable.MaxHeightFlexboxLayout)
        // Defaults to 0 when the attribute is absent.
        maxHeight = array.getLayoutDimension(0, 0)
        array.recycle()
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With maxHeight 0, any positive content height is clamped to 0.
        if (measuredHeight > maxHeight) {
            setMeasuredDimension(measuredWidthAndState, maxHeight)
        }
    }
}
