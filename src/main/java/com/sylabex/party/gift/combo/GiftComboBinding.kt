package com.sylabex.party.gift.combo

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylabex.party.gift.CountTextView
import com.sylabex.ui.common.SimpleRoundProgress

/** The views of the combo button (layout item_gift_combo): the ring is badgeTwo, the count label. */
class GiftComboBinding(
    val rootView: ConstraintLayout,
    val con: ConstraintLayout,
    val badge: FrameLayout,
    val giftView: ImageView,
    val badgeTwo: SimpleRoundProgress,
    val label: CountTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The ring under the name the click dispatcher reads. */
    val progressCombo: SimpleRoundProgress get() = badgeTwo
}
