package com.sylabex.party.activitynotice

/** The name the room screen gives the shared click listener of the party screens. */
typealias NoticeActionListener = PartyClickListener
