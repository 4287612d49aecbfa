package titlestyle

import android.graphics.Color
import android.graphics.Typeface

/** The settings of a tab title: colours when selected or not, text size (sp), text and typefaces. */
class CountdownTimerImpl {
    @JvmField
    var selectedColor: Int = Color.WHITE

    @JvmField
    var normalColor: Int = 0x99FFFFFF.toInt()

    @JvmField
    var textSize: Float = 14f

    @JvmField
    var content: String = ""

    @JvmField
    var selectedTypeface: Any? = Typeface.DEFAULT_BOLD

    @JvmField
    var normalTypeface: Any? = Typeface.DEFAULT
}
