package com.sylabex.ofo.business.match.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.SingleTextBinding2
import com.sylabex.ofo.business.match.views.MatchAvatarView

/** One side of the voice match: the user's avatar view and the label under it ("Me" / "Partner"). */
class VoiceMatchPanel(val container: MatchAvatarView, val frame: TextView)

/**
 * Views of the voice match screen (VoiceMatchFragment looks them up): the clap button
 * (avatarImage, titleText) with its first-time tip (hostView), the leave (rootLayout) and report
 * (overlayImage) buttons, the two user panels, the mute state (iconImage, subtitleText), the
 * speaker state (statusPanel, countText), the remaining time (timeText) and the tips list.
 */
class VoiceMatchBinding(
    val root: ConstraintLayout,
    val avatarImage: ImageView,
    val titleText: TextView,
    val hostView: SingleTextBinding2,
    val rootLayout: ImageView,
    val backgroundImage: ImageView,
    val primaryPanel: VoiceMatchPanel,
    val secondaryPanel: VoiceMatchPanel,
    val iconImage: ImageView,
    val subtitleText: TextView,
    val overlayImage: ImageView,
    val statusPanel: ImageView,
    val countText: TextView,
    val tipsLayout: LinearLayout,
    val timeText: TextView,
    val listView: RecyclerView,
    val footerText: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
