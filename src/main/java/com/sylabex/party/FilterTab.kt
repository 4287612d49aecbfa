/*
 * Immutable value for one filter tab that compares equal only when type, tagValue and displayName
 * all match.
 */
package com.sylabex.party

data class FilterTab(val type: String, val tagValue: String, val displayName: String)
