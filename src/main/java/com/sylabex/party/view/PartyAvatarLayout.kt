package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.sylabex.party.PartySession
import com.sylabex.party.entity.MicStatus

/**
 * The room's mic seats: seat 0 (the host) on a row of its own, the others four to a row. The seat
 * count follows the session's mic table, which the room mode sizes; each seat view shows the
 * MicStatus at its index.
 */
class PartyAvatarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var partySession: PartySession? = null

    /** The seat views, by mic index. */
    val avatarViews = ArrayList<BasePartyAvatarView>()

    /** The gift views between two neighbouring seats of a row, and the left seat of each. */
    private val betweenViews = ArrayList<PartyAvatarBetweenGiftAnimView>()
    private val betweenLeftSeats = ArrayList<Int>()

    private var roomMode = -1

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /** Lays the seats out again for a new room mode. */
    fun setRoomMode(mode: Int) {
        roomMode = mode
        rebuild()
        refresh(true)
    }

    private fun rebuild() {
        removeAllViews()
        avatarViews.clear()
        betweenViews.clear()
        betweenLeftSeats.clear()
        val session = partySession ?: return
        val count = session.chatManager.micStatuses.size
        var row: LinearLayout? = null
        for (index in 0 until count) {
            if (index == 0 || (index - 1) % 4 == 0) {
                row = LinearLayout(context).apply {
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            if (index > 1 && (index - 1) % 4 != 0) {
                // Between this seat and its left neighbour in the same row; it takes room only
                // while a gift plays.
                val between = PartyAvatarBetweenGiftAnimView(context)
                row!!.addView(between, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                betweenViews.add(between)
                betweenLeftSeats.add(index - 1)
            }
            val seat = android.view.LayoutInflater.from(context).inflate(com.sylabex.ofo.R.layout.party_mic_seat, row, false) as PartyAvatarView
            seat.bindGift(session, index)
            row!!.addView(seat, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                if (index == 0) width = LayoutParams.WRAP_CONTENT
            })
            avatarViews.add(seat)
        }
    }

    /**
     * Shows each seat's current MicStatus; the seats are laid out again first when the mic table
     * changed size (or when force is set).
     */
    fun refresh(force: Boolean) {
        val session = partySession ?: return
        val statuses = session.chatManager.micStatuses
        if (force || avatarViews.size != statuses.size) rebuild()
        avatarViews.forEachIndexed { index, view ->
            view.onMicStatusChanged(statuses.getOrNull(index) ?: MicStatus())
        }
    }

    /** The seat view at mic index, or null. */
    fun getAvatarView(index: Int): BasePartyAvatarView? = avatarViews.getOrNull(index)

    fun avatarViewAt(index: Int): BasePartyAvatarView? = getAvatarView(index)

    /** The virtual uid on the seat at index, or null for an empty seat. */
    fun userIdAt(index: Int): String? =
        partySession?.chatManager?.micStatuses?.getOrNull(index)?.userInfo?.virtual_uid

    /** The between view of seats left and right (neighbours in one row), or -1 when there is none. */
    fun betweenViewIndex(left: Int, right: Int): Int =
        if (right != left + 1) -1 else betweenLeftSeats.indexOf(left)

    fun betweenGiftView(index: Int): PartyAvatarBetweenGiftAnimView? = betweenViews.getOrNull(index)
}
