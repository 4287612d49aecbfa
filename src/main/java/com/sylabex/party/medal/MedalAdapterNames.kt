package com.sylabex.party.medal

/** The name the family lists and the message badge give the medal row adapter. */
typealias BaseMedalAdapter = MedalAdapter

/** The name the profile screens give the worn-medal icon row. */
typealias WearedMedalAdapter = MedalIconAdapter
