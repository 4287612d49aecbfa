package com.sylabex.party.dialog

/** The room invitation dialog, under the name the push and IM paths use. */
typealias InvitationDialog = PartyInviteDialog
