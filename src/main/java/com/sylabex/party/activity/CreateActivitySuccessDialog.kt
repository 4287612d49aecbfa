/*
 * Shows a dialog describing a created activity, taken from the serializable ActivityBean argument
 * activityInfo. onCreate sets the style, and onCreateView inflates the layout, checks six child
 * views and stores them in binding. onStart clears the window background, and onViewCreated fills
 * the texts and rounded cover and sets both click listeners, or closes the dialog at once when
 * there is no ActivityBean. dismissAllowingStateLoss is overridden, so each dismissal through it
 * also opens the /party/room route carrying the activity's party id.
 */
package com.sylabex.party.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DialogSuccessActivityBinding
import com.didi.drouter.router.h_2
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.compat.DensityUtils
import image.loadCenterCroppedRounded
import app.common.CommonHelper
import app.tasks.RouteBuilder
import utils.ViewFinder

class CreateActivitySuccessDialog : BaseDialogFragment() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Cached after the first read; null when arguments are missing or the stored value is not an
     * ActivityBean, because of the safe cast.
     */
    private val activityInfo: ActivityBean? by lazy {
        arguments?.getSerializable("activityInfo") as? ActivityBean
    }
    /**
     * Assigned only when onCreateView finds every view; onViewCreated reads it, so any use before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogSuccessActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL; setStyle has to run before the dialog is
        // created, which is why it sits in onCreate.
        setStyle(0, 2131951904)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558572, null, false)
        // Tracks the id of the view currently looked up, reported if it is missing
        var missingId = 2131362554
        val actionLayout = ViewFinder.findChildViewById(2131362554, view) as LinearLayout?
        if (actionLayout != null) {
            missingId = 2131362564
            if (ViewFinder.findChildViewById(2131362564, view) as ConstraintLayout? != null) {
                missingId = 2131362709
                val tvContent = ViewFinder.findChildViewById(2131362709, view) as TextView?
                if (tvContent != null) {
                    missingId = 2131363240
                    val ivPicture = ViewFinder.findChildViewById(2131363240, view) as ImageView?
                    if (ivPicture != null) {
                        missingId = 2131363488
                        val ivIcon = ViewFinder.findChildViewById(2131363488, view) as ImageView?
                        if (ivIcon != null) {
                            missingId = 2131365590
                            val tvTitle = ViewFinder.findChildViewById(2131365590, view) as TextView?
                            if (tvTitle != null) {
                                val root = view as ConstraintLayout
                                binding = DialogSuccessActivityBinding(
                                    root,
                                    actionLayout,
                                    tvContent,
                                    ivPicture,
                                    ivIcon,
                                    tvTitle
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Names the first id that was not found, for example 2131363240 when the picture view is
        // absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Nothing happens when the fragment has no dialog or the dialog has no window.
        dialog?.window?.let {
            CommonHelper.setWindowBackgroundColor(Color.TRANSPARENT, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogData = activityInfo
        if (dialogData == null) {
            // This call goes through the override below, so even without data the room route
            // opens, with an empty id.
            dismissAllowingStateLoss()
            return
        }
        binding.tvName.text = dialogData.name
        binding.tvDesc.text = dialogData.desc
        // The cover is center-cropped with corners of 9 dp, converted to pixels for this density.
        binding.ivCover.loadCenterCroppedRounded(
            dialogData.cover,
            DensityUtils.dpToPx(this, 9f)
        )
        binding.llAction.setOnClickListener(DismissDialogClickListener(this, 0))
        binding.ivClose.setOnClickListener(DismissDialogClickListener(this, 1))
    }

    override fun dismissAllowingStateLoss() {
        // The room route opens after the dismissal; a missing ActivityBean or party id puts an
        // empty string in the id extra.
        super.dismissAllowingStateLoss()
        (RouteBuilder.build("/party/room").putExtra("id", activityInfo?.partyId ?: "") as h_2)
            .A(null)
    }
}
