// The view-tree walks the suggested-events scanner needs: the clickable views under a root, and
// the text a view shows (its own text, else its children's texts joined by spaces).
package suggest

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object ViewTraversal {
    @JvmStatic
    fun clickableViews(root: View): ArrayList<View> {
        val found = ArrayList<View>()
        collect(root, found)
        return found
    }

    private fun collect(view: View, found: ArrayList<View>) {
        if (view.visibility != View.VISIBLE) return
        if (view.isClickable) found.add(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), found)
        }
    }

    @JvmStatic
    fun textOf(view: View): String {
        if (view is TextView) return view.text?.toString()?.trim() ?: ""
        if (view !is ViewGroup) return ""
        val parts = ArrayList<String>()
        for (i in 0 until view.childCount) {
            val text = textOf(view.getChildAt(i))
            if (text.isNotEmpty()) parts.add(text)
        }
        return parts.joinToString(" ")
    }
}
