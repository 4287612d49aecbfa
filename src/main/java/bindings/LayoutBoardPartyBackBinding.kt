package bindings

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import org.libpag.PAGView

/** The views of one screen, looked up by the screen itself and handed over here. */
class LayoutBoardPartyBackBinding(
    private val rootView: ConstraintLayout,
    @JvmField val background: ImageView,
    @JvmField val backgroundPag: PAGView,
    @JvmField val kind: Int = 0
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
