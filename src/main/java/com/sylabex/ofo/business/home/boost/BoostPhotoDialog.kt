/*
 * Asks the user to change or upload a profile photo before boosting. onCreateView makes the window
 * a transparent, half-dimmed, centered panel 30 dp narrower than the screen, then gathers four
 * texts into a BoostPhotoBinding and fails with the resource name of the first missing one.
 * onViewCreated picks the title, content and tracked element from the first photo's status, wires
 * the button and the description to BoostActionClickListener actions 0 and 1, and logs an
 * impression.
 */
package com.sylabex.ofo.business.home.boost

import analytics.Analytics
import app.common.CommonHelper
import app.context.AppHelper
import databinding.BoostPhotoBinding
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.R
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.NotificationDialog
import ui.UiUtils

class BoostPhotoDialog: BaseDialogFragment() {

    companion object {
        /**
         * pageElement goes into page_element; BoostActionClickListener passes "boost" or the
         * element itself as type.
         */
        fun trackClick(type: String, pageElement: String) {
            Analytics.putAndLog(
                Analytics.newEvent("click", "page_name", "home", "page_element", pageElement),
                "type", type, "campaign", "social"
            )
        }
    }

    /**
     * Assigned in onCreateView only once all four lookups succeed.
     */
    private lateinit var binding: BoostPhotoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let {
            CommonHelper.setWindowBackgroundColor(Color.TRANSPARENT, it)
        }
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // The !! calls throw if the fragment has no dialog or window.
        dialog!!.window!!.setDimAmount(0.5f)
        val params = dialog?.window?.attributes
        // For example, on a 1080 px screen at density 3: 1080 - 90 = 990 px wide.
        params?.width = DensityUtils.getScreenWidth(AppHelper.getApp().baseContext) - DensityUtils.dp2px(AppHelper.getApp(), 30.0f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
        val view = inflater.inflate(R.layout.layout_boost_photo_dialog, null, false)
        // id of the view that is looked up next, reported if it is missing
        var id = 2131362178
        // id is updated before each lookup, so return@run leaves it naming the missing view for
        // the exception below.
        run {
            val firstText = UiUtils.findChildViewById(2131362178, view) as TextView? ?: return@run
            id = 2131362278
            val secondText = UiUtils.findChildViewById(2131362278, view) as TextView? ?: return@run
            id = 2131362709
            val thirdText = UiUtils.findChildViewById(2131362709, view) as TextView? ?: return@run
            id = 2131365590
            val fourthText = UiUtils.findChildViewById(2131365590, view) as TextView? ?: return@run
            val layout = view as ConstraintLayout
            binding = BoostPhotoBinding(layout, firstText, secondText, thirdText, fourthText, 0)
            return layout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is absent, the source falls back to "home"; it is stored on
        // NotificationDialog, not on this dialog.
        NotificationDialog.placeholderText = arguments?.getString("source", "home") ?: "home"
        val title: String
        val content: String
        val pageElement: String
        // Only "curb" selects the change-photo texts; "delete" or absent photo info falls to the
        // upload texts.
        if (LoginModel.currentUser.first_photo_info?.photo_status == "curb") {
            title = AppHelper.getApp().getString(R.string.boost_change_avatar_title)
            content = AppHelper.getApp().getString(R.string.boost_change_avatar_content)
            pageElement = "boost_change_photo"
        } else {
            title = AppHelper.getApp().getString(R.string.boost_upload_avatar_title)
            content = AppHelper.getApp().getString(R.string.boost_upload_avatar_content)
            pageElement = "boost_upload_photo"
        }
        binding.titleView.text = title
        binding.descriptionView.text = content
        binding.positiveButton.setOnClickListener(BoostActionClickListener(this, pageElement, 0))
        // The description text acts as the link to the profile screen.
        binding.descriptionView.setOnClickListener(BoostActionClickListener(this, pageElement, 1))
        GAEvent("impr").let {
            it.putString("page_name", "home")
            Analytics.putAndLog(it, "page_element", pageElement, "campaign", "social")
        }
    }
}

// The dialog's texts under the names onViewCreated uses (the binding holds them in lookup order:
// the boost button, the second button, the content and the title).
private val BoostPhotoBinding.positiveButton: TextView get() = firstText
private val BoostPhotoBinding.descriptionView: TextView get() = thirdText
private val BoostPhotoBinding.titleView: TextView get() = fourthText
