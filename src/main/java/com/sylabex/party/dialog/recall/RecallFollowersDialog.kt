/*
 * Shows a dialog that counts down until followers can be recalled again. onCreateView inflates the
 * layout and looks up three text views and one image view. If any of them is absent, it stops with
 * the missing view's resource name; otherwise the views go into the binding that later callbacks
 * read. onViewCreated sets a click action on the second text view and starts a single timer for
 * the remaining time. onDestroyView cancels and clears that timer, so a recreated view can start a
 * fresh one.
 */
package com.sylabex.party.dialog.recall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import app.thread.TimeUtils
import util.ViewFinder
import app.ui.binding.AvatarItemBinding

class RecallFollowersDialog : BaseDialogFragment() {
    /**
     * This is assigned only in onCreateView; because it is lateinit, reading it before then
     * throws.
     */
    lateinit var binding: AvatarItemBinding
    /**
     * This is non-null only between onViewCreated and onDestroyView.
     */
    private var countDownTimer: MultiTypeCountDownTimer? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent. Its root is later cast to LinearLayout, and that
        // cast throws if the root is any other view type.
        val view = inflater.inflate(2131558696, null as ViewGroup?, false)
        val resourceId = 2131362260
        // Each lookup is checked in turn, and the first missing view ends creation with a
        // NullPointerException naming that ID's resource.
        val first = ViewFinder.findChildViewById(resourceId, view) as TextView?
        if (first == null) {
            val resourceName = view.resources.getResourceName(resourceId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        } else {
            val resourceId2 = 2131364481
            val second = ViewFinder.findChildViewById(resourceId2, view) as TextView?
            if (second == null) {
                val resourceName = view.resources.getResourceName(resourceId2)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            } else {
                val resourceId3 = 2131365571
                val third = ViewFinder.findChildViewById(resourceId3, view) as TextView?
                if (third == null) {
                    val resourceName = view.resources.getResourceName(resourceId3)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                } else {
                    val resourceId4 = 2131365590
                    val image = ViewFinder.findChildViewById(resourceId4, view) as ImageView?
                    if (image == null) {
                        val resourceName = view.resources.getResourceName(resourceId4)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    } else {
                        binding = AvatarItemBinding(view as LinearLayout, first, second, third, image, 10)
                        return binding.asLinearLayout()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling stops the timer from running past this view. Clearing it lets the null check
        // in onViewCreated start a new timer.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.second.setOnClickListener(ClickActionListener(this, 15))
        // If the argument or the bundle is missing, the value falls back to 0. In that case the
        // target is 43,200,000 ms after the epoch, and the duration passed to the timer comes out
        // negative.
        val inactiveFollowerTime = arguments?.getLong("time", 0L) ?: 0L
        // Only one timer is started per view. Example: time 1,000,000 s with now
        // 1,010,000,000 ms gives 1,043,200,000 - 1,010,000,000 = 33,200,000 ms, about 9.2 hours.
        if (countDownTimer == null) {
            // Counts down to 12 hours after the last recall
            countDownTimer = MultiTypeCountDownTimer(
                this,
                (inactiveFollowerTime + 43200) * 1000 - TimeUtils.currentMillis(),
                8
            ).also { it.start() }
        }
    }
}
