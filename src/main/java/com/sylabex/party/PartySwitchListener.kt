/*
 * Routes a switch toggle to a settings update chosen by kind. Kinds 0 to 15 cast the activity to
 * PartyAdminPermissionActivity and pass it a permission key with the new checked state. Any other
 * kind casts it to PartySettingActivity, records an analytics click and asks its view model to
 * change a setting. The cast follows kind, so each listener must be built with an activity of the
 * type its kind expects, or the cast throws ClassCastException.
 */
package com.sylabex.party

import android.widget.CompoundButton
import analytics.Analytics
import com.sylabex.compat.BaseCompatActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.viewmodels.PartySettingModel

class PartySwitchListener(val activity: BaseCompatActivity<*>, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundbutton: CompoundButton?, flag: Boolean) {
        when (kind) {
            // The admin kinds differ only in the permission key string, and flag is passed on as
            // is, true when the switch is on.
            0 -> (activity as PartyAdminPermissionActivity).updatePermission("change_background", flag)
            1 -> (activity as PartyAdminPermissionActivity).updatePermission("change_room_mode", flag)
            2 -> (activity as PartyAdminPermissionActivity).updatePermission("lock_the_room", flag)
            3 -> (activity as PartyAdminPermissionActivity).updatePermission("block_off_mic_emoji", flag)
            4 -> (activity as PartyAdminPermissionActivity).updatePermission("block_sound_effects", flag)
            5 -> (activity as PartyAdminPermissionActivity).updatePermission("use_treasure_box", flag)
            6 -> (activity as PartyAdminPermissionActivity).updatePermission("start_bomb_number", flag)
            7 -> (activity as PartyAdminPermissionActivity).updatePermission("auto_lock_mic", flag)
            8 -> (activity as PartyAdminPermissionActivity).updatePermission("manage_activity_notice", flag)
            9 -> (activity as PartyAdminPermissionActivity).updatePermission("start_random_wheel", flag)
            10 -> (activity as PartyAdminPermissionActivity).updatePermission("start_vote", flag)
            11 -> (activity as PartyAdminPermissionActivity).updatePermission("use_stopwatch", flag)
            12 -> (activity as PartyAdminPermissionActivity).updatePermission("use_timer", flag)
            13 -> (activity as PartyAdminPermissionActivity).updatePermission("start_charisma_counter", flag)
            14 -> (activity as PartyAdminPermissionActivity).updatePermission("recall_followers", flag)
            15 -> (activity as PartyAdminPermissionActivity).updatePermission("upgrade_room", flag)
            else -> {
                val settingActivity = activity as PartySettingActivity
                // Without a loaded userSetting nothing happens: no loading, no event and no
                // request.
                if (settingActivity.userSetting != null) {
                    settingActivity.showLoading()
                    val event = GAEvent("click")
                    event.putString("page_name", "setting")
                    Analytics.putParams(
                        event,
                        "page_element",
                        if (!flag) "allow_avatar_friends" else "not_avatar_friends",
                        "campaign",
                        "common",
                    )
                    val model: PartySettingModel = settingActivity.viewModel
                    // on_or_off is also inverted: checked sends 0 and unchecked sends 1, always
                    // with switch_type 2.
                    model.modifySettings(mapOf("switch_type" to 2, "on_or_off" to if (!flag) 1 else 0))
                }
            }
        }
    }
}
