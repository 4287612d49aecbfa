/*
 * Shows selectable users in one of two layouts. Type 0 shows plain avatars; type 1 shows rows with
 * avatar, nickname, on-mic marker and a host or admin icon from the current PartyModel session.
 * Selection is kept in selectedUserIds as id strings. setSelectedUsers, toggleSelection and
 * addUserIds change it and trigger a redraw, and getSelectedUsers maps it back to loaded UserInfo
 * rows.
 */
package app.gift.adapter

import android.view.View
import app.ui.binding.AvatarBinding
import app.ui.binding.SelectUserItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyModel
import image.loadImage
import image.loadImageSimple

class UserSelectAdapter(val type: Int) : BaseQuickAdapter<UserInfo, BaseViewHolder>(if (type == 1) com.ofo.pandora.R.layout.pd_item_select_user else com.ofo.pandora.R.layout.party_item_avatar_ios, null) {

    /**
     * Holds ids, not positions, so selection follows users when data is reordered;
     * setSelectedUsers copies the list exactly as given.
     */
    val selectedUserIds = ArrayList<String>()

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        when (type) {

            TYPE_DEFAULT -> bindUser(holder, item);
            else -> bindUser(holder, item)
        }
    }

    fun bindUser(holder: BaseViewHolder, item: UserInfo) {
        when (type) {
            TYPE_DEFAULT -> {
                // The avatar layout matches selection by user_id.
                val isSelected = selectedUserIds.contains(item.user_id)
                val binding = AvatarBinding.bind(holder.itemView)
                binding.ivAvatar.loadImage(item.avatar)
                binding.ivSelectImage.visibility = if (isSelected) View.VISIBLE else View.GONE
            }

            else -> {
                val layout = SelectUserItemBinding.bind(holder.itemView)
                // This row layout matches selection by virtual_uid, and the on-mic and role checks
                // below use the same field.
                val isSelected = selectedUserIds.contains(item.virtual_uid)
                layout.profileRootView.isSelected = isSelected;

                val frame: LitCornerImageView = layout.ivAvatar
                loadImageSimple(item.avatar, frame)
                val title = layout.badgeTwo
                val image = layout.ivMic;
                title.text = item.nickname;
                image.visibility = if (isOnMic(item.virtual_uid)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // With no current session the title's drawable is not set at all. Host is tested
                // first, so a user who is both host and admin shows the host icon.
                PartyModel.getInstance().currentSession?.let { session ->
                    when {
                        session.isHost(item.virtual_uid) -> title.setCompoundDrawablesWithIntrinsicBounds(com.ofo.pandora.R.drawable.party_gs_host_ico, 0, 0, 0)
                        session.isAdmin(item.virtual_uid) -> title.setCompoundDrawablesWithIntrinsicBounds(com.ofo.pandora.R.drawable.party_gs_admin_ico, 0, 0, 0)
                        else -> title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    /** Selects exactly the users with these ids. */
    fun setSelectedUsers(userIds: List<String>) {
        selectedUserIds.clear()
        selectedUserIds.addAll(userIds)
        notifyDataSetChanged()
    }

    /**
     * Returns only loaded rows whose user_id is selected, in data order; selected ids with no
     * matching row are dropped.
     */
    fun getSelectedUsers(): MutableList<UserInfo> {
        return data.filter { userInfo ->
            selectedUserIds.contains(userInfo.user_id)
        }.toMutableList()
    }

    /**
     * Out-of-range positions are ignored. Single-select replaces the whole selection and redraws
     * every row, because the old choice may be anywhere. Multi-select toggles this user_id and
     * redraws only this row.
     */
    fun toggleSelection(position: Int, isSingleSelect: Boolean) {
        if (position < 0 || position >= data.size) return

        val userInfo = data[position]
        if (isSingleSelect) {
            selectedUserIds.clear()
            selectedUserIds.add(userInfo.user_id)
            notifyDataSetChanged()
        } else {
            if (selectedUserIds.contains(userInfo.user_id)) {
                selectedUserIds.remove(userInfo.user_id)
            } else {
                selectedUserIds.add(userInfo.user_id)
            }
            notifyItemChanged(position) // 单项更新
        }
    }

    /**
     * Skips ids that are already selected and the logged-in user's id. Duplicates inside userIds
     * are not filtered, so [a, a] adds a twice when a was not selected.
     */
    fun addUserIds(userIds: ArrayList<String>) {
        val ids = userIds.filter {
            !selectedUserIds.contains(it) &&
                    !LoginModel.isCurrentUser(it)

    }
    selectedUserIds.addAll(ids);
    notifyDataSetChanged();
    }

    companion object {
        const val TYPE_DEFAULT = 0

        /**
         * 检查指定用户ID是否在麦上
         * @param userId 要检查的用户ID
         * @return true 表示在麦上，false 表示不在麦上
         */
        fun isOnMic(userId: String): Boolean {
            // 获取当前 PartyModel 的会话
            val session = PartyModel.getInstance().currentSession;
            // With no current session the user counts as off mic.
            return session?.isOnMic(userId) ?: false;
        }

    }


}
