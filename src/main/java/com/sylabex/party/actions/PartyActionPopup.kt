package com.sylabex.party.actions

/** The name the room's chat bar gives the admin actions popup. */
typealias PartyActionPopup = PartyAdminDialog
