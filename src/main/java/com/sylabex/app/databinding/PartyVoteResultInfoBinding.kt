package com.sylabex.app.databinding

/** app.ui.binding.ProfileHeaderBinding under the name these callers import. */
typealias PartyVoteResultInfoBinding = app.ui.binding.ProfileHeaderBinding
