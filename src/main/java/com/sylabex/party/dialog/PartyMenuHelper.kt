/*
 * Decides which party room tools the current user sees, and builds the random wheel link.
 * buildMenuItems combines the current session, the user's host or admin role, per-room admin
 * privileges and app config flags. It returns entries in a fixed order, and their names are what
 * MenuItemAdapter maps to labels and PartyMenuDialog searches for. Both functions read the current
 * session at call time.
 */
package com.sylabex.party.dialog

import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.entity.MenuSetting

object PartyMenuHelper {

    fun buildMenuItems(): List<MenuSetting.Data> {
        // Without a session the list is empty and the grid shows nothing.
        val current = PartyManager.instance.currentSession ?: return emptyList()
        val items = mutableListOf<MenuSetting.Data>()
        items.add(MenuSetting.Data().apply {
            localResId = 2131690612
            name = "Music"
        })
        // Several tools follow this rule: a host always gets the tool, an admin only when the room
        // grants the matching privilege, and other members never.
        if (current.isSelfHost() || (current.isSelfAdmin() && current.room.ext_info.admin_privileges.start_vote)) {
            items.add(MenuSetting.Data().apply {
                localResId = 2131690763
                name = "Voting"
            })
        }
        if (!current.room.ext_info.block_sound_effects) {
            // The icon reflects the stored sound-effect toggle, which defaults to off. The entry
            // is left out entirely when the room blocks sound effects.
            val enabled = PartyManager.instance.kvStore.getBoolean("sp_party_audio_effect", false)
            items.add(MenuSetting.Data().apply {
                localResId = if (enabled) 2131690701 else 2131690700
                name = "Sound Effects"
            })
        }
        // Create Activity is for hosts only and needs the config flag, with no admin path.
        if (current.isSelfHost() && AppConfigManager.appConfig.show_create_activity_entry) {
            items.add(MenuSetting.Data().apply {
                localResId = 2131690503
                name = "Create Activity"
            })
        }
        if (current.isSelfHost() || (current.isSelfAdmin() && current.room.ext_info.admin_privileges.start_charisma_counter)) {
            items.add(MenuSetting.Data().apply {
                localResId = 2131690481
                name = "Charisma Counter"
            })
        }
        if (current.isSelfHost() || (current.isSelfAdmin() && current.room.ext_info.admin_privileges.auto_lock_mic)) {
            items.add(MenuSetting.Data().apply {
                // The icon reflects the room's current auto-lock setting.
                localResId = if (current.room.ext_info.auto_lock_mic) 2131690455 else 2131690454
                name = "Auto-lock Mic"
            })
        }
        // Bomb Number needs both the config flag and the host or admin privilege check.
        if (AppConfigManager.appConfig.show_bomb_number && (current.isSelfHost() || (current.isSelfAdmin() && current.room.ext_info.admin_privileges.start_bomb_number))) {
            items.add(MenuSetting.Data().apply {
                localResId = 2131690478
                name = "Bomb Number"
            })
        }
        // Lucky Bag and Like Treasure Box depend only on config, not on role.
        if (AppConfigManager.appConfig.show_lucky_bag_v2) {
            items.add(MenuSetting.Data().apply {
                localResId = 2131233108
                name = "Lucky Bag"
                showNewTag = d_2.k("show_lucky_bag_new_tag_v2", true)
            })
        }
        if (AppConfigManager.appConfig.enable_room_like_box) {
            items.add(MenuSetting.Data().apply {
                localResId = 2131232013
                name = "Like Treasure Box"
            })
        }
        return items
    }

    // Appends source, room, user and the caller's role to the configured wheel URL.
    fun buildWheelUrl(source: String): String {
        // A missing or empty configured URL is returned as an empty string with nothing appended.
        var url = AppConfigManager.appConfig.random_wheel_url.orEmpty()
        if (url.isEmpty()) {
            return url
        }
        // A base that already has a query gets &source=, otherwise ?source=. party_id is empty
        // when there is no session, and identity is left off for members who are neither host nor
        // admin.
        val sourceUrl = if (url.contains("?")) {
            "$url&source=$source"
        } else {
            "$url?source=$source"
        }
        val current = PartyManager.instance.currentSession
        url = sourceUrl + "&party_id=" + (current?.room?.id ?: "") + "&virtual_uid=" + LoginModel.currentUser.virtual_uid
        if (current?.isSelfHost() == true) {
            url = "$url&identity=host"
        } else if (current?.isSelfAdmin() == true) {
            url = "$url&identity=admin"
        }
        return url
    }
}
