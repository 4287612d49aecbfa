/*
 * A bottom sheet that offers an AI avatar entry, a normal avatar entry and a three-column grid of
 * avatars. Each time the sheet resumes, homeViewModel fetches the avatar list, and the observers
 * set up in onViewCreated fill the adapter. A PartyStringHolder event writes the new avatar into
 * the logged-in user's virtual info and posts it. The virtualUserInfo observer then compares that
 * value with the avatar captured when the view was created, refreshes the host activity and closes
 * the sheet. Errors clear the loading state and show a toast.
 */
package com.sylabex.party.dialog.home

import com.sylabex.party.couple.singleClick
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.PartyStringHolder
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.avatar.AvatarFactoryActivity
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.avatar.AvatarViewModel
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyHomeModel
import databinding.AvatarCardBinding
import app.eventbus.Subscribe
import events.AvatarUserUpdateEvent

/**
 * 更换头像弹窗：AI 头像与普通头像两个入口。
 */
class ChangeAvatarDialog : AvatarDialogBase() {
    /**
     * Assigned in onCreateView and first read in onViewCreated, so it relies on that call order.
     */
    private lateinit var binding: AvatarCardBinding
    val homeViewModel: PartyHomeModel by viewModels()
    val avatarViewModel: AvatarViewModel by viewModels()
    lateinit var adapter: ChangeAvatarAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AvatarCardBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The observers are registered in onViewCreated, which runs before onResume, so even the first
     * fetch here reaches the adapter.
     */
    override fun onResume() {
        super.onResume()
        // 回到弹窗时刷新数据
        homeViewModel.getAvatarList()
    }

