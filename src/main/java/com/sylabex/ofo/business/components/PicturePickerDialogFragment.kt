/*
 * A bottom-sheet dialog that offers three ways to pick a picture and relays the outcome to a
 * callback held in its companion object. onCreateView inflates the layout and stores the three
 * option views in binding. onViewCreated then attaches a PickerOptionClickListener with index 0, 1
 * or 2 to each view and logs an impression. Facebook results come back as bus events, handled by
 * the two @Subscribe methods, which hand the data to the callback and close the dialog. The
 * companion fields are shared by every instance and are also read by the listener.
 */
package com.sylabex.ofo.business.components

import events.FacebookMultiUploadEvent
import events.FacebookSingleUploadEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventbus.Subscribe
import app.ui.binding.PartyViewBinding
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent

class PicturePickerDialogFragment : BaseBottomSheetDialog() {
    companion object {
        /**
         * Static, so it outlives any one dialog; every use goes through ?., so a null value turns
         * results into no-ops.
         */
        var callback: MediaSelectCallback? = null
        var singlePhotoMode = true
        fun trackPickerClick(type: String) {
            GAEvent.click().apply {
                pageName = PicturePickerDialogFragment.pageName
                pageElement = "choose_picture_type"
                campaign = "media_control"
                putString("type", type)
            }.track()
        }

        /**
         * Read at every tracked click and impression, so it must be assigned before the dialog is
         * shown for those events to carry this page name.
         */
        var pageName: String = ""
    }

    /**
     * Assigned in onCreateView and read in onViewCreated, which relies on that call order.
     */
    private lateinit var binding: PartyViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is checked in turn; the first missing one aborts with an exception
        // naming its resource ID.
        val root = inflater.inflate(R.layout.dialog_picture_picker, null, false)
        val viewId = R.id.list_view
        val list_view: TextView? = root.findViewById(viewId)
        if (list_view != null) {
            val viewId0 = R.id.count_view
            val count_view: TextView? = root.findViewById(viewId0)
            if (count_view != null) {
                val viewId1 = R.id.label_view
                val label_view: TextView? = root.findViewById(viewId1)
                if (label_view != null) {
                    val constraintLayout = root as ConstraintLayout
                    // The Object overload keeps each view in its own field.
                    val partyViewBinding = PartyViewBinding(
                        constraintLayout,
                        list_view as Any,
                        count_view as Any,
                        label_view as Any,
                        18
                    )
                    this.binding = partyViewBinding
                    return partyViewBinding.asConstraintLayout()
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(viewId1)
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(viewId0)
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(viewId)
                )
            )
        }
    }

    val cropWidth = 330f
    val cropHeight = 440f

    @Subscribe
    fun onFacebookSingleUploadEvent(event: FacebookSingleUploadEvent) {
        // A single Facebook photo is wrapped as a LocalMedia whose cutPath is the received path,
        // tagged with the same source label as the click event.
        callback?.onSelected(LocalMedia.obtain().apply { cutPath = event.path }, "upload_from_facebook")
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun onFacebookMultiUploadEvent(event: FacebookMultiUploadEvent) {
        // Multi-select results skip LocalMedia and pass the raw path list; any exception from
        // dismissing is swallowed after the callback has already run.
        callback?.onPathsSelected(event.paths)
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // countView maps to the gallery option (0), listView to the camera (1) and labelView to
        // the Facebook album (2).
        binding.run {
            (countView as View).setOnClickListener(PickerOptionClickListener(this@PicturePickerDialogFragment, 0))
            (listView as View).setOnClickListener(PickerOptionClickListener(this@PicturePickerDialogFragment, 1))
            (labelView as View).setOnClickListener(PickerOptionClickListener(this@PicturePickerDialogFragment, 2))
        }
        GAEvent.impr().apply {
            pageName = PicturePickerDialogFragment.pageName
            pageElement = "choose_picture_type"
            campaign = "media_control"
        }.track()
    }
}
