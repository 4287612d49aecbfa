/*
 * Sends a report map to the user service and returns its result.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.network.IResult

internal suspend fun LoginViewModel.reportRequest(map: Map<String, Any>): IResult<Any> = userService.report(map)
