/*
 * A RecyclerView whose optional width and height limits override the parent's measure specs.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxLimitRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var mHeight = 0
    var mWidth = 0

    /**
     * A positive limit replaces the parent's spec with AT_MOST, so content may be smaller but
     * never larger. mHeight=300 caps the height at 300 whatever the parent passed; 0 leaves the
     * parent's spec.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var viewSpec = heightSpec
        var viewWidthSpec = widthSpec
        if (mHeight > 0) {
            viewSpec = MeasureSpec.makeMeasureSpec(
                mHeight, MeasureSpec.AT_MOST
            )
        }
        if (mWidth > 0) {
            viewWidthSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.AT_MOST)
        }
        super.onMeasure(viewWidthSpec, viewSpec)
    }

    fun setMaxHeight(height: Int) {
        mHeight = height
    }

    fun setMaxWidth(width: Int) {
        mWidth = width
    }
}
