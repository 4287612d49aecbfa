package com.chad.library.adapter.base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.work.n_2
import app.ui.DiamondProductAdapter as UiDiamondProductAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.DiamondProductAdapter
import com.sylabex.bill.AccostTimesProductAdapter
import com.sylabex.ofo.business.chat.views.ConversationTopAdapter
import com.sylabex.ofo.business.chat.views.TopConversationItem
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.steps.SliderPositionListener
import com.sylabex.ofo.business.login.steps.StepSexualOrientationFragment2
import com.sylabex.ofo.business.profile.SexualOrientationDialogFragment2
import adapters.GoalCheckAdapter
import country.list.CountryItem
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imkit.utils.RouteUtils
import ofo.diamond.DiamondAdapter
import ui.friends.UserListAdapter

/**
 * Click listeners of several screens in one; [kind] picks the action, [first] and [second] are
 * what it acts on.
 * - 2, 12, 14: buy the product selected in the product grid [first].
 * - 5: open the pinned chat [second] as its row in the chat list does.
 * - 16: pick the goal [second] in the goal list [first] (one at a time), then update the owner's button.
 * - 17: return the country [first] (its dial code, as "data") to the picker [second].
 * - 21: remove the tag [second] from the tag list [first].
 * - 24: hand the user [second] to the list's click callback.
 * - 27: select the tapped option among the options [first].
 * - the (adapter, holder) form: expand or collapse the pinned conversations.
 */
class d_2(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {

    constructor(adapter: ConversationTopAdapter, holder: BaseViewHolder) : this(TOGGLE_PINNED, adapter, holder)

    override fun onClick(view: View) {
        when (kind) {
            2, 12, 14 -> {
                val product = selectedProduct(first) ?: return
                n_2.startGooglePay(view.context, product)
            }
            5 -> {
                val chat = (second as TopConversationItem).conversation
                val row = SingleConversation(view.context, chat)
                if (RongConfigCenter.conversationListConfig().behaviorListener?.onConversationClick(view.context, view, row) != true) {
                    RouteUtils.routeToConversationActivity(view.context, chat.conversationType, chat.targetId, null)
                }
            }
            16 -> {
                val adapter = first as GoalCheckAdapter
                val goal = second as RelationshipGoal
                // Single choice: the goal tapped becomes the only one selected (tapping it again keeps it).
                adapter.data.filterIsInstance<RelationshipGoal>().forEach { it.isSelected = it === goal }
                adapter.notifyDataSetChanged()
                // The adapter's listener names its owner: kind 0 the sign-up step, any other the profile editor's dialog.
                val owner = adapter.listener as SliderPositionListener
                if (owner.kind == 0) {
                    val fragment = owner.fragment as StepSexualOrientationFragment2
                    fragment.selectedGoal = goal
                    fragment.updateNextButton()
                } else {
                    val fragment = owner.fragment as SexualOrientationDialogFragment2
                    fragment.selectedGoal = goal
                    fragment.updateConfirmButton()
                }
            }
            17 -> {
                val country = first as CountryItem
                val activity = second as Activity
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", country.dialCode))
                activity.finish()
            }
            21 -> {
                val adapter = first as BaseQuickAdapter<*, *>
                val index = adapter.data.indexOf(second as TagItem)
                if (index >= 0) adapter.removeAt(index)
            }
            24 -> (first as UserListAdapter).clickListener?.onClick(second as UserInfo)
            27 -> (first as List<*>).forEach { (it as View).isSelected = it === view }
            TOGGLE_PINNED -> {
                val adapter = first as ConversationTopAdapter
                adapter.expanded = !adapter.expanded
                val region = adapter.regionView
                val layoutParams = region.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = region.computeHeight(adapter.data.size)
                region.layoutParams = layoutParams
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** The product selected in the grid, null when none is. */
    private fun selectedProduct(adapter: Any?): DiamondProduct? {
        val products = (adapter as BaseQuickAdapter<*, *>).data
        val position = when (adapter) {
            is AccostTimesProductAdapter -> adapter.selectedPosition
            is DiamondProductAdapter -> adapter.selectedPosition
            is com.sylabex.ofo.business.home.superlike.DiamondProductAdapter -> adapter.selectedPosition
            is UiDiamondProductAdapter -> adapter.selectedPosition
            is DiamondAdapter -> adapter.selectedPosition
            else -> -1
        }
        return products.getOrNull(position) as DiamondProduct?
    }

    private companion object {
        const val TOGGLE_PINNED = -1
    }
}
