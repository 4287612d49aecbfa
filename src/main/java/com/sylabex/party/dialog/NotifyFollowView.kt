/*
 * Shows a follow prompt built from the NotifyFollow layout. Once inflated, it records an analytics
 * event with the current party room id, binds the layout, attaches click listeners to the label
 * and the icon, and schedules a task on the main thread ten seconds later. That pending task sits
 * in one Handler, and its queue is cleared whenever the view is removed or detached, so the task
 * never runs after the view leaves the window.
 */
package com.sylabex.party.dialog

import analytics.Analytics
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.viewmodels.PartyChatModel
import databinding.NotifyFollowBinding

class NotifyFollowView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context, attrs
) {
    companion object {
        const val TYPE_DEFAULT = 0
    }

    lateinit var binding: NotifyFollowBinding
    var viewModel: PartyChatModel? = null

    private val handler = Handler(Looper.getMainLooper())

    fun removeSelf() {
        handler.removeCallbacksAndMessages(null)
        parent?.let {
            (it as ViewGroup).removeView(this)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Returns early in layout-editor previews, so binding stays uninitialised there.
        if (isInEditMode) {
            return
        }

        val event = Analytics.newEvent("party_room", "follow_party_toast", "party")
        event.putString("party_id", PartyManager.getInstance().currentSession?.room?.id)
        event.track()
        binding = NotifyFollowBinding.bind(this)
        binding.labelView.setOnClickListener(NotifyFollowClickListener(this, 0))
        binding.iconView.setOnClickListener(NotifyFollowClickListener(this, 1))
        handler.postDelayed(DialogRunnable(this, 1), 10000L)
    }


}
