/*
 * Tracks a "picture" analytics event with action certify_fail and the given file id as picture_id.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.LitNetError

fun handlePhotoAuthenticationError(fileId: String, error: LitNetError) {
    GAEvent("picture").apply {
        putString("action", "certify_fail")
        putString("picture_id", fileId)
    }.track()
}
