/*
 * Runs a party room's chat area: EventBus events lead it to refresh user and room info through
 * partyChatModel, open the gift launcher, or redraw the bottom bar and mute icons from partyState,
 * VoiceManager and PartyModel. It joins the default bus when inflated and leaves it when detached
 * from the window. The binding and model must be assigned before events or refresh calls arrive.
 * When other users hold mics, refreshBottomStatus posts runnable after a delay, with the playing
 * flag guarding against repeat posts. Taps switch the side panel's visibility and background.
 */
package com.sylabex.party.view

import analytics.Analytics
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylabex.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyEventMarker
import com.sylabex.party.PartyItemListHolder
import com.sylabex.party.PartyListHolder
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyRefreshBottomStatusEvent
import com.sylabex.party.PartySession
import com.sylabex.party.ReceiveGiftEvent
import com.sylabex.party.ShowGiftEvent
import com.sylabex.party.adapter.PartyChatAdapter
import com.sylabex.party.gift.PartyGiftLauncher
import com.sylabex.party.manager.VoiceManager
import com.sylabex.party.viewmodels.PartyChatModel
import app.context.AppHelper
import app.ui.binding.PartyRoomBinding
import org.libpag.PAGFile
import org.libpag.PAGView
import app.thread.SchedulerHolder
import tracking.track
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PartyChatLayout(
    context: Context?, attrs: AttributeSet?
) : FrameLayout(context!!, attrs) {
    /**
     * Assigned from outside; any handler or refresh method that reads them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PartyChatAdapter
    lateinit var binding: PartyRoomBinding
    lateinit var partyChatModel: PartyChatModel

    /**
     * While this or its room id is null, the event handlers do nothing, but refreshBottomStatus
     * and refreshMuteStatus throw NullPointerException.
     */
    var partyState: PartySession? = null
    /**
     * Set when runnable is posted and cleared only when no other user holds a mic, so repeated
     * refreshes post it once.
     */
    var playing: Boolean = false
    val runnable: Runnable = DispatchRunnable(this, 3)

    var inited = false
    var mPAGViewListener: PAGView.PAGViewListener? = null

    var pagFile: PAGFile? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        EventBus.getDefault().register(this)
        pagFile = PAGFile.Load(
            AppHelper.getApplication().assets, "party_gift.pag"
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The closed room's layout leaves the bus, so its handlers no longer fire on a dead view.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiverGiftEvent(event: ReceiveGiftEvent) {
        // Without a room or room id the event is ignored; otherwise the current user's room info
        // and the room's realtime info are both requested again.
        val roomInfo = partyState?.room ?: return
        val roomId = roomInfo.id ?: return
        partyChatModel.updatePartyUserInfo(
            LoginModel.currentUser.virtual_uid, roomId
        )
        partyChatModel.getPartyRealTimeInfo(roomId)
    }

    @Subscribe
    fun onShowGift(event: ShowGiftEvent) {
        showGift(event.uid, event.giftId, event.isFree)
    }

    @Subscribe
    fun onUpdatePartyUserInfo(events: PartyEventMarker) {
        // Same guard as onReceiverGiftEvent, but only the user's info is refreshed.
        val roomInfo = partyState?.room ?: return
        val roomId = roomInfo.id ?: return
        partyChatModel.updatePartyUserInfo(
            LoginModel.currentUser.virtual_uid, roomId
        )
    }

    /**
     * Makes the side panel transparent and visible, opens the gift launcher for the given user and
     * gift, hides the top bar and logs a gift click on the party room page.
     */
    fun showGift(uid: Int, giftId: String, isFree: Boolean) {
        resetBackground()
        PartyGiftLauncher.show(context, null, -1, uid, isFree, giftId, null)
        binding.topLayout.visibility = GONE
        val gaEvent = GAEvent("click")
        gaEvent.putString("page_name", "party_room")
        Analytics.putAndSend(gaEvent, "page_element", "gift", "campaign", "party")
    }

    fun resetBackground() {
        binding.sideLayout.setBackgroundColor(DEFAULT_VALUE)
        binding.sideLayout.visibility = VISIBLE
    }

    @Subscribe
    fun onPartyRefreshBottomStatus(events: PartyRefreshBottomStatusEvent) {
        refreshBottomStatus()
    }

    fun refreshBottomStatus() {

        // Throws NullPointerException when no session is set, before any view is touched.
        partyState!!

        binding.microGroup.visibility =
            if (VoiceManager.isSelfOnMic())
                VISIBLE
            else
                GONE

        binding.microGroup.tag = binding.microGroup.visibility

        // Number of occupied mics held by users other than the current one
        var count = 0
        // Example: mics held by the current user and two others give count 2; with no session or
        // no occupied mics, count stays 0.
        partyState?.getOccupiedMics()?.let {
            count = it.count { data ->
                !LoginModel.isCurrentUser(data.userInfo?.user_id ?: "")
            }
        }

        binding.giftView.isSelected = true

        // The avatar shows when the user is on a mic, or otherwise when the room's ext_info
        // enables avatars under the mic; a null setting counts as off.
        val equalsOnMic = if (partyState?.isSelfOnMic() == true) {
            true
        } else {
            val open_avatar_under_mic = partyState?.room?.ext_info?.open_avatar_under_mic
            open_avatar_under_mic == true
        }
        binding.avatarAnim.visibility = if (equalsOnMic) VISIBLE else GONE

        val roundCorner =
            if (partyState?.isSelfOnMic() == true) R.drawable.rs_no_image else R.drawable.rs_print_icon
        binding.avatarAnim.setImageResource(roundCorner)
        binding.giftView.isEnabled = true

        // A positive count posts runnable once, 4000 ms later, until playing is cleared; zero
        // cancels any pending post, hides both PAG views and brings back the gift button.
        if (count > 0) {
            if (!playing) {
                playing = true
                SchedulerHolder.scheduler.postDelayed(4000L, runnable)
            }
        } else {
            playing = false
            SchedulerHolder.scheduler.cancelPending(runnable)
            binding.pagAnimationView.visibility = GONE
            binding.pagBg.visibility = GONE
            binding.giftView.visibility = VISIBLE
        }
    }

    @Subscribe
    fun onCountDownBoxRainEvent(event: PartyListHolder?) {
        val list = event?.list ?: return
        binding.funcContainer.updatePartyBox(list as List<com.sylabex.party.mysterybox.CountDownBoxRainModel>)
    }

    @Subscribe
    fun onCountDownCoinsRainEvent(event: PartyItemListHolder?) {
        val list = event?.list ?: return
        binding.funcContainer.updateRedPacket(list as List<com.sylabex.party.redpacket.CountDownCoinsRainModel>)
    }

    /** The bottom bar (the mic button shown while on a seat, the gift button) and the mute icons. */
    fun refresh() {
        refreshBottomStatus()
        refreshMuteStatus()
    }

    /**
     * The status icon follows the local audio mute, while the mic group's selected state comes
     * from the mic status in PartyModel's current session.
     */
    fun refreshMuteStatus() {
        val party = partyState!!
        val localMuted = party.audioManager.localMuted

        binding.statusIcon.setImageResource(if (!localMuted) R.drawable.rs_party_mic_on else R.drawable.rs_party_mic_off)

        val partyModel = PartyModel.getInstance()
        val partySession = partyModel.currentSession

        var muted = false
        val self =
            partySession?.findMicStatus(LoginModel.currentUser.virtual_uid)
        // With no mic status for the user, microGroup keeps its previous selected state; otherwise
        // it is selected when the user is muted by an admin or by themselves.
        if (self != null) {
            val adminMute = self.isAdminMute()
            if (adminMute || self.isMute) {
                muted = true
            }
            binding.microGroup.isSelected = muted
        }
    }

    /** A tap on the mic area: shows or hides the side panel (the chat's side column). */
    fun toggle() {
        binding.sideLayout.visibility = if (binding.sideLayout.visibility == VISIBLE) GONE else VISIBLE
    }

    /**
     * A tap on the chat list: the side panel's background switches between transparent
     * (resetBackground's) and a translucent dark one that keeps the messages readable.
     */
    fun switchTheme() {
        // A background that is not a plain color, or no background, counts as transparent, so the
        // first tap turns it dark; e.g. 0 becomes DARK_VALUE and DARK_VALUE becomes 0.
        val current = (binding.sideLayout.background as? android.graphics.drawable.ColorDrawable)?.color ?: DEFAULT_VALUE
        binding.sideLayout.setBackgroundColor(if (current == DEFAULT_VALUE) DARK_VALUE else DEFAULT_VALUE)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** 40% black: the side panel's dark background. */
        const val DARK_VALUE = 0x66000000
    }
}
