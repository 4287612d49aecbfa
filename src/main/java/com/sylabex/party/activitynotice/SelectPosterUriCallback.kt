/*
 * Turns a picked image string into a Uri and passes it to uploadPoster, which shows the loading
 * state and starts the upload.
 */
package com.sylabex.party.activitynotice

import androidx.core.net.toUri

internal class SelectPosterUriCallback(private val dialog: PartyActivityStartNoticeDialog) :
    (String) -> Unit {
    override fun invoke(url: String) {
        dialog.uploadPoster(url.toUri())
    }
}
