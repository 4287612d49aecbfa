/*
 * A callback that takes any value and does nothing with it.
 */
package com.sylabex.party.actions

object BlockSoundEffectsSuccess : (Any) -> Unit {
	override fun invoke(it: Any) {
	}

}
