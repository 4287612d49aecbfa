/*
 * Shows a temporary guide bubble inside a BoostGuideView, pointing at an anchor view. showGuide
 * inflates a layout and stores its label, icon and badge views in the container's binding. It then
 * adds the bubble just below the anchor, aligned to the end edge, and shifts the badge
 * horizontally toward the anchor's centre. Last, it posts a DispatchRunnable on guideHandler to
 * run after three seconds, so the caller must set guideHandler first.
 */
package com.sylabex.ofo.business.home.boost

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextPairBinding
import com.sylabex.ofo.util.DisplayUtils
import kotlin.jvm.internal.s_2
import app.listeners.DispatchRunnable
import views.ViewFinder

class BoostGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Must be assigned before showGuide runs, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guideHandler: Handler
    /**
     * Reassigned by each showGuide call to the newly inflated views.
     */
    lateinit var binding: ImageTextPairBinding

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The view's own handler, not the field above
        getHandler()?.removeCallbacksAndMessages(null)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun showGuide(
            container: BoostGuideView, anchor: View, text: String,
            @DrawableRes bgRes: Int = DEFAULT_FLAG
        ) {
            val root = LayoutInflater.from(container.context).inflate(2131558535, null, false)
            // A missing view throws NullPointerException naming the resource, so the layout must
            // contain all three views.
            val labelView = ViewFinder.findView(2131362564, root) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(2131362564)
                )
            val iconView = ViewFinder.findView(2131363249, root) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(2131363249)
                )
            val badgeView = ViewFinder.findView(2131364054, root) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(2131364054)
                )
            // The inflated root must be a ConstraintLayout, or this cast fails.
            container.binding = ImageTextPairBinding(root as ConstraintLayout, labelView, iconView, badgeView)
            val anchorLoc = IntArray(2)
            anchor.getLocationInWindow(anchorLoc)
            // Window y plus the anchor's height gives its bottom edge; s_2.h(6f) is subtracted
            // from it.
            val marginTop = anchorLoc[1] + anchor.height - s_2.h(6f)
            val marginEnd = s_2.h(10f)
            // Distance from the screen's end edge to the anchor's centre, less marginEnd. For a
            // 1080-wide screen and an anchor at x 900 with width 40, the centre is 920, so this is
            // 160 minus marginEnd.
            val offsetX = DisplayUtils.getScreenWidth() - (anchorLoc[0] + anchor.width / 2) - marginEnd

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END
                setMargins(0, marginTop, marginEnd, 0)
            }
            container.addView(container.binding.root, params)

            // An empty text or a bgRes of DEFAULT_FLAG keeps what the layout already shows.
            if (text.isNotEmpty()) {
                container.binding.labelView.text = text
            }
            if (bgRes != DEFAULT_FLAG) {
                container.binding.iconView.setImageResource(bgRes)
            }
            // Moving the badge left by offsetX puts it under the anchor's centre, adjusted by
            // s_2.h(6f).
            container.binding.badgeView.translationX = -offsetX.toFloat() + s_2.h(6f)

            container.guideHandler.postDelayed(DispatchRunnable(container, 25), 3000)
        }
    }
}
