/*
 * Carries a treasure box event of type TYPE_SHOW_ANIM or TYPE_OPEN_DIALOG, together with mutable
 * cycle and level values. The companion holds seven animation file ids, each chosen by
 * environment.
 */
package com.sylabex.party.template.board

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.util.EnvironmentUtils

data class TreasureBoxEvent(val type: String): BaseBean {
    companion object{
        const val TYPE_SHOW_ANIM: String = "showAnim"
        const val TYPE_OPEN_DIALOG: String = "openDialog"

        /**
         * Each id is picked once, when the companion is first initialized, from the pre-release
         * set or the other set; a later environment change does not update it.
         */
        val TREASURE_BOX_ANIM_1_FILE_ID = if (EnvironmentUtils.isPreRelease()) "95b26346-43de-11ef-8528-525400b90ece" else "6e41d162-428e-11ef-b2e8-00163e00bbd3"
        val TREASURE_BOX_ANIM_2_FILE_ID = if (EnvironmentUtils.isPreRelease()) "9d62cfcc-43de-11ef-8d7a-525400bc216c" else "1f6679ac-43de-11ef-a7de-00163e00bbd3"
        val TREASURE_BOX_ANIM_3_FILE_ID = if (EnvironmentUtils.isPreRelease()) "a84a847a-43de-11ef-93a0-525400b90ece" else "2ad6b004-43de-11ef-a7de-00163e00bbd3"
        val TREASURE_BOX_ANIM_4_FILE_ID = if (EnvironmentUtils.isPreRelease()) "a85b850e-43de-11ef-b166-52540063d674" else "36b523b0-43de-11ef-973b-00163e00bbd3"
        val TREASURE_BOX_ANIM_5_FILE_ID = if (EnvironmentUtils.isPreRelease()) "a866e200-43de-11ef-a242-5254002e2e63" else "41ee6192-43de-11ef-973b-00163e00bbd3"
        val TREASURE_BOX_ANIM_6_FILE_ID = if (EnvironmentUtils.isPreRelease()) "a85f619c-43de-11ef-948d-525400cba05f" else "4cf9ed0e-43de-11ef-973b-00163e00bbd3"
        val TREASURE_BOX_ANIM_7_FILE_ID = if (EnvironmentUtils.isPreRelease()) "a869e82e-43de-11ef-ba3a-5254001a35ae" else "583de09e-43de-11ef-a38d-00163e00bbd3"
    }

    /**
     * Because cycle and level are declared in the class body, they are left out of the data class
     * equals, hashCode, copy and toString, so two events with the same type compare equal whatever
     * their level.
     */
    var cycle: Int = 0
    var level: Int = 0
}
