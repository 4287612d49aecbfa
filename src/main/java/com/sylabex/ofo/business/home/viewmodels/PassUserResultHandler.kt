/*
 * Publishes a dislike result by assigning it to the home model's passResult.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.login.entity.DislikeResult

fun handlePassUserResult(model: OfoHomeModel, result: DislikeResult) {
    model.passResult.value = result
}
