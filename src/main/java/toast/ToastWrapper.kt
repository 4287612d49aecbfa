package toast

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * A toast whose views are shown through a [ToastContextWrapper], so a lost window token does not
 * crash the app.
 */
class ToastWrapper(private val context: Context, private val toast: Toast) {

    fun setView(view: View) {
        @Suppress("DEPRECATION")
        toast.view = view
        setContext(view, ToastContextWrapper(context))
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) = toast.setGravity(gravity, xOffset, yOffset)

    fun show() = toast.show()

    companion object {
        /** Points [view]'s context at [context]; a null view or a failed reflective write changes nothing. */
        @JvmStatic
        fun setContext(view: View?, context: Context) {
            if (view == null) return
            try {
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(view, context)
            } catch (e: Exception) {
            }
        }
    }
}
