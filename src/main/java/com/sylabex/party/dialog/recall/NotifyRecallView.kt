/*
 * Reminder bar that prompts the user to recall followers, built from a layout. Once inflation
 * finishes, it binds its views and wires the label and icon to RecallClickListener with types 0
 * and 1. It then schedules an ActionRunnable seven seconds later and logs an impression. Both
 * dismiss and detachment clear pending handler work, so the delayed action does not run after
 * removal.
 */
package com.sylabex.party.dialog.recall

import analytics.Analytics
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dispatch.ActionRunnable
import app.ui.binding.EntryBinding

class NotifyRecallView(context: Context, attr: AttributeSet?) :
    LinearLayout(context, attr) {

    lateinit var binding: EntryBinding
    /**
     * Uses the main looper, so the delayed action runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        // When the view has no parent, only the pending callbacks are cleared.
        if (parent != null) {
            (parent as ViewGroup).removeView(this@NotifyRecallView)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EntryBinding.bind(this)
        binding.labelView.setOnClickListener(RecallClickListener(this, 0))
        binding.iconView.setOnClickListener(RecallClickListener(this, 1))
        // The delay is 7000 ms, and it starts counting at inflation rather than at attachment.
        handler.postDelayed(ActionRunnable(this, 17), 7000)
        Analytics.event(
            "impr",
            "page_name", "party_room",
            "page_element", "recall_followers_reminder",
        ).apply { putString("campaign", "party") }.track()
    }

}
