package binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.business.components.OfoListView

/** The views of one screen, looked up by the screen itself and handed over here. */
class DialogPartyBadgeEditBinding(
    private val rootView: ConstraintLayout,
    @JvmField val list: OfoListView,
    @JvmField val title: TextView,
    @JvmField val kind: Int = 0
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
