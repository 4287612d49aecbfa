/*
 * Shows the family voice members as a row of avatars. The viewer's own card is the binding's
 * footer view, and everyone else goes into a horizontal RecyclerView. All data comes from the
 * attributes map of the current FamilyVoiceHelper session's rtmManager. refresh rebuilds the list
 * without the viewer and can also rebind the viewer's card. onFinishInflate must run before either
 * refresh method, because it creates the binding and the adapter.
 */
package com.sylabex.ofo.business.chat.family

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PartyCardBinding
import app.ui.binding.ViewHolderBinding
import com.sylabex.ofo.business.login.LoginModel

class FamilyAvatarLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewHolderBinding

    /** The viewer's own seat: the family card's avatar view at the head of the layout. */
    val currentUserAvatar: FamilyAvatarView
        get() = (binding.footerView as PartyCardBinding).getRoot() as FamilyAvatarView
    private lateinit var familyAvatarAdapter: FamilyMultiTypeAdapter

    private fun setFamilyMembers(members: List<FamilyMicStatus>) {
        // The viewer is dropped by matching user_id, and the rest are handed to the adapter's C as
        // a new mutable list.
        familyAvatarAdapter.C(members.filter { it.userId != LoginModel.currentUser.user_id }.toMutableList<Any>())
    }

    /**
     * 刷新成员列表
     * @param isMicOperation 为 false 时同时刷新自己的头像
     */
    fun refresh(isMicOperation: Boolean) {
        // With no active session this returns and leaves both the list and the viewer's card
        // untouched.
        val session = FamilyVoiceHelper.getInstance().session ?: return
        setFamilyMembers(session.rtmManager.attributes.values.toList())
        // Mic operations only rebuild the other members, so the viewer's card keeps its last bind.
        if (!isMicOperation) {
            refreshCurrentUser()
        }
    }
    /**
     * 刷新展示(只展示自己)
     */
    fun refreshCurrentUser() {
        val session = FamilyVoiceHelper.getInstance().session ?: return
        val current = LoginModel.currentUser
        // The viewer's own entry is looked up by virtual_uid, not by user_id.
        val cur = session.rtmManager.attributes[current.virtual_uid]
        // If the viewer has no entry, the card keeps whatever a previous bind showed.
        cur?.let {
            currentUserAvatar.bindMember(it)
            currentUserAvatar.updateRippleState(it)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewHolderBinding.bindFamilyAvatar(this)
        familyAvatarAdapter = FamilyMultiTypeAdapter(0)
        (binding.bodyView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = familyAvatarAdapter
        }
        // Binds the viewer's card once at inflation, right after binding and adapter exist, so it
        // is filled before the first refresh.
        refreshCurrentUser()
    }
}
