package com.sylabex.party.view

/** Where a profile was opened from, as the profile page reports it. */
enum class SourceType(val value: String) {
    TAG("tag")
}
