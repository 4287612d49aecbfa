/*
 * An abstract ConstraintLayout base for room-card avatar views. Subclasses must show a nullable
 * MicStatus and redraw themselves in refresh.
 */
package com.sylabex.party.roomcard

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.party.entity.MicStatus

abstract class BaseRoomCardAvatarView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    abstract fun setMicStatus(micStatus: MicStatus?)

    abstract fun refresh()

}
