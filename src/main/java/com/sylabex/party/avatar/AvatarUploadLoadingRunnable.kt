/*
 * Calls the upload activity's showLoading when run, so it can be posted.
 */
package com.sylabex.party.avatar

class AvatarUploadLoadingRunnable(val activity: AvatarUploadPhotoActivity) : Runnable {
    override fun run() {
        activity.showLoading()
    }
}
