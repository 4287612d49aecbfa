/*
 * Handles taps on the profile edit screen, with one listener per element and mode choosing the
 * action. Most branches log a click event tagged page_name personal, then open a dialog or bottom
 * sheet on the fragment's child fragment manager or activity. Others show the loading dialog and
 * call tagsViewModel, open the user's own detail page, or hide a progress tip. Dialogs that need
 * the activity are skipped when the fragment has none, but the analytics event is still logged.
 */
package com.sylabex.ofo.business.profile.fragment

import analytics.Analytics
import dialogs.DialogUtils
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.helper.AppHelper
import com.sylabex.bill.BuyAccostTimesDialog
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.authentication.LackPhotoDialogFragment
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.boost.BuyBoostTimesDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.EditLookForBottomSheetDialogFragment
import com.sylabex.ofo.business.profile.EditNameFragment
import com.sylabex.ofo.business.profile.EditZodiacFragment
import com.sylabex.ofo.business.profile.LocationConfigBottomSheetDialog
import com.sylabex.ofo.business.profile.ProfileCountFragment
import com.sylabex.ofo.business.timeline.UserDetailActivity
import com.sylabex.ofo.util.LiveDataUtils

// Click handler for the profile edit screen; mode selects the clicked element.
class ProfileEditClickListener(
    private val fragment: ProfileEditFragment, private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // start verification, or ask for a real photo first
                Analytics.addParams(GAEvent("click").apply {
                    putString("page_name", "personal")
                }, "page_element", "uncertified", "campaign", "picture")
                // photos is checked for null or empty first, so photos[0] is read only when a
                // first photo exists. A first photo named after either default avatar counts as no
                // real photo. Example: photos = [default_avatar.png, x.jpg] still shows the
                // lack-photo dialog.
                if (LoginModel.currentUser.photos.isNullOrEmpty() || "default_avatar.png" == LoginModel.currentUser.photos[0] || "real_default_avatar.png" == LoginModel.currentUser.photos[0]) {
                    val activity = fragment.activity
                    if (activity != null) {
                        DialogUtils.showDialog(activity, LackPhotoDialogFragment())
                    }
                } else {
                    val activity = fragment.activity
                    if (activity != null) {
                        AppHelper.showAuthenticationDialog(activity, "personal", true)
                    }
                }
            }

            1 -> {
                // edit name
                EditNameFragment().show(fragment.childFragmentManager, "")
                Analytics.addParams(GAEvent("click").apply {
                    putString("page_name", "personal")
                }, "page_element", "name", "campaign", "common")
            }

            2 -> {
                // edit zodiac
                EditZodiacFragment().show(fragment.childFragmentManager, "")
                Analytics.addParams(GAEvent("click").apply {
                    putString("page_name", "personal")
                }, "page_element", "zodiac", "campaign", "common")
            }

            3 -> {
                // edit location
                GAEvent("click").apply {
                    putString("page_name", "personal")
                    putString("page_element", "location")
                    putString("campaign", "common")
                }.track()
                LocationConfigBottomSheetDialog().show(fragment.childFragmentManager, "")
            }

            4 -> {
                // Makes the same request as mode 5 but logs no analytics event. Nothing in this
                // listener hides the loading dialog.
                fragment.showLoadingDialog()
                fragment.tagsViewModel.getOtherSetting(false)
            }

            5 -> {
                // edit sexual preferences
                fragment.showLoadingDialog()
                fragment.tagsViewModel.getOtherSetting(false)
                Analytics.addParams(GAEvent("click").apply {
                    putString("page_name", "personal")
                }, "page_element", "sexual", "campaign", "common")
            }

            6 -> {
                // edit look for
                EditLookForBottomSheetDialogFragment().show(fragment.childFragmentManager, "")
                Analytics.addParams(GAEvent("click").apply {
                    putString("page_name", "personal")
                }, "page_element", "relationship_goals", "campaign", "common")
            }

            7 -> {
                // When boost is disabled, the tap does nothing, not even logging. requireContext
                // throws if the fragment is not attached.
                if (BoostHelper.isBoostEnabled()) {
                    DialogUtils.showDialog(
                        fragment.requireContext(),
                        BuyBoostTimesDialog().apply { arguments = bundleOf("source" to "personal") }
                    )
                    Analytics.addParams(
                        GAEvent("click").apply {
                            putString("page_name", "personal")
                            putString("page_element", "dollars_consume")
                        },
                        "type", "boost_times",
                        "campaign", "social"
                    )
                }
            }

            8 -> {
                // count carries the current user's number of photos at the time of the tap. The
                // dialog is shown on LiveDataUtils.getTopActivity() rather than on the fragment's
                // own activity.
                val profileCount = ProfileCountFragment()
                profileCount.arguments = bundleOf("count" to com.sylabex.ofo.business.login.LoginModel.currentUser.photos.size)
                DialogUtils.showDialog(LiveDataUtils.getTopActivity(), profileCount)
                Analytics.addParams(GAEvent("click").apply {
                    putString("page_name", "personal")
                }, "page_element", "surpass", "campaign", "social")
            }

            9 -> {
                // Opens the user's own detail page and passes the current user's user_id under the
                // id extra. requireContext throws if the fragment is detached.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        UserDetailActivity::class.java
                    ).apply { putExtra("id", LoginModel.currentUser.user_id) })
            }

            10 -> {
                Analytics.addParams(GAEvent("click").apply {
                    putString("page_name", "personal")
                }, "page_element", "uncertified_prompt", "campaign", "picture")
                // Uses the same photo check and dialogs as mode 0 and differs only in the logged
                // page_element.
                if (LoginModel.currentUser.photos.isNullOrEmpty() || "default_avatar.png" == LoginModel.currentUser.photos[0] || "real_default_avatar.png" == LoginModel.currentUser.photos[0]) {
                    val activity = fragment.activity
                    if (activity != null) {
                        DialogUtils.showDialog(activity, LackPhotoDialogFragment())
                    }
                } else {
                    fragment.activity?.run {
                        AppHelper.showAuthenticationDialog(this, "personal", true)
                    }
                }
            }

            11 -> {
                // Hides a progress tip and its close button together. Mode 12 does the same for
                // the other tip and close button pair.
                fragment.binding.progressTipNew.setVisibility(View.GONE)
                fragment.binding.profileProgressCloseNew.setVisibility(View.GONE)
            }

            12 -> {
                fragment.binding.progressTip.setVisibility(View.GONE)
                fragment.binding.profileProgressClose.setVisibility(View.GONE)
            }

            else -> {
                // Covers every mode not listed above, including negative values. pageName is a
                // static field on BuyAccostTimesDialog and is set before the dialog is shown.
                fragment.activity?.run {
                    BuyAccostTimesDialog.pageName = "personal"
                    DialogUtils.showDialog(this, BuyAccostTimesDialog())
                }
                // Logged even when the activity is null and no dialog was shown.
                Analytics.addParams(
                    Analytics.buildEvent("click", "page_name", "personal", "page_element", "dollars_consume"),
                    "type", "accost_unfriend_times",
                    "campaign", "social"
                )
            }
        }
    }
}
