/*
 * Forwards each LitNetError to the error function stored at construction, adding no handling of
 * its own.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal class QuitFamilyOnError(
    private val errorAction: (LitNetError) -> Unit,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = errorAction(error)
}
