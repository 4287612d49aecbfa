/*
 * A Kotlin binding whose caller passes in a root ConstraintLayout and twelve views. @JvmField
 * exposes those views to Java as public fields.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of one screen, looked up by the screen itself and handed over here. */
class ActivityNoticeNavigator(
    private val rootView: ConstraintLayout,
    @JvmField val settingItem1: FrameLayout,
    @JvmField val backButton: ImageView,
    @JvmField val settingItem2: FrameLayout,
    @JvmField val settingItem3: FrameLayout,
    @JvmField val settingItem4: FrameLayout,
    @JvmField val settingItem5: FrameLayout,
    @JvmField val settingItem6: FrameLayout,
    @JvmField val preferenceText: TextView,
    @JvmField val settingItem7: FrameLayout,
    @JvmField val menuItem18: LinearLayout,
    @JvmField val menuItem19: FrameLayout,
    @JvmField val versionText: TextView
) : ViewBinding {
    /**
     * Narrowed to ConstraintLayout so callers skip a cast; the non-null parameter types make a
     * Java caller's null fail at construction instead of at first use.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
