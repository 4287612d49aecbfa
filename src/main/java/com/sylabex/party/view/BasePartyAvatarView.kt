/*
 * Defines what every party seat avatar view must provide: a ConstraintLayout that also takes
 * avatar animation callbacks as an AvatarAnimListener, and that reacts to mic status changes,
 * binds gift data for one seat from a PartySession, and starts, shows and stops gift and avatar
 * animations.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.AvatarAnimListener
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus

abstract class BasePartyAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), AvatarAnimListener {

    abstract fun onMicStatusChanged(micStatus: MicStatus)

    abstract fun bindGift(gift: PartySession, seatIndex: Int)

    abstract fun showGiftAnim(type: PartyAvatarGiftAnimView.AnimType, gift: Gift)

    abstract fun startGiftAnim(type: PartyAvatarGiftAnimView.AnimType)

    abstract fun onGiftStart()

    abstract fun onGiftEnd()

    abstract fun stopAnim()

    abstract fun playAvatarAnim(partyAvatarAnim: AvatarAnim)
}
