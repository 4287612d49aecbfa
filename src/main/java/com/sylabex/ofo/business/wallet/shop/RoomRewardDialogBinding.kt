package com.sylabex.ofo.business.wallet.shop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of the gift detail sheet: close button, thumbnail, name and days left. */
class RoomRewardDialogBinding(
    val rootView: ConstraintLayout,
    val closeButton: ImageView,
    val thumbnailView: ImageView,
    val nameText: TextView,
    val daysText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
