/*
 * Checks which of the two gated menu entries, Voting and Charisma Counter,
 * PartyMenuHelper.buildMenuItems offers to the signed-in user. menuOf puts a fixed room into the
 * global PartyModel session and sets LoginModel.currentUser, and the test compares four cases.
 * leave resets both globals after each test so that no later test inherits them.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyMenuHelper
import com.sylabex.party.entity.PartyRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room menu: the host gets voting and the charm counter, an admin only with the room's privilege, a member never. */
@RunWith(RobolectricTestRunner::class)
class PartyMenuPermissionTest {

    @After
    fun leave() {
        PartyModel.getInstance().currentSession = null
        LoginModel.currentUser = UserInfo()
    }

    /**
     * The room's host is "host" and its one admin is "admin", so the me argument picks the role.
     * adminsMayVote sets both privileges together. The filter drops every other menu entry, so
     * only these two are compared, in menu order.
     */
    private fun menuOf(me: String, adminsMayVote: Boolean): List<String> {
        val room = PartyRoom()
        room.id = "r1"
        room.host = UserInfo().apply { virtual_uid = "host" }
        room.admins.add("admin")
        room.ext_info = PartyRoom.ExtInfo().apply {
            block_sound_effects = true
            admin_privileges = PartyRoom.AdminPrivileges().apply {
                start_vote = adminsMayVote
                start_charisma_counter = adminsMayVote
                auto_lock_mic = false
            }
        }
        PartyModel.getInstance().currentSession = PartySession(room)
        LoginModel.currentUser = UserInfo().apply { virtual_uid = me }
        return PartyMenuHelper.buildMenuItems().map { it.name }.filter { it == "Voting" || it == "Charisma Counter" }
    }

    @Test
    fun votingAndTheCharmCounterGoToTheHostAndToAdminsTheRoomAllows() {
        assertEquals(listOf("Voting", "Charisma Counter"), menuOf("host", adminsMayVote = false))
        assertEquals(listOf("Voting", "Charisma Counter"), menuOf("admin", adminsMayVote = true))
        assertEquals(emptyList<String>(), menuOf("admin", adminsMayVote = false))
        assertEquals(emptyList<String>(), menuOf("v9", adminsMayVote = true))
    }
}
