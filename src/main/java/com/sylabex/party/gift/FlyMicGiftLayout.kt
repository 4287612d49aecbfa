package com.sylabex.party.gift

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.view.PartyAvatarLayout
import tracker.ActivityTracker
import java.util.LinkedList

class FlyMicGiftLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context,
    attrs
) {

    var avatarLayout: PartyAvatarLayout?=null
    @JvmField
    var detached: Boolean = false
    var partySession: PartySession?=null
    val queue: LinkedList<FlyMicGiftMsg> =
        LinkedList<FlyMicGiftMsg>()

    /**
     * Work posted here runs on the UI thread, whichever thread posts it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The session and avatar layout are looked up once, at inflation. avatarLayout stays null
        // when there is no current activity or the decor view has no ap_layout.
        partySession = PartyModel.getInstance().currentSession
        val activity = ActivityTracker.currentActivity()
        val decorView =activity?.window?.decorView
        avatarLayout = decorView?.findViewById(R.id.ap_layout)
    }
    override fun setDetached(detached: Boolean){
        this.detached = detached
    }

    /** The flying-gift queue, under the names the panel and the dispatcher read. */
    val pendingMessages: LinkedList<FlyMicGiftMsg> get() = queue
    val giftQueue: LinkedList<FlyMicGiftMsg> get() = queue
    val animHandler: Handler get() = mainHandler
    /** Paused with the room screen; nothing flies until resumed. */
    val stopped: Boolean get() = detached
    /** Maps users to the seats of this room; null outside a room. */
    val seatHelper: SeatHelper? get() = partySession?.let { SeatHelper(it) }

    /** Flies the next queued gift (the shared dispatcher's DO_CHECK_FLYING_GIFTS). */
    fun playNext() = app.dispatch.ActionRunnable(this, app.dispatch.ActionRunnable.DO_CHECK_FLYING_GIFTS).run()

    /** Seat lookups over the room's mic list, whose index is the seat index. */
    class SeatHelper(private val session: PartySession) {
        /** The seat of the user with this virtual uid, or -1 when the user holds no seat. */
        fun getSeatIndex(uid: String?): Int =
            if (uid.isNullOrEmpty()) -1
            else session.chatManager.micStatuses.indexOfFirst { it?.userInfo?.virtual_uid == uid }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
