/*
 * Renders text with the bundled iconfont font, which is set in the constructor. If loading fails,
 * the exception is ignored and the default typeface stays.
 */
package com.valdator.app.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.valdator.app.R

open class IconFontTextView : AppCompatTextView {

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    /**
     * Only constructors taking an AttributeSet exist, so the view is created with attributes
     * rather than from a Context alone.
     */
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        try {
            typeface = ResourcesCompat.getFont(
                context,
                R.font.iconfont
            )
        } catch (e: Exception) {
        }
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
    }
}
