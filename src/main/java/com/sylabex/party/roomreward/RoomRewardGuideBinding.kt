package com.sylabex.party.roomreward

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of the room reward guide (layout 0x7f0d0457): the frame is placed under the anchor. */
class RoomRewardGuideBinding(
    val rootView: ConstraintLayout,
    val frame: ConstraintLayout,
    val firstImage: ImageView,
    val secondImage: ImageView,
    val innerLayout: ConstraintLayout,
    val textView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
