/*
 * Shows the certification result dialog in one of two variants chosen by the boolean success
 * argument. onCreateView sizes the window to the screen width less 30dp, inflates the layout and
 * binds it. onViewCreated keeps the layout's own content for failure, or replaces icon, title,
 * content and button text for success. It then logs the matching impression and wires the action
 * button to ViewClickDispatcher action 5. CertifyEventHandler creates it with the argument and
 * pageName already set.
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
import androidx.core.content.ContextCompat
import app.context.AppHelper
import app.ui.binding.DialogCertifyResultBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.view.TopCropWidthImageView
import ui.WindowUtils
import views.ViewLookup

class DialogComponentHost : HiltInjectedDialogFragment() {

    /**
     * Set in onCreateView; onViewCreated rewrites its views for the success variant.
     */
    lateinit var binding: DialogCertifyResultBinding
    /**
     * Sent as page_name in both impression events; CertifyEventHandler copies it from the incoming
     * event.
     */
    var pageName = "home"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { WindowUtils.applyBackground(0, it) }

        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Safe calls throughout this setup let a missing dialog or window skip it rather than
        // throw.
        dialog?.window?.setDimAmount(0.5f)
        val wl: WindowManager.LayoutParams? = dialog?.window?.attributes
        wl?.width = DensityUtils.getScreenWidth(AppHelper.getApplication()) - DensityUtils.dp2px(AppHelper.getApplication(), 30f)
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl?.gravity = Gravity.CENTER
        dialog?.window?.attributes = wl

        val view = inflater.inflate(2131559181, null, false)
        // Views are bound by hand; the first missing one fails with its resource name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val actionButton = ViewLookup.findChildViewById(2131362207, view) as TextView? ?: missing(2131362207)
        val contentText = ViewLookup.findChildViewById(2131362564, view) as TextView? ?: missing(2131362564)
        // Looked up only so inflation fails early if it is absent; the view itself is not kept.
        ViewLookup.findChildViewById(2131363249, view) as TopCropWidthImageView? ?: missing(2131363249)
        val iconImage = ViewLookup.findChildViewById(2131363253, view) as ImageView? ?: missing(2131363253)
        val titleText = ViewLookup.findChildViewById(2131365590, view) as TextView? ?: missing(2131365590)
        val root = view as ConstraintLayout
        binding = DialogCertifyResultBinding(root, actionButton, contentText, iconImage, titleText, 0)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null arguments give null and a missing key gives false; both fall into the try-again
        // branch.
        val success = arguments?.getBoolean("success", false)
        if (success != true) {
            val event = GAEvent("impr")
            event.putString("page_name", pageName)
            EventHelper.logWith(event, "page_element", "certify_try_again", "campaign", "picture")
        } else {
            // Only the success branch touches the views, so the try-again variant is whatever the
            // inflated layout shows.
            binding.iconImage.background = ContextCompat.getDrawable(view.context, 2131690784)
            binding.titleText.text = getString(2131888830)
            binding.contentText.text = getString(2131887300)
            binding.actionButton.text = getString(2131887301)
            val event = GAEvent("impr")
            event.putString("page_name", pageName)
            EventHelper.logWith(event, "page_element", "certify_success", "campaign", "picture")
        }

        // The same click action is wired for both variants.
        binding.actionButton.setOnClickListener(ViewClickDispatcher(this, 5))
    }
}
