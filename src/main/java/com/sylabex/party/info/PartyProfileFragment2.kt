/*
 * Shows a party room's profile and lets the host edit it. onViewCreated reads the current
 * PartySession, wires LiveData observers, shows edit controls by role, and fills the room's fields
 * and listeners. It then asks partyEditModel to load the room and registers for event-bus events,
 * which onDestroyView unregisters. bindPartyRoom fills the avatar sections and the language row,
 * once from the session's room and again on each partyRoomData emission. LanguageListClick and
 * ThemeListClick read this fragment's language and theme fields.
 */
package com.sylabex.party.info

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.eventbus.EventDispatcher
import app.eventbus.Subscribe
import app.ui.binding.PartyEditBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylabex.bill.ActionRunnable
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartyThemeInfo
import com.sylabex.party.message.custom.ViewDrawableTarget
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.roomtheme.ThemeSelectedEvent
import com.sylabex.party.viewmodels.PartyEditModel
import event.TabPageChangeListener
import image.loadImage
import image.loadImageSimple
import ui.textwatch.MultiTextWatcher

class PartyProfileFragment2 : PartyProfileFragment2Base() {

    val partyEditModel: PartyEditModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()
    lateinit var binding: PartyEditBinding
    val avatarPicker = FragmentPhotoPicker(this)
    /**
     * Replaced by the file id from loginViewModel.picResult when its code equals DEFAULT_CODE, and
     * that id is then loaded into the cover view.
     */
    var coverFileId: String? = ""
    /**
     * Taken from PartyModel's current session in onViewCreated; when there is none, it stays
     * uninitialized.
     */
    lateinit var partySession: PartySession
    /**
     * Starts as the session room's theme and is replaced on each ThemeSelectedEvent;
     * ThemeListClick passes it to the theme dialog.
     */
    var selectedTheme: PartyThemeInfo? = null
    /**
     * Both language fields are set by bindPartyRoom and overwritten by a pick in
     * LanguageListClick's dialog.
     */
    var languageCode: String? = null
    var languageName: String? = null

