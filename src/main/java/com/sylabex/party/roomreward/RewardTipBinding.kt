package com.sylabex.party.roomreward

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of the reward tip (layout room_reward_dialog) that the tip dialog keeps. */
class RewardTipBinding(
    val rootView: ConstraintLayout,
    val closeIv: ImageView,
    val dialogTitle: TextView,
    val iconIv: ImageView,
    val tvSubmit: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
