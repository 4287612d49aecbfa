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

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
