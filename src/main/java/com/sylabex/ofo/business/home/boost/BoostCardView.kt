/*
 * Custom ConstraintLayout that, after its XML children are inflated, finds four required children
 * and wraps them in a PartyBoostBinding. It then starts two PAG animations from assets and routes
 * clicks on the binding's iconView to ViewClickDispatcher. If a child is missing, inflation stops
 * with a NullPointerException that names the first id not found.
 */
package com.sylabex.ofo.business.home.boost

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.view.GradientTextView
import app.ui.binding.PartyBoostBinding
import image.playPagFromAssets
import org.libpag.PAGImageView
import util.ViewBindingUtils

class BoostCardView constructor(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // vId tracks the id being looked up, so the exception below names the view that was
        // missing.
        var vId = R.id.listView
        val it1 = ViewBindingUtils.findChildViewById(R.id.listView, this) as PAGImageView?
        if (it1 != null) {
            vId = R.id.labelView
            val it2 = ViewBindingUtils.findChildViewById(R.id.labelView, this) as TextView?
            if (it2 != null) {
                vId = R.id.rankView
                val it3 = ViewBindingUtils.findChildViewById(R.id.rankView, this) as PAGImageView?
                if (it3 != null) {
                    vId = R.id.countView
                    val it4 = ViewBindingUtils.findChildViewById(R.id.countView, this) as GradientTextView?
                    if (it4 != null) {
                        // The card itself is passed both as the root and in the fifth slot, next
                        // to the four found children.
                        val partyBoostBinding =
                            PartyBoostBinding(
                                this,
                                it1,
                                it2,
                                it3,
                                this,
                                it4,
                                1
                            )
                        this.binding =
                            partyBoostBinding
                        // it3 is the rankView child; its animation is started on it directly
                        // rather than through the binding.
                        it3.playPagFromAssets("boost_card_bg.pag", -1, 1)
                        (binding.iconView as PAGImageView).playPagFromAssets("boost_card_btn_bg.pag", -1, 2)
                        binding
                            .iconView.setOnClickListener(ViewClickDispatcher(this, 9))
                        // Returning here skips the exception, which runs only when some lookup
                        // returned null.
                        return
                    }
                }
            }
        }
        val viewRId = this.resources.getResourceName(vId)
        throw NullPointerException("Missing required view with ID: ".plus(viewRId))
    }

    /**
     * Set in onFinishInflate; reading it before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyBoostBinding
}
