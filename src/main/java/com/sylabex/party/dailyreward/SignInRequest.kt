/*
 * Suspends on the sign-in call, passing an empty mutable map as its argument.
 */
package com.sylabex.party.dailyreward

import com.sylabex.ofo.network.RequestHelper

suspend fun requestSignIn() =
        RequestHelper.api.create(DailyRewardApi::class.java).signIn(mutableMapOf<String, Any>())
