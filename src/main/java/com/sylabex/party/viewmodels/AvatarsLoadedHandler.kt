/*
 * Handler that replaces model.avatars with each loaded list of avatar strings.
 */
package com.sylabex.party.viewmodels

internal class AvatarsLoadedHandler(private val model: PartyHomeModel) : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) {
        model.avatars.value = p1
    }
}
