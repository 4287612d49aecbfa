package keyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.sylabex.compat.KeyboardHeightListener

/**
 * Keeps a screen's content above the soft keyboard where the window does not resize for it: the
 * content view's height is set to the part of the window the keyboard leaves visible
 * (KeyboardHeightListener does the measuring on each layout pass).
 */
class KeyboardAdjuster private constructor(@JvmField val activity: Activity) {
    /** The activity's own content view. */
    @JvmField
    val view: View = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)

    /** The layout params of [view] whose height is adjusted. */
    @JvmField
    val targetLayout: ViewGroup.LayoutParams = view.layoutParams

    @JvmField
    var lastVisibleHeight: Int = 0

    /** Added to the visible height of a full-screen window: the status bar it draws under. */
    @JvmField
    val extraOffset: Int = activity.resources.let { r ->
        val id = r.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) r.getDimensionPixelSize(id) else 0
    }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardHeightListener(this, activity))
    }

    companion object {
        @JvmStatic
        fun attach(activity: Activity): KeyboardAdjuster = KeyboardAdjuster(activity)

        @JvmStatic
        fun adjust(activity: Activity): KeyboardAdjuster = KeyboardAdjuster(activity)

        @JvmStatic
        fun isFullscreen(activity: Activity): Boolean =
            (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
    }
}
