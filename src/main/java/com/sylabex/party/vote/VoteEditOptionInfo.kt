package com.sylabex.party.vote

/**
 * Fields are mutable so adapter code can change status in place. New entries default to an empty
 * desc and status 0.
 */
internal data class VoteEditOptionInfo(
    var desc: String = "",
    var status: Int = 0,
)
