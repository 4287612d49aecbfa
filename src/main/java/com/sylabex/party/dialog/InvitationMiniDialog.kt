package com.sylabex.party.dialog

/** The small room invitation dialog, under the name the push and IM paths use. */
typealias InvitationMiniDialog = PartyInviteMiniDialog
