package highlight

import android.widget.TextView
import image.highlightText

/** Colours the first [highLight] in [content] and shows it on [view]. */
object ImageHighlightUtil {
    @JvmStatic
    fun highlightText(view: TextView, content: String, highLight: String, color: Int) = view.highlightText(content, highLight, color)
}
