package com.sylabex.party.vote

/**
 * Fields are mutable so adapter code can change status in place. New entries default to an empty
 * desc and status 0.
 */
data class VoteEditOptionInfo(
    var desc: String = "",
    var status: Int = 0,
) {
    /** An empty entry of the given [status] (0 an option row, 2 the "add" row). */
    constructor(status: Int) : this("", status)
}
