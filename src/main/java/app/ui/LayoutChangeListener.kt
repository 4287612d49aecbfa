/*
 * Handles layout changes for two targets, chosen by type. Type 0 passes a view's new size to a
 * SizeHolder. Any other type measures the search activity's tag layout once, then either hides the
 * expand icon or posts a ViewAction when the tags are taller than four rows.
 */
package app.ui

import android.util.Log
import android.view.View
import app.runnables.ViewAction
import app.ui.binding.PartyHomeSearchBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.party.search.PartyHomeSearchActivity

class LayoutChangeListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (this.type) {
            0 -> {
                val sizeHolder = target as SizeHolder
                // The size comes from the holder's own view, not from the reported bounds, and is
                // passed with the flag true.
                sizeHolder.updateSize(sizeHolder.view.width, sizeHolder.view.height, true)
            }
            else -> {
                // Removing itself first makes this branch run only for the first layout.
                v.removeOnLayoutChangeListener(this)
                val activity = target as PartyHomeSearchActivity
                val mBinding = activity.binding
                val flexboxLayout = mBinding.flexBox
                val i: Int = flexboxLayout.height
                Log.i("FlexboxLayout Height", "Height: $i")
                if (activity.expanded) {
                    (activity.binding).expendIv.setVisibility(8)
                    return
                }
                // The threshold is four 40 dp rows plus 10 dp. For example, at a density of 2 that
                // is 320 + 20 = 340 px, so a height of 400 px posts the action with code 3.
                val rowsHeight = DensityUtils.dp2px(activity, 40.0f) * 4
                if (i > DensityUtils.dp2px(activity, 10.0f) + rowsHeight) {
                    val flexboxLayout2 = (activity.binding).flexBox
                    flexboxLayout2.post(ViewAction(activity, i, 3))
                }
            }
        }
    }
}
