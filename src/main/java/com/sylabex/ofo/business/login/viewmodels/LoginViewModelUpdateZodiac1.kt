/*
 * Sends the chosen zodiac index to the user service under key zodiac_index.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.network.IResult

internal suspend fun LoginViewModel.updateZodiacRequest(zodiacIndex: Int): IResult<Any> {
    return userService.updateZodiac(
        mapOf("zodiac_index" to zodiacIndex)
    )
}
