/*
 * Input filter that starts a search on the member fragment when a line break is typed or pasted,
 * instead of inserting it.
 */
package com.sylabex.party.info

import android.text.InputFilter
import android.text.Spanned

class NewlineBlockingFilter(private val fragment: PartyMemberFragment) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // A line break starts the search instead of being inserted
        for (i in start until end) {
            if (source[i] == '\n' || source[i] == '\r') {
                fragment.search()
                // An empty result drops the whole inserted range, so pasting "ab\ncd" inserts
                // nothing.
                return ""
            }
        }
        // Null keeps the input as typed.
        return null
    }
}
