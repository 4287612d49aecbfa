/*
 * Hosts a family group chat screen that joins the current family voice session, shows the family's
 * name, member count and online count, and plays gift and broadcast effects. It starts only when
 * FamilyVoiceHelper already holds a session; it takes the room from it and ends the party and the
 * session when the activity is destroyed. Family data comes from FamilyChatViewModel through
 * LiveData observers, and EventBus subscriptions trigger refreshes, gift dialogs and animations.
 * The conversation itself is shown by a FamilyConversationFragment placed into the fragment
 * layout.
 */
package com.sylabex.ofo.business.chat.family

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.didi.drouter.annotation.Router
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyBroadcastEvent
import com.sylabex.party.RtcRejoinEvent
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.gift.GiftAnimQueue
import com.sylabex.party.gift.GiftUtils
import com.sylabex.party.gift.PartyBroadcastView
import com.sylabex.party.gift.combo.PartyGiftComboController
import app.ui.binding.ViewMediaFooterBinding
import events.FamilyRefreshEvent
import events.GiftSendEvent
import gift.dialog.GiftSendDialog
import io.rong.imkit.userinfo.RongUserInfoManager
import app.party.handler.OnlineUsersEvent
import tracker.ActivityTracker
import ui.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.gyf.immersionbar.ImmersionBar

/**
 * The wildcard scheme and host patterns let any URI whose path is /chat/family open this screen.
 */
@Router(scheme = ".*", host = ".*", path = "/chat/family")
class FamilyConversationActivity : Hilt_FamilyConversationActivity<ViewMediaFooterBinding>() {

    private val viewModel by viewModels<FamilyChatViewModel>()

    /**
     * Holds the group id from the "targetId" intent extra, or an empty string when the extra is
     * absent; every family info request uses it.
     */
    var groupId = ""

