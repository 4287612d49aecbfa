/*
 * Error handler object whose invoke takes a LitNetError and returns Unit without acting.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError

internal object QuitFamilyIgnoreError : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) = Unit
}
