/*
 * A Kotlin binding whose caller supplies the root ConstraintLayout and eleven views. @JvmField
 * makes each of those views a plain public field in Java instead of a getter.
 */
package databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valdator.app.widget.corner.LitCornerImageView

/** The views of one screen, looked up by the screen itself and handed over here. */
class ActivityCreateFamilyBinding(
    private val rootView: ConstraintLayout,
    @JvmField val autoJoinCl: ConstraintLayout,
    @JvmField val autoJoinCheck: ImageView,
    @JvmField val backIv: ImageView,
    @JvmField val cover: LitCornerImageView,
    @JvmField val createBtn: TextView,
    @JvmField val introEt: EditText,
    @JvmField val nameEt: EditText,
    @JvmField val introCount: TextView,
    @JvmField val joinAfterApprovalCl: ConstraintLayout,
    @JvmField val joinAfterApprovalCheck: ImageView,
    @JvmField val nameCount: TextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type, so callers need no cast; the parameters are non-null
     * Kotlin types, so a null from a Java caller already fails when the binding is built.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
