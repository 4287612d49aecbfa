package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of one screen, looked up by the screen itself and handed over here. */
class DialogSuccessActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val llAction: LinearLayout,
    @JvmField val tvDesc: TextView,
    @JvmField val ivCover: ImageView,
    @JvmField val ivClose: ImageView,
    @JvmField val tvName: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
