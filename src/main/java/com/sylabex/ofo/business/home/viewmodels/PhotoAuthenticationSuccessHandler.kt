/*
 * Publishes a certification result on photoAuthResult, then tracks a "picture" analytics event for
 * the file.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean

fun handlePhotoAuthenticationSuccess(
    model: OfoHomeModel,
    fileId: String,
    result: AuthenticationResultBean
) {
    model.photoAuthResult.value = result
    val tracker = GAEvent("picture").apply {
        // A completed request whose certify flag is false still logs certify_fail.
        putString("action", if (result.certify) "certify_success" else "certify_fail")
        putString("file_id", fileId)
    }
    tracker.track()
}
