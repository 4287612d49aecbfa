/*
 * Shows a centred dialog with a transparent background and half-strength dimming, sized to the
 * screen width minus 30dp. Its two-text layout is bound in onCreateView, and onViewCreated then
 * uses that binding. A tap on the title view goes to ViewClickDispatcher with code 4.
 * onViewCreated also builds a "personal" impression event for certify_lack_photo.
 */
package com.sylabex.ofo.business.home.authentication

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import app.common.CommonHelper
import app.ui.binding.TwoTextBinding
import global.AppHelper
import viewutil.ViewFinder

class LackPhotoDialogFragment : HiltInjectedFragment() {

    /**
     * lateinit: set in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TwoTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature has to be requested before the window's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.run {
            CommonHelper.setWindowBackgroundColor(Color.TRANSPARENT, this)
        }
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // 0.5f dims what lies behind the dialog to half strength.
        dialog!!.window!!.setDimAmount(.5f)
        val mLayoutParams = dialog?.window?.attributes
        // For example, a 1080 px wide screen at density 3 gives a dialog width of 1080 - 90 = 990
        // px.
        mLayoutParams?.width = DensityUtils.getScreenWidth(AppHelper.getApplication()) - DensityUtils.dpToPx(AppHelper.getApplication(), 30f)
        mLayoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams?.gravity = Gravity.CENTER
        // Assigning the attributes back makes the window apply the new width, height and gravity.
        dialog?.window?.attributes = mLayoutParams
        val view = inflater.inflate(2131559180, null, false)
        // missingId follows the view being checked so the exception below names the first one
        // absent.
        var missingId = 2131362207
        val messageView = ViewFinder.findChildViewById(2131362207, view) as TextView?
        if (messageView != null) {
            missingId = 2131365590
            val titleView = ViewFinder.findChildViewById(2131365590, view) as TextView?
            if (titleView != null) {
                // The cast assumes the layout's root is a ConstraintLayout; any other root throws
                // ClassCastException.
                val root = view as ConstraintLayout
                binding = TwoTextBinding(root, messageView, titleView, 1)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.setOnClickListener(ViewClickDispatcher(this, 4))
        val event = GAEvent("impr")
        event.putString("page_name", "personal")
        // Adds page_element=certify_lack_photo and campaign=picture after page_name=personal.
        Analytics.addParams(event, "page_element", "certify_lack_photo", "campaign", "picture")
    }

}
