/*
 * Writes the held zodiac index into the current user, saves that user through LoginModel, then
 * posts the index to the view model.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.login.LoginModel

internal class ZodiacUpdatedHandler(
    private val viewModel: LoginViewModel,
    private val zodiacIndex: Int
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        val userInfo = LoginModel.currentUser
        userInfo.zodiac_index = this.zodiacIndex
        LoginModel.updateUserInfo(userInfo)
        viewModel._personalDataResult.postValue(zodiacIndex)
    }
}
