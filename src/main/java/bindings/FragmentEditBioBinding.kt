package bindings

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The views of one screen, looked up by the screen itself and handed over here. */
class FragmentEditBioBinding(
    private val rootView: LinearLayout,
    @JvmField val maleBtn: View,
    @JvmField val tvTitle: View,
    @JvmField val tvSubmit: View,
    @JvmField val etContent: View,
    @JvmField val kind: Int = 0
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
