/*
 * Forwards each picked image path to StepPictureSingleFragment.uploadPickedPhoto for the fragment
 * given at construction.
 */
package com.sylabex.ofo.business.login.steps

class PickedPhotoCallback(private val fragment: StepPictureSingleFragment) : (String) -> Unit {
    override fun invoke(path: String) {
        StepPictureSingleFragment.uploadPickedPhoto(fragment, path)
    }
}
