/*
 * Success handler that passes each received TokenBean unchanged to the callback supplied at
 * construction.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.party.entity.TokenBean

internal class GetTokenOnSuccess(private val callback: (TokenBean) -> Unit) : (TokenBean) -> Unit {
    override fun invoke(token: TokenBean) = callback(token)
}
