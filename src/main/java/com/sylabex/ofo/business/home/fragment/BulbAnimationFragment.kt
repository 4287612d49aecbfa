/*
 * Shows a borderless, undimmed dialog that plays a single bulb PAG clip and, while it plays, runs
 * a rolling number. onCreateView finds every required child view and wraps them in a
 * MultiTypeBinding. onViewCreated and BulbAnimationListener then read that binding, so it can only
 * be used after onCreateView has returned. The "type" argument picks the dark clip (0) or the
 * light clip and is passed to the listener, which starts the number roll through
 * startRollAnimation.
 */
package com.sylabex.ofo.business.home.fragment

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.yy.mobile.rollingtextview.RollingTextView
import app.ui.binding.MultiTypeBinding
import image.playPag
import org.libpag.PAGImageView
import app.thread.SchedulerHolder
import ui.ViewUtils

class BulbAnimationFragment : HiltCompatFragment() {
    companion object {
        private const val DEFAULT_TYPE = 0
    }

    /**
     * Set in onCreateView just before the root view is returned; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiTypeBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent background with no title and zero dim means only the layout's own
            // content shows over the screen beneath.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setDimAmount(0f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root is cast to ConstraintLayout further down, so the
        // layout's top element has to be one.
        val root = inflater.inflate(R.layout.fragment_bulb_animation, null, false)
        // Id of the child view currently being looked up, reported if it is missing
        var missingId = 2131362273
        // Each lookup runs only when the one before it succeeded, and missingId is moved on before
        // each lookup. On failure it therefore holds the id of the first view that was not found.
        val rollingTextView = ViewUtils.findChildViewById(2131362273, root) as RollingTextView?
        if (rollingTextView != null) {
            missingId = 2131362419
            val layout = ViewUtils.findChildViewById(2131362419, root) as ConstraintLayout?
            if (layout != null) {
                missingId = 2131364547
                val pagView = ViewUtils.findChildViewById(2131364547, root) as PAGImageView?
                if (pagView != null) {
                    missingId = 2131365682
                    val firstText = ViewUtils.findChildViewById(2131365682, root) as TextView?
                    if (firstText != null) {
                        missingId = 2131365880
                        val secondText = ViewUtils.findChildViewById(2131365880, root) as TextView?
                        if (secondText != null) {
                            missingId = 2131366115
                            val thirdText = ViewUtils.findChildViewById(2131366115, root) as TextView?
                            if (thirdText != null) {
                                // Reached only when all six lookups returned views.
                                val inflated = MultiTypeBinding(
                                    root as ConstraintLayout,
                                    rollingTextView as View,
                                    layout as Any,
                                    pagView as View,
                                    firstText,
                                    secondText,
                                    thirdText as View,
                                    15
                                )
                                binding = inflated
                                return inflated.root
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here, and the error names the resource of the first
        // absent view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null arguments Bundle gives DEFAULT_TYPE, and getInt on a Bundle without "type" also
        // gives 0, so both cases play the dark clip.
        val type = arguments?.getInt("type") ?: DEFAULT_TYPE
        (binding.thumbView as PAGImageView).apply {
            // The listener is attached before playPag is called, so its callbacks are in place
            // when playback begins.
            addListener(BulbAnimationListener(this@BulbAnimationFragment, type))
            if (type == 0) {
                // Played once; when it ends, the listener dismisses this dialog.
                playPag("bulb_dark.pag", times = 1)
            } else {
                playPag("bulb_light.pag", times = 1)
            }
        }
        (binding.extraObject as ConstraintLayout).setOnClickListener(ViewClickDispatcher(this, 11))
    }

    /**
     * Waits 300 ms through SchedulerHolder and then runs a 120 ms linear animator from 0 to 1.
     * onEnd is called from the update listener, so it runs on each frame of that animator rather
     * than only at its end.
     */
    fun startRollAnimation(onEnd: () -> Unit) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            onEnd()
        }
        animator.interpolator =
            LinearInterpolator()
        animator.duration = 120
        SchedulerHolder.postDelayed(300L) {
            animator.start()
        }
    }

}
