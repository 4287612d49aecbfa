package binding

import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of one screen, looked up by the screen itself and handed over here. */
class SendLuckyBagBinding(
    private val rootView: NestedScrollView,
    @JvmField val coinRecyclerView: RecyclerView,
    @JvmField val keywordCl: ConstraintLayout,
    @JvmField val keywordInput: EditText,
    @JvmField val quantityRecyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
