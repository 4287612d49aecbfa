package attrs

import com.sylabex.ofo.R

/** The attribute arrays (R.styleable) the custom views read their XML attributes with. */
object Styleables {
    @JvmField val COUNT_TEXT_VIEW: IntArray = R.styleable.CountTextView
    @JvmField val MaxHeightScrollView: IntArray = R.styleable.MaxHeightScrollView
}
