/*
 * Builds the settings screen by inflating its layout, checking that each required child view is
 * present, and wrapping the needed ones in an ActivityNoticeNavigator binding. It then attaches
 * click listeners to the back button and each setting row, fills in the version label and the
 * user's preference summary, and logs a settings page view. The binding is assigned partway
 * through onCreateView, and everything after that point, including showPreferences, reads from it.
 */
package com.sylabex.ofo.business.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import analytics.Analytics

import databinding.ActivityNoticeNavigator

import app.context.AppHelper

import com.sylabex.DeviceInfo
import com.sylabex.bill.MenuClickListener
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel

import views.ViewLookup

class SettingsFragment : HiltBaseFragment() {
    lateinit var binding: ActivityNoticeNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and attachToRoot false, so the detached view is returned and
        // the fragment host attaches it.
        val view = layoutInflater.inflate(2131558874, null, false)
        // Every child the layout must contain, in lookup order; the first missing one aborts.
        val children = intArrayOf(
            2131361879, 2131362108, 2131362901, 2131363169, 2131363799, 2131364473,
            2131364675, 2131364689, 2131365167, 2131365194, 2131365244, 2131365245,
            2131365246, 2131365247, 2131365248, 2131365249, 2131365250, 2131365251,
            2131365252, 2131365254, 2131365518, 2131366265
        ).map { id ->
            ViewLookup.findChildView<View>(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }
        // Positions in children follow the ID array order; index 1 is the back button, kept in a
        // local so it can get its listener below.
        val backButton = children[1] as ImageView
        // The binding takes children 0 to 9, 20 and 21; entries 10 to 19 are only checked for
        // presence by the lookup above.
        binding = ActivityNoticeNavigator(
            view as ConstraintLayout,
            children[0] as FrameLayout,
            backButton,
            children[2] as FrameLayout,
            children[3] as FrameLayout,
            children[4] as FrameLayout,
            children[5] as FrameLayout,
            children[6] as FrameLayout,
            children[7] as TextView,
            children[8] as FrameLayout,
            children[9] as LinearLayout,
            children[20] as FrameLayout,
            children[21] as TextView
        )

        // Back and setting rows 1 to 7 share SettingClickListener with their own index, while the
        // two menu rows use MenuClickListener with 18 and 19.
        backButton.setOnClickListener(SettingClickListener(this, 0))

        binding.settingItem1.setOnClickListener(SettingClickListener(this, 1))
        binding.settingItem2.setOnClickListener(SettingClickListener(this, 2))
        binding.settingItem3.setOnClickListener(SettingClickListener(this, 3))
        binding.menuItem18.setOnClickListener(MenuClickListener(18))
        binding.settingItem4.setOnClickListener(SettingClickListener(this, 4))
        binding.settingItem5.setOnClickListener(SettingClickListener(this, 5))
        binding.settingItem6.setOnClickListener(SettingClickListener(this, 6))

        // The default_language string picks the brand prefix: "in" gives "Deer V <version> -
        // F.2.0.9.3.6", and any other value gives "OFO V <version> - F.2.0.9.3.6".
        binding.versionText.text =
            if (AppHelper.getApplication().getString(R.string.default_language) == "in") {
                "Deer V ${DeviceInfo.version} - F.2.0.9.3.6"
            } else {
                "OFO V ${DeviceInfo.version} - F.2.0.9.3.6"
            }
        binding.settingItem7.setOnClickListener(SettingClickListener(this, 7))

        binding.menuItem19.setOnClickListener(MenuClickListener(19))
        // Must run after binding is assigned, because showPreferences writes to
        // binding.preferenceText; an earlier call would throw for the uninitialized lateinit.
        showPreferences()
        // Sent each time the view is created, so coming back to this fragment logs another page
        // view.
        Analytics.logEvent(
            GAEvent("pv").apply {
                putString("page_name", "settings")
            },
            "refer_page_name",
            "personal",
            "campaign",
            "common"
        )
        return binding.root
    }

    /**
     * Joins the current user's two preference fields with a comma, so prefer_meet "a" and
     * prefer_age_range "18-25" display as "a,18-25".
     */
    fun showPreferences() {
        val userInfo = LoginModel.currentUser
        val preferences = "${userInfo.prefer_meet},${userInfo.prefer_age_range}"
        binding.preferenceText.text = preferences
    }

    companion object {
        const val defaultIndex = 0
    }
}
