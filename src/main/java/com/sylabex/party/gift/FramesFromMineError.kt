/*
 * Failure handler that ignores the error, so nothing is shown or stored.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.LitNetError

val FramesFromMineError: ((LitNetError) -> Unit) = {
}
