/*
 * Builds one overlay view whose layout, binding and click handler depend on `type`. Type 0 expects
 * a View `payload` and makes a card whose second text view gets the click handler. Any other type
 * expects a `ChatItemModel` and puts a `GiftGotItClickListener` on the root. Required children are
 * looked up in a fixed order before any binding is created; the first missing one aborts with a
 * `NullPointerException` naming its resource. `getWidth` supplies the matching width for the same
 * `type`.
 */
package com.sylabex.ofo.business.chat.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import appcontext.AppContextHolder as ContextProvider
import app.ui.binding.CardItemBinding
import app.ui.binding.VariantRootBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.party.view.GiftGotItClickListener
import model.ChatItemModel
import util.ViewFinder

class OverlayViewFactory(
    val parent: ViewGroup,
    val maskView: MaskView,
    val payload: Any,
    val type: Int
) {
    fun createView(inflater: LayoutInflater): View {
        return when (type) {
            0 -> {
                // Inflated with no parent, so the layout parameters declared on the XML root are
                // not applied.
                val view = inflater.inflate(2131558545, null, false)
                // Id of the child view checked last, reported when it is missing
                var missingId = 2131362564
                val firstText: TextView? = ViewFinder.findChildView(2131362564, view)
                if (firstText != null) {
                    missingId = 2131364424
                    val switchText: TextView? = ViewFinder.findChildView(2131364424, view)
                    if (switchText != null) {
                        missingId = 2131364496
                        val thirdText: TextView? = ViewFinder.findChildView(2131364496, view)
                        if (thirdText != null) {
                            missingId = 2131365639
                            val image: ImageView? = ViewFinder.findChildView(2131365639, view)
                            if (image != null) {
                                // Reached only when all four children exist; the binding reuses
                                // the views already found.
                                val binding = CardItemBinding(
                                    view as ConstraintLayout, firstText, switchText, thirdText, image, 0
                                )
                                // `payload` is cast to `View` here, so any other payload type
                                // throws `ClassCastException` for type 0.
                                switchText.setOnClickListener(
                                    com.chad.library.adapter.base.SwitchClickListener(parent, 7, maskView, payload as View)
                                )
                                return binding.root
                            }
                        }
                    }
                }
                // Shared failure path for a missing child.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = inflater.inflate(2131559772, null, false)
                // Id of the child view checked last, reported when it is missing
                var missingId = 2131362336
                // Same ordered check for five children, though only the root is handed to the
                // binding.
                if (ViewFinder.findChildView<ConstraintLayout>(2131362336, view) != null) {
                    missingId = 2131363422
                    if (ViewFinder.findChildView<ImageView>(2131363422, view) != null) {
                        missingId = 2131363496
                        if (ViewFinder.findChildView<ImageView>(2131363496, view) != null) {
                            missingId = 2131365763
                            if (ViewFinder.findChildView<TextView>(2131365763, view) != null) {
                                missingId = 2131365975
                                if (ViewFinder.findChildView<TextView>(2131365975, view) != null) {
                                    val binding = VariantRootBinding(view as ConstraintLayout, 2)
                                    // Any payload that is not a `ChatItemModel` throws
                                    // `ClassCastException` here.
                                    val item = payload as ChatItemModel
                                    binding.root.setOnClickListener(
                                        GiftGotItClickListener(parent, maskView, item, 1)
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * For type 0 the width is the screen width less `s_2.h(271f)`, passed through `s_2.q` and then
     * halved. Every other type returns `s_2.h(-2f)`.
     */
    fun getWidth(): Int {
        return when (type) {
            0 -> {
                kotlin.jvm.internal.s_2.q(
                    DensityUtils.getScreenWidth(ContextProvider.getContext())
                            - kotlin.jvm.internal.s_2.h(271f)
                ) / 2
            }

            else -> {
                kotlin.jvm.internal.s_2.h(-2f)
            }
        }
    }
}
