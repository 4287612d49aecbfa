package com.sylabex.party.roomtheme

/** The name the room creation screen and the theme click handler give the theme grid adapter. */
typealias PartyThemeAdapter = BaseRoomThemeAdapter
