/*
 * On any result, sends the localized joined message through the board's partyState; nothing
 * happens if partyState is null.
 */
package com.sylabex.party.template.board

import res.ResUtils

internal class BombNumberSendHandler(private val board: BombNumberBoard2) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        board.partyState?.sendNormalMessage(ResUtils.getString(R.string.party_pkgame_joined_msg), true)
    }
}
