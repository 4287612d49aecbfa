/*
 * Shows a centered, dimmed guide dialog about sending a super like to another user, with that
 * user's avatar and a gender-matched sentence. The caller sets user before the view is created;
 * without it the dialog closes at once. onCreateView sizes the window and inflates a layout that
 * must hold five views; onViewCreated fills them, wires two clickable texts and observes the home
 * view model shared with the activity. isRequesting gates those observers, so only while it is
 * true do results close the dialog or hide loading; trackClick logs clicks for the same user.
 */
package com.sylabex.ofo.business.home.superlike

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.context.AppHelper
import app.ui.binding.PartyBoostBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.home.view.TopCropWidthImageView
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import app.common.CommonHelper
import image.loadImage
import views.ViewFinder

class SuperLikeNewGuiderDialog : SuperLikeNewGuiderDialogBase() {
    /**
     * Only the observers in onViewCreated clear this flag, and while it is false they ignore
     * results.
     */
    var isRequesting = false
    /**
     * The other user shown in the guide; it must be assigned before the view is created.
     */
    var user: UserInfo? = null
    var index = 0
    var guideStep = 1
    private lateinit var binding: PartyBoostBinding
    /**
     * Scoped to the host activity, so results posted on the activity's model reach this dialog.
     */
    val homeViewModel by activityViewModels<OfoHomeModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes the title bar, clears the backgrounds and dims whatever is behind the dialog to
        // half.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { CommonHelper.setWindowBackgroundColor(0, it) }
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog!!.window!!.setDimAmount(0.5f)
        val attributes = dialog?.window?.attributes
        // Width is the screen width less 30 dp in pixels, e.g. a 1080 px screen at density 3 gives
        // 1080 − 90 = 990 px; the height wraps the content.
        attributes?.width = DensityUtils.getScreenWidth(AppHelper.getApplication().baseContext) - DensityUtils.dpToPx(AppHelper.getApplication(), 30f)
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
        val view = inflater.inflate(R.layout.dialog_superlike_guider, null, false)
        // id tracks the current lookup so the exception below names the first missing view.
        var id = R.id.icon
        val iconView = ViewFinder.findChildViewById(R.id.icon, view) as OfoAvatarView?
        if (iconView != null) {
            id = R.id.title
            val partyBoostDescTv = ViewFinder.findChildViewById(R.id.title, view) as TextView?
            if (partyBoostDescTv != null) {
                id = R.id.rankIV
                val rankIV = ViewFinder.findChildViewById(R.id.rankIV, view) as TopCropWidthImageView?
                if (rankIV != null) {
                    id = R.id.remainingTimes
                    val partyBoostNoticeTv = ViewFinder.findChildViewById(R.id.remainingTimes, view) as TextView?
                    if (partyBoostNoticeTv != null) {
                        id = R.id.can_water_remove
                        val canWaterRemoveTV = ViewFinder.findChildViewById(R.id.can_water_remove, view) as TextView?
                        if (canWaterRemoveTV != null) {
                            binding = PartyBoostBinding(view as ConstraintLayout, iconView as View, partyBoostDescTv as View, rankIV as View, partyBoostNoticeTv as View, canWaterRemoveTV as View, 26)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing below runs without a user, since the avatar, the guide text and the impression
        // event all read it.
        if (user == null) {
            dismissAllowingStateLoss()
            return
        }
        (binding.iconView as OfoAvatarView).loadImage(user?.avatar)
        (binding.partyBoostDescTv as TextView).setOnClickListener(SuperLikeNewGuiderClickListener(this, 0))
        // Picks the pronouns for the guide text: She/her when isGirl is true, He/his otherwise,
        // including when user is null.
        if (user?.isGirl() == true) {
            (binding.partyBoostNoticeTv as TextView).text = AppHelper.getApplication().getString(R.string.superlike_guider_title, "She", "her")
        } else {
            (binding.partyBoostNoticeTv as TextView).text = AppHelper.getApplication().getString(R.string.superlike_guider_title, "He", "his")
        }
        (binding.canWaterRemoveTV as TextView).setOnClickListener(SuperLikeNewGuiderClickListener(this, 1))
        // A follow result closes the dialog, while an error only hides loading and leaves the
        // dialog open; either one clears isRequesting, so later emissions are ignored.
        homeViewModel.also { viewModel ->
            // Results are only handled while a request started from this dialog is pending
            LiveDataUtils.observe(this, viewModel.followResult) {
                if (!isRequesting) return@observe
                isRequesting = false
                hideLoading()
                dismissAllowingStateLoss()
            }
            LiveDataUtils.observe(this, viewModel.errorEventAlias) {
                if (!isRequesting) return@observe
                isRequesting = false
                hideLoading()
            }
        }
        GAEvent("impr").also { event ->
            event.putString("page_name", "")
            event.putString("page_element", "guide_send_superlike")
            // user is non-null here, because onViewCreated returned earlier when it was null.
            event.putString("other_user_id", user!!.user_id)
            event.putString("campaign", "superlike")
            event.track()
        }
    }
    /**
     * Logs a click on the guide with the given type; user!! throws if user is still null.
     */
    fun trackClick(type: String) {
        Analytics.createEvent("click", "page_name", "", "page_element", "guide_send_superlike").also { event ->
            event.putString("type", type)
            event.putString("other_user_id", user!!.user_id)
            event.putString("campaign", "superlike")
            event.track()
        }
    }
}

// The guide's views under the names onViewCreated uses (PartyBoostBinding keeps them in lookup
// order: the avatar, the title text, the rank image, the remaining-times text, the remove text).
private val PartyBoostBinding.partyBoostDescTv: View get() = chartView
private val PartyBoostBinding.partyBoostNoticeTv: View get() = countView
private val PartyBoostBinding.canWaterRemoveTV: View get() = titleView
