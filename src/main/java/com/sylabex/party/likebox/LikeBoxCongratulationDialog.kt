/*
 * Shows a reward card dialog for a LikePartyBoxResource passed in the arguments under "resource".
 * onCreateView inflates the layout and finds five required children, throwing if any is missing.
 * It keeps the binding and two of those views in fields. onViewCreated then fills in the name,
 * count and image, using a built-in image and K/M shortening for coin types and a loaded thumbnail
 * otherwise. onStart clears the window background, and onDestroyView drops the view references so
 * later calls must not touch them.
 */
package com.sylabex.party.likebox

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SimpleCardBinding
import app.common.CommonHelper
import image.loadImageSimple
import androidx.viewbinding.ViewBindings

class LikeBoxCongratulationDialog: CongratulationDialogHiltBase() {

    private var binding:SimpleCardBinding? = null
    /** The reward image and the confirm button (ids gift_iv and confirm). */
    private var giftImage: ImageView? = null
    private var confirmButton: TextView? = null
    /**
     * Read once, on first access; null when the argument is absent or not a LikePartyBoxResource,
     * which makes onViewCreated dismiss the dialog.
     */
    val boxResource by lazy { arguments?.getSerializable("resource") as? LikePartyBoxResource }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951904)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Look up every child view; the first one that is missing is reported
        val view = inflater.inflate(2131558671, null, false)
        // Set to each id just before its lookup, so when a lookup fails it still holds the id that
        // was not found.
        var missingId = 2131362553
        val firstText = ViewBindings.findChildViewById(view, 2131362553) as TextView?
        if (firstText != null) {
            missingId = 2131362709
            val secondText = ViewBindings.findChildViewById(view, 2131362709) as TextView?
            if (secondText != null) {
                missingId = 2131363100
                val firstImage = ViewBindings.findChildViewById(view, 2131363100) as ImageView?
                if (firstImage != null) {
                    missingId = 2131364476
                    val thirdText = ViewBindings.findChildViewById(view, 2131364476) as TextView?
                    if (thirdText != null) {
                        missingId = 2131365637
                        val secondImage = ViewBindings.findChildViewById(view, 2131365637) as ImageView?
                        if (secondImage != null) {
                            // Reached only when all five lookups succeed; the confirm button is
                            // the same TextView passed first to the binding.
                            return SimpleCardBinding(
                                view as ConstraintLayout, firstText, secondText, firstImage, thirdText, secondImage
                            ).also {
                                binding = it
                                giftImage = firstImage
                                confirmButton = firstText
                            }.root
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the id's resource name makes the exception message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that nothing holds the destroyed view hierarchy while the fragment itself may
        // live on.
        binding = null
        giftImage = null
        confirmButton = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Runs on every start; does nothing when no dialog window exists.
            CommonHelper.setWindowBackgroundColor(Color.TRANSPARENT, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismiss before touching the binding, since every line below dereferences the resource
        // with !!.
        if (boxResource == null) {
            dismissAllowingStateLoss()
            return
        }
        // Non-null here because onCreateView either stored the binding or threw.
        binding!!.apply {
            textView2.text = boxResource!!.info?.name
            // "coin" and "coins" are both treated as coins.
            if (boxResource!!.type == "coin" || boxResource!!.type == "coins"){
                giftImage!!.setImageResource(2131231895)
                // Integer division truncates: 2_500_000 shows "x2M", 1_500 shows "x1K", 999 shows
                // "x999".
                textView3.text = "x${boxResource!!.num.let {
                        if (it >= 1_000_000) "${it / 1_000_000}M" else if (it >= 1_000) "${it / 1_000}K" else {
                            it.toString()
                        }
                    }
                }"
            } else {
                loadImageSimple(boxResource!!.info?.thumbnail, giftImage!!)
                // Gifts show the plain count; any other type shows count times validDays, so num 3
                // with validDays 7 shows "x21".
                textView3.text = "x${if (boxResource!!.type == "gift") boxResource!!.num else (boxResource!!.num * boxResource!!.validDays)}"
            }

            confirmButton!!.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
