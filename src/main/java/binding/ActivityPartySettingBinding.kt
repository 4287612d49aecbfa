/*
 * Gathers the views of one settings screen into a single object that callers reach by field, and
 * hands back the root through the ViewBinding interface. The class finds no views itself. Every
 * view arrives through the constructor, and each parameter type is non-null, so a null passed from
 * Java fails while the object is being built.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.EntryBinding
import io.rong.imkit.widget.switchbutton.SwitchButton

/** The views of one screen, looked up by the screen itself and handed over here. */
class ActivityPartySettingBinding(
    private val rootView: ConstraintLayout,
    @JvmField val switchVirtualScene: SwitchButton,
    @JvmField val viewFirst: FrameLayout,
    @JvmField val imageView: ImageView,
    @JvmField val viewSecond: FrameLayout,
    @JvmField val divider2: View,
    @JvmField val divider3: View,
    @JvmField val realSwitch: FrameLayout,
    @JvmField val version: TextView,
    @JvmField val viewAccount: EntryBinding,
    @JvmField val viewCommunityGuidelines: EntryBinding,
    @JvmField val viewDividerPartition: View,
    @JvmField val viewFeedback: EntryBinding,
    @JvmField val viewNotifications: EntryBinding,
    @JvmField val viewPrivacyPolicy: EntryBinding,
    @JvmField val viewTermsOfUse: EntryBinding
) : ViewBinding {
    /**
     * Returns the same ConstraintLayout the constructor took first, so a caller can set it as the
     * screen's content.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
