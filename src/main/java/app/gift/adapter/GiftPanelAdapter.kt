/*
 * One adapter class drives three panel lists, chosen by the constructor's type. Type 0 shows Gift
 * cards in the default layout, 1 shows UserInfo avatars in the follow layout, and 2 shows String
 * rows in the select layout. The layout, the starting selectedPosition and the convert branch all
 * follow that type. Every selection change rebinds the whole list through notifyDataSetChanged.
 */
package app.gift.adapter

import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.AvatarBinding
import app.ui.binding.PartyCardBinding
import app.ui.binding.SingleTextBinding2
import app.util.ViewFinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import image.loadImage
import image.loadImageSimple

class GiftPanelAdapter(val type: Int) : BaseQuickAdapter<Any, BaseViewHolder>(
    when (type) {
        1 -> com.ofo.pandora.R.layout.party_fragment_gift_panel_follow_item_ios
        2 -> com.ofo.pandora.R.layout.party_fragment_gift_panel_select_item_ios
        else -> com.ofo.pandora.R.layout.party_fragment_gift_panel_item_ios
    }
) {


    // Types 1 and 2 start with -1, which matches no adapter position, so nothing is selected; type
    // 0 starts on position 1, the second card.
    var selectedPosition = if (type == 1 || type == 2) -1 else 1

    /** Selects the row at [position] (the duration pickers' name for [setSelectedPosition]). */
    fun select(position: Int) = setSelectedPosition(position)

    // The JVM method is named selectPosition. Both branches store the position and rebind every
    // row, so the old highlight clears when rows redraw against the new value.
    @JvmName("selectPosition")
    fun setSelectedPosition(position: Int) {
        when (type) {
            1 -> {
                selectedPosition = position
                notifyDataSetChanged()
            }
            else -> {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }

    // For type 0, each new data set resets the selection to position 1 and notifies before super.C
    // gets the data. Other types pass the data straight on and keep their earlier
    // selectedPosition.
    override fun C(data: List<Any?>?) {
        when (type) {
            0 -> {
                selectedPosition = 1
                notifyDataSetChanged()
                super.C(data)
            }

            1 -> {
                super.C(data)
            }

            else -> {
                super.C(data)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if a type-0 adapter holds anything but Gift;
                // the UserInfo and String casts below behave the same way.
                val gift = item as Gift
                val itemView = holder.itemView
                // 逐个查找子视图，缺失时抛出异常
                val contentLayout = ViewFinder.findChildView(2131362385, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362385))
                val imageView = ViewFinder.findChildView(2131363458, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363458))
                val ivGift = ViewFinder.findChildView(2131363528, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363528))
                val ivLock = ViewFinder.findChildView(2131363576, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363576))
                val ivSelected = ViewFinder.findChildView(2131363722, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363722))
                val labelTextView = ViewFinder.findChildView(2131365855, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365855))
                val amountTextView = ViewFinder.findChildView(2131365857, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365857))
                // Below, this binding is used only to read the root back through
                // asConstraintLayout().
                val binding = PartyCardBinding(
                    itemView as ConstraintLayout, contentLayout, imageView, ivGift,
                    ivLock, ivSelected, labelTextView, amountTextView, 16
                )
                // The position is compared with no header offset, so with the default of 1 the
                // second card is highlighted.
                val isSelected = selectedPosition == holder.absoluteAdapterPosition
                var isDisabled = gift.locked()
                labelTextView.text = gift.name
                amountTextView.text = gift.price.toString()
                loadImageSimple(gift.thumbnail, ivGift)
                binding.asConstraintLayout().setSelected(isSelected)
                ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
                ivLock.visibility = if (isDisabled) View.VISIBLE else View.GONE
                // Locked gifts show the lock icon and dim only the gift image to 0.3; the label
                // and price keep full opacity.
                ivGift.alpha = if (isDisabled) 0.3f else 1f
            }

            1 -> {
                val info = item as UserInfo
                // The check mark below reads this same selected state, so the two always agree for
                // a row.
                holder.itemView.isSelected = holder.absoluteAdapterPosition == selectedPosition
                val binding = AvatarBinding.bind(holder.itemView)
                binding.ivAvatar.loadImage(info.avatar)
                binding.ivSelectImage.visibility = if (holder.itemView.isSelected) View.VISIBLE else View.GONE
            }

            else -> {
                val text = item as String
                val itemView = holder.itemView
                val titleTextView = ViewFinder.findChildView(2131366128, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366128))
                val layout = itemView as ConstraintLayout
                SingleTextBinding2(layout, titleTextView, 8)
                // Only the selected row gets the selected state and bold text. Every other row is
                // set back to normal weight, which matters when views are reused.
                layout.isSelected = holder.absoluteAdapterPosition == selectedPosition
                titleTextView.text = text
                titleTextView.setTypeface(null, if (layout.isSelected) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }
}
