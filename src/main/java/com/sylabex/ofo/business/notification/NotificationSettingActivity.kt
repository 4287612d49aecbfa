/*
 * Shows a screen of notification switches built from a NotificationSwitchList passed in the
 * launching intent, and closes at once when that list is missing or empty. createBinding looks up
 * each view of the inflated layout by id and throws with the resource name of the first one it
 * cannot find. bindSwitches writes each item's name and checked state (and, for type 15, its
 * description) into the matching views and installs a NotificationSwitchListener per switch. It
 * runs once on create and again whenever a new list arrives through refreshSwitches or the success
 * callbacks in this package.
 */
package com.sylabex.ofo.business.notification

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ActivityNotificationSettingBinding
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.util.JsonUtils
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.widget.switchbutton.SwitchButton
import viewutil.ViewFinder

/**
 * Hilt entry point; the base class is parameterized by the binding type that createBinding builds.
 */
@AndroidEntryPoint
class NotificationSettingActivity :
    Hilt_NotificationSettingActivity<ActivityNotificationSettingBinding>() {
    /**
     * Read lazily from the intent extra keyed NotificationSettingActivity; a missing extra, or one
     * of another type, yields null through the safe cast.
     */
    private val switchList: NotificationSwitchList? by lazy {
        intent.getSerializableExtra("NotificationSettingActivity") as? NotificationSwitchList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a non-empty list there is nothing to show, so the activity finishes and skips
        // the rest of setup, including the page-view event.
        if (switchList == null || switchList!!.list.isEmpty()) {
            finish()
            return
        }
        // The back icon's click handler is a ClickDispatcher built from the activity and the code
        // 14.
        val clickDispatcher = ClickDispatcher(this, 14)
        binding.backIcon.setOnClickListener(clickDispatcher)
        // The lazy value cannot change after the check above, so the non-null assertion holds
        // here.
        bindSwitches(switchList!!)
        // Logs a page-view event with page_name notifications and campaign push, once for each
        // onCreate that passes the check.
        Analytics.logEvent(GAEvent("pv"), "page_name", "notifications", "campaign", "push")
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityNotificationSettingBinding {
        // Inflated without a parent and without attaching; the root is later cast to LinearLayout.
        val view = layoutInflater.inflate(2131558468, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131362108
        // Each lookup stores its id before searching, so a null result leaves id naming the
        // missing view and return@run falls through to the throw below. For example, if the second
        // lookup fails, id still holds 2131362891 when the message is built. If every view is
        // found, the return inside run leaves createBinding with the binding.
        run {
            val backIcon = ViewFinder.findChildView(id, view) as ImageView? ?: return@run
            id = 2131362891
            val switch17Layout = ViewFinder.findChildView(id, view) as FrameLayout? ?: return@run
            id = 2131362892
            val switch17 = ViewFinder.findChildView(id, view) as SwitchButton? ?: return@run
            id = 2131362893
            val switch17Name = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = 2131363047
            val switch11Layout = ViewFinder.findChildView(id, view) as FrameLayout? ?: return@run
            id = 2131363048
            val switch11 = ViewFinder.findChildView(id, view) as SwitchButton? ?: return@run
            id = 2131363049
            val switch11Name = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = 2131363051
            val switch14Layout = ViewFinder.findChildView(id, view) as FrameLayout? ?: return@run
            id = 2131363052
            val switch14 = ViewFinder.findChildView(id, view) as SwitchButton? ?: return@run
            id = 2131363053
            val switch14Name = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = 2131363055
            val switch13Layout = ViewFinder.findChildView(id, view) as FrameLayout? ?: return@run
            id = 2131363056
            val switch13 = ViewFinder.findChildView(id, view) as SwitchButton? ?: return@run
            id = 2131363057
            val switch13Name = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = 2131363071
            val switch12Layout = ViewFinder.findChildView(id, view) as FrameLayout? ?: return@run
            id = 2131363072
            val switch12 = ViewFinder.findChildView(id, view) as SwitchButton? ?: return@run
            id = 2131363073
            val switch12Name = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = 2131364296
            val switch15Desc = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = 2131364297
            val switch15 = ViewFinder.findChildView(id, view) as SwitchButton? ?: return@run
            id = 2131364298
            val switch15Name = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = 2131365397
            val switch16Layout = ViewFinder.findChildView(id, view) as FrameLayout? ?: return@run
            id = 2131365398
            val switch16 = ViewFinder.findChildView(id, view) as SwitchButton? ?: return@run
            id = 2131365399
            val switch16Name = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            // Arguments follow the lookup order: the root, the back icon, then layout, switch and
            // name for each group, with group 15 passing its description view where the others
            // pass a layout.
            return ActivityNotificationSettingBinding(
                view as LinearLayout, backIcon,
                switch17Layout, switch17, switch17Name,
                switch11Layout, switch11, switch11Name,
                switch14Layout, switch14, switch14Name,
                switch13Layout, switch13, switch13Name,
                switch12Layout, switch12, switch12Name,
                switch15Desc, switch15, switch15Name,
                switch16Layout, switch16, switch16Name
            )
        }
        // Reached only through a return@run, i.e. when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The switches as the server returned them after a save. */
    fun refreshSwitches(switchList: NotificationSwitchList?) {
        // A null list leaves the current switches as they are.
        if (switchList != null) bindSwitches(switchList)
    }

    /** A short message (a failed save); nothing for an empty one. */
    fun showMessage(message: String?) {
        // Null and empty messages show nothing.
        if (!message.isNullOrEmpty()) com.sylabex.party.ranking.ToastUtils.showToast(message)
    }

    /**
     * Binds each item to the view group chosen by its switchType. Types outside 11 to 17 are
     * ignored, and if a type appears twice, the later item wins. Before the loop, the list is
     * serialized with JsonUtils.toJson2 and passed to d_2.G under the key notification_switches.
     */
    fun bindSwitches(switchList: NotificationSwitchList) {
        d_2.G(
            "notification_switches",
            JsonUtils.toJson2(switchList)
        )
        for (item in switchList.list) {
            when (item.switchType) {
                // Example: an item with switchType 17, value true and name X turns switch17 on and
                // shows X; a value of null or false leaves it off.
                17 -> {
                    binding.switch17Name.text = item.name
                    // The listener is removed before isChecked is written so that rebinding from
                    // data does not reach a NotificationSwitchListener, then reattached so later
                    // changes do.
                    binding.switch17.setOnCheckedChangeListener(null)
                    binding.switch17.isChecked = item.value == true
                    // Each type gets a fresh listener with its own code: 17→6, 11→0, 12→3, 13→1,
                    // 14→2, 16→4, 15→5.
                    binding.switch17.setOnCheckedChangeListener(NotificationSwitchListener(this, 6))
                }

                11 -> {
                    binding.switch11Name.text = item.name
                    binding.switch11.setOnCheckedChangeListener(null)
                    binding.switch11.isChecked = item.value == true
                    binding.switch11.setOnCheckedChangeListener(NotificationSwitchListener(this, 0))
                }

                12 -> {
                    binding.switch12Name.text = item.name
                    binding.switch12.setOnCheckedChangeListener(null)
                    binding.switch12.isChecked = item.value == true
                    binding.switch12.setOnCheckedChangeListener(NotificationSwitchListener(this, 3))
                }

                13 -> {
                    binding.switch13Name.text = item.name
                    binding.switch13.setOnCheckedChangeListener(null)
                    binding.switch13.isChecked = item.value == true
                    binding.switch13.setOnCheckedChangeListener(NotificationSwitchListener(this, 1))
                }

                14 -> {
                    binding.switch14Name.text = item.name
                    binding.switch14.setOnCheckedChangeListener(null)
                    binding.switch14.isChecked = item.value == true
                    binding.switch14.setOnCheckedChangeListener(NotificationSwitchListener(this, 2))
                }

                15 -> {
                    binding.switch15Name.text = item.name
                    // Only type 15 has a description view; the other types set just the name and
                    // the state.
                    binding.switch15Desc.text = item.desc
                    binding.switch15.setOnCheckedChangeListener(null)
                    binding.switch15.isChecked = item.value == true
                    binding.switch15.setOnCheckedChangeListener(NotificationSwitchListener(this, 5))
                }

                16 -> {
                    binding.switch16Name.text = item.name
                    binding.switch16.setOnCheckedChangeListener(null)
                    binding.switch16.isChecked = item.value == true
                    binding.switch16.setOnCheckedChangeListener(NotificationSwitchListener(this, 4))
                }
            }
        }
    }

}
