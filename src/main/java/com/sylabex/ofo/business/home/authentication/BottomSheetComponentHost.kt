/*
 * Shows a centered dialog for the certify_under_review state, sized like the other authentication
 * dialogs here. onCreateView sets the window to the screen width less 30dp, inflates the layout
 * and binds it into DialogCertifyResultBinding. onViewCreated then wires the action button to
 * ViewClickDispatcher action 6 and logs an impression tagged with pageName.
 */
package com.sylabex.ofo.business.home.authentication

import analytics.EventHelper
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppHelper
import app.ui.binding.DialogCertifyResultBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.view.TopCropWidthImageView
import ui.WindowUtils
import views.ViewLookup

class BottomSheetComponentHost : HiltInjectedBottomSheet() {

    /**
     * Set in onCreateView and read in onViewCreated for the action button.
     */
    lateinit var binding: DialogCertifyResultBinding
    var pageName: String = "home"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { WindowUtils.applyBackground(0, it) }

        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Throws if there is no dialog or window, so this fragment must be shown as a dialog.
        dialog!!.window!!.setDimAmount(0.5f)
        val wl: WindowManager.LayoutParams? = dialog?.window?.attributes
        // The window is 30dp narrower than the screen, leaving 15dp on each side once centered.
        wl?.width = DensityUtils.getScreenWidth(AppHelper.getApplication()) - DensityUtils.dp2px(AppHelper.getApplication(), 30f)
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl?.gravity = Gravity.CENTER
        dialog?.window?.attributes = wl

        val view = inflater.inflate(2131559182, null, false)
        // Views are bound by hand; the first missing one fails with its resource name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val actionButton = ViewLookup.findChildViewById(2131362207, view) as TextView? ?: missing(2131362207)
        val contentText = ViewLookup.findChildViewById(2131362564, view) as TextView? ?: missing(2131362564)
        // The result is discarded; the lookup only makes inflation fail early, with the resource
        // name, when this view is absent.
        ViewLookup.findChildViewById(2131363249, view) as TopCropWidthImageView? ?: missing(2131363249)
        val iconImage = ViewLookup.findChildViewById(2131363253, view) as ImageView? ?: missing(2131363253)
        val titleText = ViewLookup.findChildViewById(2131365590, view) as TextView? ?: missing(2131365590)
        val root = view as ConstraintLayout
        // DialogComponentHost builds the same binding type but passes 0 in the last argument where
        // this passes 1.
        binding = DialogCertifyResultBinding(root, actionButton, contentText, iconImage, titleText, 1)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(ViewClickDispatcher(this, 6))
        val event = GAEvent("impr")
        event.putString("page_name", pageName)
        EventHelper.logWith(event, "page_element", "certify_under_review", "campaign", "picture")
    }
}
