package com.sylabex.party.vote

// The names the duration pickers' click handlers give the custom-duration dialog and its answer:
// the "Other" duration opens [PartyVoteTimeDialog], which hands the time back through a
// [VoteBinding] (host dialog, picked row, 0 for the option poll and 1 for the person poll).
typealias VoteInputDialog = PartyVoteTimeDialog
typealias VoteOptionCallback = VoteBinding
typealias VoteTimeCallback = VoteBinding
