package com.sylabex.ofo.business.match.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.SwitchClickListener
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.match.viewmodels.MatchUserModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import image.loadImage


/**
 * Shows the profile of the user whose id arrives in the "id" argument; the view model loads that
 * user, and each loaded user re-binds the views, while a like result closes the dialog.
 */
@AndroidEntryPoint
class MatchProfileDialog : Hilt_MatchProfileDialog() {
    val viewModel: MatchUserModel by viewModels()
    var userId: String? = null
    var userInfo: UserInfo? = null
    /**
     * Read from the "clap" argument, defaulting to 0; for example 0x11 hides the clap button and
     * still shows the real nickname and bio.
     */
    var clapFlags: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MatchProfileBinding.inflate(inflater)
        binding.root.setOnClickListener(MatchProfileClickListener(this, 2))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "id" argument no views are bound, no observers are registered and no load
        // starts.
        arguments?.getString("id")?.let {
            this.userId = it
            this.userInfo = if (LoginModel.isCurrentUser(it)) {
                LoginModel.currentUser.virtual_user_info.toUserInfo()
            } else null
            this.clapFlags = arguments?.getInt("clap") ?: 0
            // For the current user this draws cached data at once; for anyone else it passes null,
            // which bindUser ignores until the view model delivers.
            bindUser(this.userInfo)
            LiveDataUtils.observe(this, viewModel.userInfo) {
                this.bindUser(it)
            }
            LiveDataUtils.observe(this, viewModel.matchLikeResult) {
                this.dismiss()
            }
            // A failed request hides the loading indicator and shows the error message as a toast,
            // only when the message is non-null.
            LiveDataUtils.observe(this, viewModel.errorEventAlias) {
                hideLoading()
                it.message?.let { it1 -> ToastUtils.showToast(it1, 0, 3) }
            }
            binding.reportLayout.setOnClickListener(MatchProfileClickListener(this, 0))
            // For the current user the block layout is hidden and the clap layout gets no click
            // listener.
            if (LoginModel.isCurrentUser(it)) {
                binding.blockLayout.visibility = View.GONE
            } else {
                // Bit 0x01 of the clap flags hides the clap button
                binding.clapLayout.visibility =
                    if (clapFlags.and(0x01) != 0) View.GONE else View.VISIBLE
                binding.clapLayout.setOnClickListener(MatchProfileClickListener(this, 1))
            }
            // The load runs for every id, so even the current user's cached info is replaced when
            // fresh data arrives.
            viewModel.loadUserInfo(it)
        }
    }

    fun bindUser(user: UserInfo?) {
        // Skips binding while detached, because getString needs a context; a non-null user also
        // replaces the stored userInfo.
        if (user != null && context != null) {
            this.userInfo = user
            binding.avatarLayout.loadImage(user.avatar)
            binding.genderIcon.setImageResource(if (user.isGirl) R.drawable.icon_find_female else R.drawable.icon_find_male)
            binding.avatarLayout.setOnClickListener(SwitchClickListener(user, 11, this, user))
            // Nickname and bio are shown for the current user or when bit 0x10 of the clap flags is set
            if (LoginModel.isCurrentUser(userId) || clapFlags.and(0x10) == 0x10) {
                binding.nicknameView.text = user.nicknameVirtualShow
                binding.titleView.text = user.bio
            } else {
                binding.nicknameView.text = getString(R.string.hide_name)
                binding.titleView.text = getString(R.string.ofo_hide_bio)
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    lateinit var binding: MatchProfileBinding
}
