package com.sylabex.app.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.business.home.view.OfoAvatarView

/** The views of one screen, looked up by the screen itself and handed over here. */
class PartyGiftContentItemBinding(
    private val rootView: FrameLayout,
    @JvmField val avatar: OfoAvatarView,
    @JvmField val charmText: TextView,
    @JvmField val recycleIcon: ImageView,
    @JvmField val recycleText: TextView,
    @JvmField val charmIcon: ImageView,
    @JvmField val ivNum: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val tvNum: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
