/*
 * Binds gift tiles in a grid and reacts to selection. Selecting a position posts a GiftPayload
 * with the gift and this adapter's giftType on the default EventBus, then asks DataPreLoader to
 * preload the gift's file. convert draws each tile's locked, selected, price and corner-mark
 * state.
 */
package app.gift.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.ui.binding.GiftGridItemIosBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.GiftPayload
import com.sylabex.party.entity.Gift
import com.sylabex.party.util.DataPreLoader
import image.loadImageSimple
import org.greenrobot.eventbus.EventBus

class GiftGridAdapter(val giftType: String) : BaseGiftAdapter(com.ofo.pandora.R.layout.party_gift_grid_item_ios, arrayListOf()) {

    /**
     * Out-of-range positions still reach super, but getOrNull gives null, so no event is posted
     * and nothing is preloaded.
     */
    override fun setSelectedPosition(position: Int) {
        super.setSelectedPosition(position)
        var item = this.data.getOrNull(position) as Gift?
        if (item == null) return;
        EventBus.getDefault().post(GiftPayload(item, giftType))
        if (!TextUtils.isEmpty(item.fileid)) {
            DataPreLoader.instance.preload(item.fileid, item.md5)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        val headerBinding = GiftGridItemIosBinding.bind(holder.itemView);
        val isGiftLocked = item.locked()
        // Locked gifts dim the icon, title and avatar area to 0.4, and the root frame is dimmed
        // separately to 0.7 further down.
        val giftItemAlphaValue = if (isGiftLocked) 0.4f else 1f;
        headerBinding.icon.setAlpha(giftItemAlphaValue);
        headerBinding.titleTextView.setAlpha(giftItemAlphaValue);
        headerBinding.avatarConstraintLayout.setAlpha(giftItemAlphaValue);

        // The holder position drops by one whenever s() returns true before it is compared; for
        // example, holder position 3 with s() true matches selectedPosition 2.
        val isSelect = holder.adapterPosition - (if (s()) 1 else 0) == selectedPosition
        headerBinding.titleTextView.isSelected = isSelect;


        headerBinding.flItemGiftRoot.setSelected(holder.adapterPosition - (if (s()) 1 else 0) == selectedPosition);
        // Only the selected tile requests focus and gets the e_2.O call on its icon.
        if (headerBinding.flItemGiftRoot.isSelected()) {
            headerBinding.flItemGiftRoot.requestFocus();
            com.bumptech.glide.e_2.O(headerBinding.icon, 0.86f, 200L);
        }
        //更新或设置标题
        holder.setText(com.ofo.pandora.R.id.tvTitleBottom, item.name)
        holder.setText(com.ofo.pandora.R.id.amountTextView, item.price.toString())
        // The gold row is hidden whenever price is 0 or below.
        holder.setGone(com.ofo.pandora.R.id.trueGoldILayout, item.price <= 0)

        val corner_mark = item.corner_mark
        // A null or empty corner_mark hides the badge, so a reused view does not keep an old one.
        if (corner_mark.isNullOrEmpty()) {
            headerBinding.ivCorner.setVisibility(View.GONE)
        } else {
            headerBinding.ivCorner.setVisibility(View.VISIBLE)
            loadImageSimple(item.corner_mark, headerBinding.ivCorner)
        }
        val imgGiftThumbView: ImageView = holder.getView(2131363249)
        loadImageSimple(item.thumbnail, imgGiftThumbView)
        headerBinding.ivMaskLock.setVisibility(if (isGiftLocked) View.VISIBLE else View.GONE)
        headerBinding.flItemGiftRoot.setAlpha(if (isGiftLocked) 0.7f else 1f)
        headerBinding.llCategoryGift.root.setVisibility(View.GONE)
        headerBinding.flMemberInfo.setVisibility(View.GONE)

    }


}
