/*
 * Shows a centered dialog for one gift. The reward layout is inflated, its required children are
 * looked up one at a time, and the views that are found are stored in binding. onCreateView must
 * succeed before onViewCreated, which reads binding to wire the close button and to fill in the
 * gift's name, its thumbnail and the VIP days label. onStart then sizes the dialog window to 85%
 * of the screen width and centers it.
 */
package com.sylabex.ofo.business.wallet.shop

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.actions.BasePartyDialogFragment
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyTextStyle
import image.loadImageSimple
import views.ViewFinder

class GiftDetailDialog2(val gift: Gift? = null, val vipInfo: PartyTextStyle? = null) :
    BasePartyDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: RoomRewardDialogBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the dialog's title area, and R.style.Dialog supplies the theme.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Because there is no parent, layout attributes on the root are ignored, and the window
        // width is set separately in onStart.
        val view = inflater.inflate(R.layout.room_reward_dialog, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.close_button
        val closeButton = ViewFinder.findChildById(R.id.close_button, view) as ImageView?
        if (closeButton != null) {
            // missingId is updated before each lookup, so it holds the id of the view currently
            // being searched for.
            missingId = R.id.content_layout
            val contentLayout = ViewFinder.findChildById(R.id.content_layout, view) as ConstraintLayout?
            if (contentLayout != null) {
                missingId = R.id.thumbnail_view
                val thumbnailView = ViewFinder.findChildById(R.id.thumbnail_view, view) as ImageView?
                if (thumbnailView != null) {
                    missingId = R.id.title_text
                    val titleText = ViewFinder.findChildById(R.id.title_text, view) as TextView?
                    if (titleText != null) {
                        missingId = R.id.name_text
                        val nameText = ViewFinder.findChildById(R.id.name_text, view) as TextView?
                        if (nameText != null) {
                            missingId = R.id.days_text
                            val daysText = ViewFinder.findChildById(R.id.days_text, view) as TextView?
                            if (daysText != null) {
                                // The cast assumes the layout's root is a ConstraintLayout, and
                                // any other root type throws ClassCastException.
                                val root: ConstraintLayout = view as ConstraintLayout
                                binding = RoomRewardDialogBinding(
                                    root,
                                    closeButton,
                                    thumbnailView,
                                    titleText,
                                    daysText
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if title_text is absent,
        // missingId still holds R.id.title_text, and that view's full resource name goes into the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        val dialog = dialog
        // If there is no dialog or no window yet, each call in the chain yields null and no
        // attributes change.
        val window = dialog?.window
        val params = window?.attributes
        // For example, a screen width of 1080 gives 1080 × 0.85 = 918, and toInt() truncates any
        // fraction.
        params?.width = (LiveDataUtils.getScreenWidth() * 0.85f).toInt()
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
        val gift = this.gift
        // A null gift or a null name sets null text, which a TextView shows as empty.
        binding?.nameText?.text = gift?.name
        binding?.thumbnailView?.let { loadImageSimple(gift?.thumbnail, it) }
        // A null vipInfo or a null text leaves the days label empty.
        binding?.daysText?.text = vipInfo?.text?.let { "$it Days" }

    }
}
