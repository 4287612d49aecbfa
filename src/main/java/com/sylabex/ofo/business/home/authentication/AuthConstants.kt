/*
 * Shows a centered, non-cancelable photo authentication prompt as a dialog. onCreateView sizes the
 * window, then inflates the layout and binds it by hand. onViewCreated then wires
 * PopupClickListener actions, loads the user's first photo or a default avatar, starts a PAG
 * animation and logs an impression. onDestroyView stops that animation. closable and pageName are
 * read during these callbacks, so callers set them before the dialog is shown; PopupClickListener
 * reads pageName again on each click.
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
import app.ui.binding.AvatarVariantBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.home.view.TopCropWidthImageView
import com.sylabex.ofo.business.login.LoginModel
import image.loadImage
import org.libpag.PAGFile
import org.libpag.PAGView
import ui.WindowUtils
import views.ViewLookup

class AuthConstants : HiltInjectedPreferenceFragment() {

    /**
     * Assigned in onCreateView; onViewCreated and onDestroyView read it, and any read before that
     * assignment throws.
     */
    lateinit var binding: AvatarVariantBinding
    /**
     * Reported as page_name in the impression logged here and in PopupClickListener's click event.
     */
    var pageName: String = "home"
    /**
     * When false, onViewCreated hides the view that only dismisses (action 1), and onCreateView
     * also blocks cancel and outside touches on the dialog itself.
     */
    var closable = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { WindowUtils.applyBackground(0, it) }

        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // The non-null assertions throw if the fragment has no dialog or window, so it must be
        // shown as a dialog rather than embedded.
        dialog!!.window!!.setDimAmount(0.5f)
        val wl: WindowManager.LayoutParams? = dialog?.window?.attributes
        // Width is the screen width less 30dp; for example a 1080px screen at 3x density gives
        // 1080 - 90 = 990px, and centering leaves 15dp on each side.
        wl?.width = DensityUtils.getScreenWidth(AppHelper.getApplication()) - DensityUtils.dp2px(AppHelper.getApplication(), 30f)
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl?.gravity = Gravity.CENTER
        dialog?.window?.attributes = wl

        val view = inflater.inflate(2131559183, null, false)
        // Views are bound by hand; the first missing one fails with its resource name.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val avatar = ViewLookup.findChildViewById(2131362082, view) as OfoAvatarView? ?: missing(2131362082)
        val avatarFrame = ViewLookup.findChildViewById<View>(2131362104, view) ?: missing(2131362104)
        val actionButton = ViewLookup.findChildViewById(2131362207, view) as TextView? ?: missing(2131362207)
        val backgroundView = ViewLookup.findChildViewById<View>(2131362271, view) ?: missing(2131362271)
        val closeButton = ViewLookup.findChildViewById(2131362503, view) as ImageView? ?: missing(2131362503)
        val contentText = ViewLookup.findChildViewById(2131362564, view) as TextView? ?: missing(2131362564)
        val topImage = ViewLookup.findChildViewById(2131363249, view) as TopCropWidthImageView? ?: missing(2131363249)
        val stepIconOne = ViewLookup.findChildViewById(2131363648, view) as ImageView? ?: missing(2131363648)
        val stepIconTwo = ViewLookup.findChildViewById(2131363650, view) as ImageView? ?: missing(2131363650)
        val stepIconThree = ViewLookup.findChildViewById(2131363651, view) as ImageView? ?: missing(2131363651)
        val pagView = ViewLookup.findChildViewById(2131364541, view) as PAGView? ?: missing(2131364541)
        val titleText = ViewLookup.findChildViewById(2131365590, view) as TextView? ?: missing(2131365590)
        val stepTextOne = ViewLookup.findChildViewById(2131365888, view) as TextView? ?: missing(2131365888)
        val stepTextTwo = ViewLookup.findChildViewById(2131365889, view) as TextView? ?: missing(2131365889)
        val stepTextThree = ViewLookup.findChildViewById(2131365890, view) as TextView? ?: missing(2131365890)
        binding = AvatarVariantBinding(
            view as ConstraintLayout, avatar, avatarFrame, actionButton, backgroundView, closeButton,
            contentText, topImage, stepIconOne, stepIconTwo, stepIconThree, pagView, titleText,
            stepTextOne, stepTextTwo, stepTextThree
        )
        // The fragment is non-cancelable whatever closable says; closable only adds the
        // dialog-level cancel and outside-touch settings.
        isCancelable = false
        if (!closable) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.inputFieldFour as PAGView).stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!closable) {
            // This view gets the action-1 listener below, which only dismisses, so hiding it
            // removes that way of closing the popup.
            DensityUtils.hide(binding.avatarImage)
        }
        (binding.nameView as TextView).setOnClickListener(PopupClickListener(this, 0))
        binding.avatarImage.setOnClickListener(PopupClickListener(this, 1))
        // Only the first photo counts: a list of default_avatar.png followed by a real photo still
        // shows real_default_avatar.png, as does a null or empty list.
        if (!LoginModel.currentUser.photos.isNullOrEmpty() && LoginModel.currentUser.photos?.get(
                0
            ) != "default_avatar.png" && LoginModel.currentUser.photos?.get(0) != "real_default_avatar.png"
        ) {
            (binding.sectionLayoutOne as OfoAvatarView).loadImage(LoginModel.currentUser.photos?.get(0))
        } else {
            (binding.sectionLayoutOne as OfoAvatarView).loadImage("real_default_avatar.png")
        }
        // A repeat count of 0 makes the PAG animation loop without end, which is why onDestroyView
        // has to stop it.
        val pag = PAGFile.Load(requireContext().assets, "authentication_tip.pag")
        (binding.inputFieldFour as PAGView).setComposition(pag)
        (binding.inputFieldFour as PAGView).setRepeatCount(0)
        (binding.inputFieldFour as PAGView).setScaleMode(3)
        (binding.inputFieldFour as PAGView).play()
        // Logged on every view creation, so a recreated view logs another impression.
        val event = GAEvent("impr")
        event.putString("page_name", pageName)
        EventHelper.logWith(event, "page_element", "certify_popup", "campaign", "picture")
    }
}
