/*
 * Passes a received URL to StepAvatarFragment.startUpload for the wrapped fragment.
 */
package com.sylabex.ofo.business.login.steps

internal class UploadUrlHandler(private val fragment: StepAvatarFragment) : Function1<String, Unit> {
    override fun invoke(url: String) {
        StepAvatarFragment.startUpload(fragment, url)
    }
}
