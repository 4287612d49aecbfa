/*
 * Binds RelationshipGoal items into list rows. Each bind attaches a row click handler, gives the
 * divider a fixed height, and mirrors the goal's selected flag on the check box, the add icon and,
 * when enabled, the title.
 */
package adapters

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.d_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.steps.SliderPositionListener

class GoalCheckAdapter(
    clickListener: SliderPositionListener,
    private val itemHeight: Int,
    private val useSelectedState: Boolean
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_check_goals, null) {

    /**
     * Exposes the slider listener passed in, typed as PositionChangeListener.
     */
    val listener: PositionChangeListener = clickListener

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a RelationshipGoal throws ClassCastException here.
        item as RelationshipGoal

        holder.getView<ConstraintLayout>(R.id.item_relationship_goal)
            .setOnClickListener(d_2(16, this, item))

        val checkBox = holder.getView<AppCompatImageView>(R.id.story_checkbox)
        val title = holder.getView<AppCompatTextView>(R.id.tv_skill)
        val add = holder.getView<AppCompatImageView>(R.id.iv_add)
        //设置divider高度
        val div = holder.getView<View>(R.id.line)
        // Assumes the divider's parent is a LinearLayout; the height is rewritten on every bind,
        // so recycled rows stay consistent.
        val layoutParams = div.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = itemHeight
        div.setLayoutParams(layoutParams)

        if (useSelectedState) {
            // Comparing with true makes a null flag render as unselected.
            title.setSelected(item.isSelected == true)
        } else {
            title.setTextColor(Color.parseColor("#141C2F"))
        }
        checkBox.setSelected(item.isSelected == true)
        title.text = item.translation

        if (item.isSelected == true) {
            add.setImageResource(R.mipmap.ic_skill_add)
        } else {
            // Resource id 0 clears the icon, so a recycled row does not keep a stale add image.
            add.setImageResource(0)
        }
    }
}
