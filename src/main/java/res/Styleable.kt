package res

import com.sylabex.ofo.R

/** The attribute arrays (R.styleable) the custom views read their XML attributes with. */
object Styleable {
    @JvmField val BaseToolbar: IntArray = R.styleable.BaseToolbar
    @JvmField val KingAvatarView: IntArray = R.styleable.KingAvatarView
    @JvmField val LevelIconView: IntArray = R.styleable.LevelIconView
    @JvmField val WealthLevelIconView: IntArray = R.styleable.WealthLevelIconView
    @JvmField val MaxHeightFlexboxLayout: IntArray = R.styleable.MaxHeightFlexboxLayout
}
