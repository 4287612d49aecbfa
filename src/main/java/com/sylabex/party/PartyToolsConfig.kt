package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.party.dialog.PartyMenuHelper
import com.sylabex.party.entity.MenuSetting

/**
 * The room's party tools config: the tools this member may use in the current room, as the room
 * menu lists them (PartyMenuHelper: role, room flags and app config decide). It is built on the
 * device, so it always succeeds; outside a room the list is empty.
 */
@Suppress("UnusedReceiverParameter")
suspend fun PartyApi.getPartyToolsConfig(): IResult<MenuSetting> {
    val setting = MenuSetting()
    setting.partyTools = PartyMenuHelper.buildMenuItems()
    return IResult(0, null, setting, true)
}
