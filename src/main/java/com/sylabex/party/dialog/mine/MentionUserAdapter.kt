/*
 * Binds each UserInfo in the mention picker as a white card with avatar, nickname and init_num. A
 * select marker reflects the owning BioMentionDialog's selectMode and selectedUsers.
 */
package com.sylabex.party.dialog.mine

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.NotificationTouchListener
import databinding.AvatarCardBinding
import image.loadImage

class MentionUserAdapter(private val dialog: BioMentionDialog): BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.v3_item_mention_user, null) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val binding = AvatarCardBinding.bind(holder.itemView)
        binding.container.background = ColorDrawable(Color.WHITE)
        binding.container.setOnTouchListener(NotificationTouchListener(binding, 1))
        binding.avatar.loadImage(item.avatar)
        binding.nameTv.text = item.nicknameVirtualShow
        binding.cpTv.text = item.init_num

        // The marker shows only in mode 2, the mode action 0 sets in BioMentionClickListener. GONE
        // also frees its space.
        binding.ivSelect.visibility = if(dialog.selectMode == 2) View.VISIBLE else View.GONE
        // Matched by virtual_uid, not identity, so a fresh UserInfo for a chosen user still shows
        // as selected.
        binding.ivSelect.isSelected = dialog.selectedUsers.any { it.virtual_uid == item.virtual_uid }
    }
}
