package com.sylabex.third.floatingview

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of the party chat bubble's open state (layout avatar): three avatars over the frame, and the image. */
class ChatFloatAvatarBinding(
    val rootView: ConstraintLayout,
    val frame: ConstraintLayout,
    val avatar1: ImageView,
    val avatar2: ImageView,
    val avatar3: ImageView,
    val image: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
