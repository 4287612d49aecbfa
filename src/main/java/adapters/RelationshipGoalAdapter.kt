/*
 * Binds RelationshipGoal items into rows that show the goal's translation and a check image, which
 * showCheckmark shows or removes from layout. The selected flag sets the row and title selected
 * state, the check image and a medium or default typeface, and both branches set every property so
 * recycled rows keep no stale styling.
 */
package adapters

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.views.GoalClickListener
import com.sylabex.ofo.business.home.fragment.FragmentIndexHolder
import com.sylabex.ofo.business.login.entity.RelationshipGoal

class RelationshipGoalAdapter(
    val showCheckmark: Boolean, clickListener: FragmentIndexHolder
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.view_relationship_goal, null) {

    /**
     * Exposes the FragmentIndexHolder passed in, typed as OnItemClickListener.
     */
    val listener: OnItemClickListener = clickListener

    /**
     * Built once and reused for each selected title.
     */
    val selectedTypeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    override fun convert(holder: BaseViewHolder, item: Any) {
        val item = item as RelationshipGoal
        val title = holder.getView<TextView>(R.id.title)
        title.text = item.translation
        val checkImage = holder.getView<ImageView>(R.id.todoEditView)
        if (showCheckmark) {
            checkImage.setVisibility(View.VISIBLE)
        } else {
            checkImage.setVisibility(View.GONE)
        }
        // A new listener replaces any listener left on a recycled row at each bind.
        holder.itemView.setOnClickListener(
            GoalClickListener(
                this,
                item,
                holder,
                title,
                checkImage,
                2
            )
        )
        // A null flag takes the unselected branch.
        if (item.isSelected == true) {
            holder.itemView.isSelected = true
            title.setSelected(true)
            checkImage.setImageResource(R.mipmap.shape_feature_selected)
            title.setTypeface(selectedTypeface)
        } else {
            holder.itemView.isSelected = false
            title.setSelected(false)
            checkImage.setImageResource(R.mipmap.drawable_common_shape_unselct)
            title.setTypeface(Typeface.DEFAULT)
        }
    }
}