    companion object {
        private const val DEFAULT_CODE = 0

        // Uploads the picked image as the new party cover.
        @JvmStatic
        fun uploadAvatar(fragment: PartyProfileFragment2, filePath: String?) {
            if (filePath == null) {
                return
            }
            // The activity null check comes first because requireActivity throws when the fragment
            // is detached; a destroyed activity also skips the upload.
            if (fragment.activity != null && !fragment.requireActivity().isDestroyed) {
                // ActionRunnable runs 200 ms later on the main thread; the upload's outcome
                // returns through loginViewModel.picResult or errorData, both of which hide
                // loading.
                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(fragment, 24), 200L)
                fragment.loginViewModel.updatePicIgnoreFaceCheck(Uri.parse(filePath))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PartyEditBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, matching the register call at the end of
        // onViewCreated.
        EventDispatcher.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onUpdateRuleEvent(rule: TabPageChangeListener) {
        binding.partyRule.text = rule.text
    }

    /**
     * Keeps the chosen theme as selectedTheme so the next theme dialog opens with it preselected.
     */
    @Subscribe
    fun onUpdateThemeEvent(event: ThemeSelectedEvent) {
        binding.themeName.text = event.themeInfo.name
        this.selectedTheme = event.themeInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session the method returns here, so no observers, listeners or event
        // registration are set up.
        this.partySession = PartyModel.getInstance().currentSession ?: return
        this.selectedTheme = this.partySession.room.themeInfo

        // Each emission rebinds the avatar sections and the language row; a null room makes !!
        // throw.
        LiveDataUtils.observe(this, partyEditModel.partyRoomData) { r ->
            this.bindPartyRoom(r!!)
        }
        // A successful update hides loading and dismisses the parent sheet, but only when the
        // parent is a PartyInfoBottomSheetDialog.
        LiveDataUtils.observe(this, partyEditModel.updateResult) {
            (activity as? BaseActivity)?.hideLoading()
            (parentFragment as? PartyInfoBottomSheetDialog)?.dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, partyEditModel.errorData) {
            it.message?.let { message ->
                ToastUtils.showToast(message, 0, 3)
            }
            (activity as? BaseActivity)?.hideLoading()
        }

        // Result of uploadAvatar: any code other than DEFAULT_CODE toasts errorMsg when it is
        // present.
        LiveDataUtils.observe(this, loginViewModel.picResult) {
            hideLoading()
            if (it.code == DEFAULT_CODE) {
                coverFileId = it.file_id
                binding.ivCover.loadImage(coverFileId)
            } else {
                it.errorMsg?.let { errorMsg ->
                    ToastUtils.showToast(errorMsg, 0, 3)
                }
            }
        }

        LiveDataUtils.observe(this, loginViewModel.errorData) {
            hideLoading()
            // Codes -2 and -666 show no toast; otherwise a present message is toasted, with -9999
            // choosing the first resource id and any other code the second.
            if (it.code != -2 && it.code != -666) {
                it.message?.let { message ->
                    val res = if (it.code == -9999) 2131690911 else 2131690912
                    ToastUtils.showToast(message, res, 2)
                }
            }
        }

        // Only the host may edit, so these controls show for the host alone, while the theme arrow
        // also shows for admins.
        binding.ivEditCover.isVisible = canEditParty()
        binding.sendRule.isVisible = canEditParty()
        binding.editName.isEnabled = canEditParty()
        binding.nameCount.isVisible = canEditParty()
        binding.partyRuleArrow.isVisible = canEditParty()
        binding.partyLangArrow.isVisible = canEditParty()
        binding.partyThemeArrow.isVisible = partySession.isSelfHost() || partySession.isSelfAdmin()
        binding.tvSubmit.isVisible = canEditParty()
        if (canEditParty()) {
            binding.editName.addTextChangedListener(MultiTextWatcher(this, 18))
        } else {
            // For non-hosts the name field is made read-only by removing its key listener, focus
            // and cursor.
            binding.editName.keyListener = null
            binding.editName.isFocusable = false
            binding.editName.isCursorVisible = false
        }

        binding.editName.setText(partySession.room.name ?: "")
        binding.partyRule.text = partySession.room.party_rule
        binding.themeName.text = partySession.room.themeInfo?.name
        binding.ivCover.loadImage(partySession.room.coverUrl)

        val room = partySession.room
        val vipIdInfo = room.vipIdInfo
        // Without vipIdInfo the plain room id shows; with it, the styled VIP id block shows, and
        // each case sets a different listener on vipIdTap.
        if (vipIdInfo == null) {
            val showId = room.show_id
            binding.clVipId.isVisible = false
            binding.tvRoomId.isVisible = true
            binding.tvRoomId.text = getString(R.string.room_id_s, showId)
            binding.vipIdTap.setOnClickListener(
                PartyClickListener(12, showId, this)
            )
        } else {
            binding.clVipId.isVisible = true
            binding.tvRoomId.isVisible = false
            vipIdInfo.background?.let {
                val tv = binding.vipIdTv
                // The background image is fetched only when its value is non-empty, as a file into
                // ViewDrawableTarget.
                if (it.isNotEmpty()) {
                    Glide.with(tv)
                        .asFile()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .load("https://img.example/$it")
                        .into(ViewDrawableTarget(tv))
                }
            }
            binding.vipIdTv.text = vipIdInfo.id!!
            // Color.parseColor throws on an unrecognized color string, and the catch lets the rest
            // of the setup run. If startColor fails, neither the gradient nor the shadow is set;
            // if only shadowColor fails, the gradient stays and the shadow is skipped.
            try {
                binding.vipIdTv.setGradientColors(
                    Color.parseColor(vipIdInfo.startColor),
                    Color.parseColor(vipIdInfo.endColor)
                )
                binding.vipIdTv.setShadowLayer(
                    0.5f, 0f, 0.5f,
                    Color.parseColor(vipIdInfo.shadowColor)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val iv = binding.vipIdIconIv
            loadImageSimple(vipIdInfo.icon, iv)
            binding.vipIdTap.setOnClickListener(
                PartyClickListener(13, vipIdInfo, this)
            )
        }

        // The rule and theme listeners are each shared by a label and its arrow, so either view
        // triggers the same action.
        val ruleClick = PartyProfileClickListener2(this, 0)
        val themeClick = PartyProfileClickListener2(this, 1)
        val sendRuleClick = PartyProfileClickListener2(this, 2)
        binding.sendRule.setOnClickListener(sendRuleClick)
        binding.partyRule.setOnClickListener(ruleClick)
        binding.partyRuleArrow.setOnClickListener(ruleClick)
        binding.themeName.setOnClickListener(themeClick)
        binding.partyThemeArrow.setOnClickListener(themeClick)
        val submitClick = PartyProfileClickListener2(this, 3)
        binding.tvSubmit.setOnClickListener(submitClick)
        // Binds the session's room right away, so the sections and language fields are filled
        // before loadParty's result arrives through partyRoomData.
        bindPartyRoom(partySession.room)
        binding.ivEditCover.setOnClickListener(
            PartyProfileClickListener2(this, 4)
        )

        partyEditModel.loadParty(partySession.room.getId())
        EventDispatcher.getDefault().register(this)
    }

    /**
     * True only for the host; admins do not pass this check.
     */
    fun canEditParty(): Boolean = partySession.isSelfHost()

    fun bindPartyRoom(room: PartyRoom) {
        val memberAvatars = binding.memberAvatars
        memberAvatars.sectionTitle.text = getString(R.string.party_room_page_top_singers)
        memberAvatars.sectionTitle.setOnClickListener(PartyProfileClickListener2(this, 5))

        // The member section shows only the host, in its first slot; the other two slots are
        // hidden.
        memberAvatars.member2.isVisible = false

        memberAvatars.member3.isVisible = false

        val host = room.host
        memberAvatars.member1.apply {
            val info = UserInfo()
            info.user_id = host.user_id ?: ""
            info.virtual_uid = host.virtual_uid ?: ""
            info.avatar = host.avatar ?: ""
            info.frame = host.frame ?: ""
            setUserInfo(info, true)
            setOnClickListener(
                PartyClickListener(14, this@PartyProfileFragment2, room)
            )
        }

        val adminAvatars = binding.adminAvatars
        adminAvatars.sectionTitle.text =
            getString(R.string.share_n_share_party_admin, room.admin_info?.num)
        adminAvatars.sectionTitle.setOnClickListener(PartyProfileClickListener2(this, 6))
        // Null entries are dropped first so that slots map to real users: with two admins, slots 0
        // and 1 show them and slot 2 is hidden. When top_users is null, the slots keep their
        // earlier visibility.
        room.admin_info?.top_users?.filterNotNull()?.let {
            for ((index, view) in listOf(
                adminAvatars.member1, adminAvatars.member2, adminAvatars.member3
            ).withIndex()) {
                if (index < it.size) {
                    view.isVisible = true
                    view.setUserInfo(it[index], true)
                    view.setOnClickListener(
                        PartyMemberClickListener2(this, it, index, 0)
                    )
                } else {
                    view.isVisible = false
                }
            }
        }

        val followerAvatars = binding.followerAvatars
        followerAvatars.sectionTitle.text =
            getString(R.string.party_followers_count, room.follower_info?.num)
        val spl = PartyProfileClickListener2(this, 7)
        followerAvatars.sectionTitle.setOnClickListener(spl)
        followerAvatars.moreArrow.setOnClickListener(spl)
        // Followers fill the three slots the same way as admins, with 1 instead of 0 as the
        // listener's last argument.
        room.follower_info?.top_users?.filterNotNull()?.let {
            for ((index, view) in listOf(
                followerAvatars.member1, followerAvatars.member2, followerAvatars.member3
            ).withIndex()) {
                if (index < it.size) {
                    view.isVisible = true
                    view.setUserInfo(it[index], true)
                    view.setOnClickListener(
                        PartyMemberClickListener2(this, it, index, 1)
                    )
                } else {
                    view.isVisible = false
                }
            }
        }

        val l = room.host.languages
        // With no host languages the row falls back to en/English; otherwise the host's first
        // language is used.
        if (l.isNullOrEmpty()) {
            languageCode = "en"
            languageName = "English"
        } else {
            languageCode = l[0].code
            languageName = l[0].name
        }
        binding.partyLanguage.text = languageName
        val clickAction = PartyProfileClickListener2(this, 8)
        val arrowClickAction = clickAction
        binding.partyLanguage.setOnClickListener(clickAction)
        binding.partyLangArrow.setOnClickListener(arrowClickAction)
    }
}
