/*
 * Keeps a numeric font weight for a text view and turns each change into a new Typeface built from
 * the current one, keeping its italic style. The weight can come from code, from the view's XML
 * attributes at construction, or from a text appearance resource. The last two both read styleable
 * index 11 with the current weight as default, so an absent attribute leaves the weight as it is.
 * From Android P the getter reports the typeface's own weight, falling back to the stored value
 * when no typeface is set.
 */
package com.sylabex.ofo.business.components

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sylabex.ofo.R
import kotlinx.coroutines.D_2

/**
 * <pre>
 * <单独设置粗细的TextView>
 */
class FontWeightTextView : AppCompatTextView {
    var textFontWeight = 400
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return typeface?.weight ?: field
            }
            return field
        }
        set(value) {
            // Out-of-range input is clamped, so 0 becomes 1 and 1500 becomes 1000.
            val weight = value.coerceIn(1, 1000)
            // The check uses the stored value, not the getter, so setting the starting 400 (for
            // example from XML) returns here and leaves the typeface unchanged.
            if (field == weight) return
            field = weight
            val currentTypeface = typeface
            val viewContext = context
            val italic = currentTypeface?.isItalic ?: false
            if (viewContext == null) {
                throw IllegalArgumentException("Context cannot be null")
            }
            D_2.j(field, 1, 1000, "weight")
            val family = currentTypeface ?: Typeface.DEFAULT
            // API 28 takes any weight; older releases only know bold (600 and up) or normal.
            this.typeface = if (Build.VERSION.SDK_INT >= 28) {
                Typeface.create(family, field, italic)
            } else {
                val bold = field >= 600
                Typeface.create(family, when {
                    bold && italic -> Typeface.BOLD_ITALIC
                    bold -> Typeface.BOLD
                    italic -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                })
            }
        }

    constructor(context: Context, attr: AttributeSet?) : this(
        context,
        attr,
        android.R.attr.textViewStyle
    )

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context,
        attr,
        defStyle
    ) {
        attr?.let {
            context.obtainStyledAttributes(it, R.styleable.FontWeightTextView).apply {
                try {
                    textFontWeight =
                        getInt(11, textFontWeight)
                } finally {
                    recycle()
                }
            }
        }
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        // This runs after the platform applies the appearance; if the weight read here equals the
        // stored one, the setter returns early and the typeface set by the appearance stays as is.
        context.obtainStyledAttributes(resId, R.styleable.FontWeightTextView).apply {
            try {
                textFontWeight =
                    getInt(11, textFontWeight)
            } finally {
                recycle()
            }
        }
    }
}
