/*
 * Holds one screen's views, supplied ready-made through the constructor; nothing is looked up or
 * inflated here. @JvmField makes each public property a plain public field for Java callers, while
 * rootView stays private and is reached only through getRoot. Several properties are nested
 * PartyViewBinding holders rather than views. The non-null parameter types are checked when the
 * constructor is called.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.PartyViewBinding

/** The views of one screen, looked up by the screen itself and handed over here. */
class PartyBgShopBinding(
    private val rootView: ConstraintLayout,
    @JvmField val buyButton: ConstraintLayout,
    @JvmField val cardButton: ConstraintLayout,
    @JvmField val freeCardToggle: ImageView,
    @JvmField val coinToggle: ImageView,
    @JvmField val ivQa: ImageView,
    @JvmField val nPane: PartyViewBinding,
    @JvmField val nestedScrollView: NestedScrollView,
    @JvmField val rPane: PartyViewBinding,
    @JvmField val rvSortDetail: RecyclerView,
    @JvmField val spPane: PartyViewBinding,
    @JvmField val srPane: PartyViewBinding,
    @JvmField val ssrPane: PartyViewBinding,
    @JvmField val backButton: ImageView,
    @JvmField val coinsText: TextView,
    @JvmField val selectGiftButton: TextView,
    @JvmField val freeCardCountText: TextView,
    @JvmField val roomPointText: TextView,
    @JvmField val textTitle: TextView,
    @JvmField val urPane: PartyViewBinding,
    @JvmField val bottomView: View
) : ViewBinding {
    /**
     * Returns the ConstraintLayout root, narrowing the View return type of ViewBinding.getRoot.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
