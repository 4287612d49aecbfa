package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.viewmodels.PartyUserDetailModel
import image.loadImageSimple

/**
 * The party user page (route /party/user, extra "id" = the virtual uid; the signed-in user's page
 * without it). It loads the user through PartyUserDetailModel and hands the result to
 * OnUserInfoLoaded; its buttons are the UserDetailClickListener / UserDetailMenuListener actions.
 */
class PartyUserDetailFragment : HiltPartyUserDetailFragment() {

    companion object {
        /** The page the user page was opened from, reported with its events (set by the main tabs). */
        @JvmField
        var referPage: String = ""
    }

    lateinit var binding: PartyUserDetailBinding
    var userInfo: UserInfo? = null
    var virtualUid: String = ""
    @get:JvmName("userDetailModelDelegate")
    private val userDetailModel: PartyUserDetailModel by viewModels()

    fun getUserDetailModel(): PartyUserDetailModel = userDetailModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyUserDetailBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        virtualUid = activity?.intent?.getStringExtra("id")?.takeIf { it.isNotEmpty() }
            ?: LoginModel.currentUser.virtual_uid
        binding.scrollView.setOnScrollChangeListener(UserDetailScrollListener(this))
        binding.badgeImage.setOnClickListener(UserDetailMenuListener(this, 3))
        binding.medalList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.medalList.adapter = PartyUserMedalAdapter(this)
        // The placeholder takes the top bar's height once the bar is laid out.
        binding.root.post(PartyActionRunnable(this, 6))

        LiveDataUtils.observe(this, userDetailModel.userInfoLiveData, OnUserInfoLoaded(this))
        LiveDataUtils.observe(this, userDetailModel.followResultLiveData) { updateFollowButton(it) }
        loadUserDetail(virtualUid)
    }

    fun loadUserDetail(uid: String) {
        userDetailModel.getUserInfo(uid)
    }

    /** Fills the page from the loaded user and points each button at its action. */
    fun updateUser(info: UserInfo) {
        val isMe = LoginModel.isCurrentUser(info.virtual_uid)
        // The profile and relationship sections are this page's child fragments, built from the loaded user (KEY_ID, KEY_USER).
        childFragmentManager.beginTransaction()
            .replace(R.id.userDetailProfile, PartyUserDetailProfileFragment().apply { arguments = bundleOf("KEY_ID" to virtualUid, "KEY_USER" to info) })
            .replace(R.id.userDetailRelationship, PartyUserDetailRelationshipFragment().apply { arguments = bundleOf("KEY_ID" to virtualUid, "KEY_USER" to info) })
            .commitAllowingStateLoss()
        loadImageSimple(info.avatar, binding.avatarView)
        binding.avatarView.setOnClickListener(UserDetailClickListener(this, info, 1))
        binding.nameText.text = info.nicknameVirtualShow
        val vipId = info.vipIdInfo?.id
        binding.idText.text = getString(R.string.id_template, vipId ?: info.init_num)
        binding.idText.setOnClickListener(UserDetailClickListener(this, info, if (vipId != null) 4 else 2))
        val charismaLevel = info.party_level_info?.received?.level ?: 0
        binding.charismaText.text = getString(R.string.party_user_detail_charisma, charismaLevel)
        binding.charismaText.setOnClickListener(UserDetailClickListener(this, info, 6))
        binding.bioText.text = info.bio
        binding.rankIcon.visibility = if (info.lover_info?.married_user_info != null) View.VISIBLE else View.GONE
        binding.rankIcon.setOnClickListener(UserDetailClickListener(this, info, 9))
        binding.editButton.visibility = if (isMe) View.VISIBLE else View.GONE
        binding.editButton.text = getString(R.string.party_user_detail_edit)
        binding.editButton.setOnClickListener(UserDetailClickListener(this, info, 0))
        binding.followButton.visibility = if (isMe) View.GONE else View.VISIBLE
        binding.chatButton.visibility = if (isMe) View.GONE else View.VISIBLE
        binding.chatButton.text = getString(R.string.party_user_detail_chat)
        binding.chatButton.setOnClickListener(UserDetailClickListener(this, info, 8))
        updateFollowButton(info)
        (binding.medalList.adapter as PartyUserMedalAdapter).setList(info.medalList ?: emptyList())
    }

    /** A user blocked by me can't be followed or messaged: both buttons show the block notice. */
    fun updateBanStatus(info: UserInfo) {
        if (info.is_blocked) {
            binding.followButton.setOnClickListener(UserDetailMenuListener(this, 0))
            binding.chatButton.setOnClickListener(UserDetailMenuListener(this, 0))
        }
    }

    private fun updateFollowButton(info: UserInfo) {
        binding.followButton.text =
            getString(if (info.followed) R.string.you_are_following_short else R.string.follow)
        if (!info.is_blocked) {
            binding.followButton.setOnClickListener(UserDetailClickListener(this, info, 7))
        }
    }
}
