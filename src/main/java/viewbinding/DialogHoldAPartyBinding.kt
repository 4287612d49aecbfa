package viewbinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of one screen, looked up by the screen itself and handed over here. */
class DialogHoldAPartyBinding(
    private val rootView: ConstraintLayout,
    @JvmField val iconView: RecyclerView,
    @JvmField val chartView: TextView,
    @JvmField val textView2: TextView,
    @JvmField val textView3: TextView,
    @JvmField val textView4: TextView,
    @JvmField val kind: Int = 0
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
    fun asConstraintLayout(): ConstraintLayout = rootView
}
