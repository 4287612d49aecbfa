package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of one screen, looked up by the screen itself and handed over here. */
class PartyListDialogRedeemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val container: LinearLayout,
    @JvmField val text1: TextView,
    @JvmField val text2: TextView,
    @JvmField val text3: TextView,
    @JvmField val text4: TextView,
    @JvmField val text5: TextView,
    @JvmField val text6: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
    val constraintRoot: ConstraintLayout get() = rootView
}