    /**
     * Set only when a voice session exists at creation; onRtcRejoinEvent checks isInitialized
     * before reading it.
     */
    lateinit var familyRoom: FamilyRoom


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus registration comes before the session check, so the subscribers stay active
        // even if setup stops early below.
        EventBus.getDefault().register(this)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // The !! throws if no helper instance exists; with a helper but no session, onCreate
        // returns here with no click handlers, observers or fragment.
        val holder = FamilyVoiceHelper.instance!!
        val session = holder.session
        if (session == null) {
            return
        } else {
            familyRoom = session.room
        }
        val params = binding.space.layoutParams as ConstraintLayout.LayoutParams
        params.height = kotlinx.coroutines.D_2.C()
        binding.space.layoutParams = params
        binding.ivFamily.setOnClickListener(FamilyEntryClickListener(binding.ivFamily, this, 0))
        binding.tvMore.setOnClickListener(FamilyEntryClickListener(binding.tvMore, this, 1))
        binding.imageLeft.setOnClickListener { finish() }
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_layout, FamilyConversationFragment()
        ).commit()
        groupId = intent.getStringExtra("targetId") ?: ""

        // Each family info result is cached under groupId and then replaces the footer title with
        // the emoji and name, plus the member count in parentheses, for example "(12)".
        LiveDataUtils.observe(this, viewModel.familyInfo) {
            ChatInfoCache.cacheFamilyInfo(groupId, it)
            it.familyInfo?.run {
                binding.footerText.text = "$vCountryEmoji $name"
                binding.subtitleText.text = "(${memberNum})"
            }
        }
        LiveDataUtils.observe(this, viewModel.errorState) {
            (binding.contentBinding.root as FamilyAvatarLayout).refresh(isMicOperation = false)
        }
        // On a group name change, the avatars refresh as a mic operation, and the current user's
        // ripple is updated from the RTM attribute keyed by their virtual uid, if that attribute
        // exists.
        LiveDataUtils.observe(this, viewModel.groupNameState) {
            val avatarLayout = binding.contentBinding.root as FamilyAvatarLayout
            val rtcSession = FamilyVoiceHelper.instance!!.session
            rtcSession?.let {
                avatarLayout.refresh(isMicOperation = true)
                val uid = LoginModel.currentUser.virtual_uid
                val attrs = it.rtmManager.attributes
                val status = attrs[uid]
                if (status != null) {
                    avatarLayout.currentUserAvatar.updateRippleState(status)
                }
            }
        }
        // Shows any locally cached group name at once, until the request below delivers fuller
        // info through the familyInfo observer.
        val oldGroupInfo = RongUserInfoManager.getInstance().getGroupInfo(groupId)
        oldGroupInfo?.run {
            binding.footerText.text = name
        }
        viewModel.getFamilyInfoByGroupId(groupId)
        // On destroy, the party is quit first and the helper's session is ended afterwards, and
        // only if one still exists.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                FamilyVoiceHelper.quitParty(FamilyVoiceHelper.instance!!)
                FamilyVoiceHelper.instance!!.let {
                    val session = it.session
                    if (session != null) {
                        it.endSession(session)
                    }
                }
            }
        })
        (binding.contentBinding.root as FamilyAvatarLayout).refresh(isMicOperation = false)
        val gaEvent = GAEvent.imprEvent()
        gaEvent.setPageName("family_group")
        gaEvent.setCampaign("family")
        gaEvent.track()
        GiftUtils.updateGiftConfig()
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            try {
                insets
            } catch (e: Exception) {
                insets
            }
        }
        ViewCompat.requestApplyInsets(binding.rootLayout)
    }

    override fun disableEdgeToEdge() = false

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe
    fun onGiftSendSuccess(event: GiftSendEvent) {
        val apiGiftMessage = event.giftSendResult.apiGiftMessage
        if (apiGiftMessage != null) {
            val m = GiftDisplayDataMapper.toDisplayData(apiGiftMessage)
            val highMultiplier = AppConfigManager.getAppConfig().return_coin_high_multiplier
            // A dialog appears only when the gift's multiplier reaches a positive threshold. With
            // a threshold of 5, a multiplier of 8 shows it and 3 does not; a threshold of 0 turns
            // the dialog off.
            if (m.gift.returnCoinMultiplier >= highMultiplier && highMultiplier > 0) {
                // The dialog goes to whichever activity is on top, which need not be this one.
                ActivityTracker.getTopActivity()?.run {
                    val dialog = GiftSendDialog().apply {
                        gift = m.gift
                        sender = m.sender
                        toUsers = ArrayList(m.toUsers)
                    }
                    UiUtils.showDialog(this, dialog)
                }
            }

            // Whether or not the dialog appears, an animation message is queued; it carries the
            // gift, the sender, only the first recipient and the send results.
            val entranceChatMessage = ChatMessage("party_gifts")
            entranceChatMessage.formatContent.putAll(
                mapOf(
                    Pair("data", m.gift),
                    Pair("from", m.sender),
                    Pair("to", m.toUsers[0]),
                    Pair("send_results", m.results)
                )
            )
            GiftAnimQueue.enqueueGift(entranceChatMessage, "chat")
        }
    }

    @Subscribe
    fun onPartyBroadCastEvent(event: PartyBroadcastEvent) {
        (binding.footerBinding.iconView as PartyBroadcastView).enqueueBroadcast(event.info)
    }

    override fun createBinding(inflater: LayoutInflater): ViewMediaFooterBinding =
        ViewMediaFooterBinding.inflate(inflater)

    /**
     * Pausing stops gift playback and drops queued messages, so those animations are not replayed
     * on return, and the combo view is removed.
     */
    override fun onPause() {
        super.onPause()
        GiftAnimQueue.isPlaying = false
        GiftAnimQueue.pendingMessages.clear()
        PartyGiftComboController.removeComboView()
    }

    @Subscribe
    fun onRefreshFamilyInfo(e: FamilyRefreshEvent) {
        viewModel.getFamilyInfoByGroupId(groupId)
    }

    @Subscribe
    fun onRtcRejoinEvent(e: RtcRejoinEvent) {
        // Without this check, reading familyRoom would throw when onCreate returned early for lack
        // of a session.
        if (!::familyRoom.isInitialized) return
        val familyId = familyRoom.familyId
        viewModel.registerPartyAction(familyId, "token")
    }

    @Subscribe
    fun onUpdateOnlineUsersInfo(event: OnlineUsersEvent) {
        // The online count is formatted as text into the total_online_users string resource.
        binding.countText.text = getString(R.string.total_online_users, event.onlineUser.toString())
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