    /**
     * 头像更新后刷新列表。
     */
    @Subscribe
    fun onUserAvatarUpdateEvent(event: AvatarUserUpdateEvent) {
        // Skips the refresh while the fragment is detached from an activity.
        if (activity != null && isAdded) {
            // Set before notifyDataSetChanged so that the rebind it triggers sees the flag.
            adapter.pendingReset = true
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ChangeAvatarAdapter(this)
        binding.badge.adapter = adapter

        // Captured once per view. Example: captured "a", then an event sets "b", so the posted
        // avatar "b" differs, and the observer refreshes the host and dismisses.
        val currentAvatar = LoginModel.currentUser.virtual_user_info.avatar
        val pageEvent = GAEvent("pv")
        pageEvent.put("page_name", "change_avatar")
        pageEvent.put("campaign", "avatar")
        pageEvent.send()

        // 监听列表数据
        val confirm = binding.root.findViewById<View>(com.sylabex.ofo.R.id.tv_confirm)
        confirm.setOnClickListener(com.sylabex.ofo.business.wallet.shop.ClickActionListener(this, 13))
        LiveDataUtils.observe(this, homeViewModel.avatarList) { list ->
            adapter.setNewData(list.toMutableList())
            // The confirm view is hidden while the list is empty.
            confirm.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }

        // 头像信息有新值且头像已变化 → 刷新所在页面并关闭 dialog
        LiveDataUtils.observe(this, homeViewModel.virtualUserInfo) { info ->
            hideLoading()
            if (info?.avatar == currentAvatar) return@observe
            val currentParent = requireActivity()
            if (currentParent is PartyUserDetailActivity) {
                // Reloads the detail page with the uid the fragment already holds.
                currentParent.detailFragment?.let { fragment -> fragment.loadUserDetail(fragment.virtualUid) }
            }
            if (currentParent is PartyProfileEditActivity) {
                // A null info gives an empty avatar.
                val avatar = info?.avatar ?: ""
                currentParent.userInfo?.let { user ->
                    user.avatar = avatar
                    currentParent.showUserInfo(user)
                }
            }
            dismiss()
        }

        LiveDataUtils.observe(this, homeViewModel.errorEvent) {
            hideLoading()
            it.message?.let { msg -> ToastUtils.showToast(msg, 0, 3) }
        }

        // "From photo": the profile editor's picker chooses a gallery photo, which is uploaded as
        // the avatar; the sheet closes once the picker is open.
        LiveDataUtils.observe(this, avatarViewModel.choosePhotoEvent) {
            if (it != true) return@observe
            // Reset to false so a value that is delivered again does not reopen the picker.
            avatarViewModel.choosePhotoEvent.value = false
            // Only a profile editor host opens a picker. With any other host, nothing happens and
            // the sheet stays open.
            val editor = activity as? PartyProfileEditActivity ?: return@observe
            editor.imagePicker.launchSinglePick(null, { photo ->
                PartyProfileEditActivity.uploadAvatar(editor, photo.absoluteFilePath)
            }, {
                // No system photo picker: the in-app gallery, whose result PartyUploadCallback
                // (type 0) uploads as the avatar.
                com.luck.picture.lib.basic.PictureSelector.create(editor)
                    .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                    .setImageEngine(com.sylabex.ofo.business.components.WorkManagerHolder.workManager)
                    .setCropEngine(com.sylabex.party.PartyCropFileEngine())
                    .setMaxSelectNum(1)
                    .forResult(com.sylabex.party.PartyUploadCallback(editor, 0))
            })
            // The sheet closes right after the picker is launched, not after a photo is uploaded.
            dismiss()
        }

        // 按 AI 头像状态跳转对应页面
        LiveDataUtils.observe(this, avatarViewModel.avatarStatus) {
            // Statuses other than 1 to 4 do nothing. Statuses 2 to 4 pass their own value and info
            // to the factory.
            when (it.avatar_status) {
                1 -> context?.startActivity(Intent(context, AvatarUploadPhotoActivity::class.java))
                2 -> context?.let { ctx -> AvatarNavigator.openAvatarFactory(ctx, 2, it.info, "") }
                3 -> context?.let { ctx -> AvatarNavigator.openAvatarFactory(ctx, 3, it.info, "") }
                4 -> context?.let { ctx -> AvatarNavigator.openAvatarFactory(ctx, 4, it.info, "") }
            }
        }

        binding.badge.layoutManager = GridLayoutManager(requireContext(), 3)

        // 女生用户与其他用户使用不同的背景
        if (LoginModel.currentUser.isGirl) {
            binding.clAi.background = context?.getDrawable(2131689517)
            binding.clNormal.background = context?.getDrawable(2131689525)
        } else {
            binding.clAi.background = context?.getDrawable(2131689516)
            binding.clNormal.background = context?.getDrawable(2131689524)
        }

        // The tap only requests the status. The avatarStatus observer does the navigation.
        binding.clAi.singleClick {
            avatarViewModel.getAvatarStatus()
        }

        binding.clNormal.singleClick {
            val currentParent = requireActivity()
            // From the profile editor, the editor is finished after the factory opens. From any
            // other host, the sheet is dismissed.
            if (currentParent is PartyProfileEditActivity) {
                val intent = Intent(currentParent, AvatarFactoryActivity::class.java)
                startActivity(intent)
                currentParent.finish()
            } else {
                (currentParent as? PartyUserDetailActivity)?.goProfile()
                dismiss()
            }
        }
        // Tapping the outer frame closes the sheet.
        binding.frame.setOnClickListener {
            dismiss()
        }
    }

    @Subscribe
    fun onAvatarChange(event: PartyStringHolder) {
        // A null or empty text is ignored, and no loading is shown.
        if (event.text.isNullOrEmpty()) return
        showLoading()
        // 更新虚拟形象头像后刷新
        val virtualUserInfo = LoginModel.currentUser.virtual_user_info
        // Mutates the logged-in user's virtual info in place before it is posted.
        virtualUserInfo.avatar = event.text ?: ""
        // postValue queues the update for the virtualUserInfo observer. The list is then fetched
        // again.
        homeViewModel.virtualUserInfo.postValue(virtualUserInfo)
        homeViewModel.getAvatarList()
    }

    companion object {
        const val initialPosition = 0
    }
}
