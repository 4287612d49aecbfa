/*
 * Marks a successful picture upload with code 0, its index and the change-first-photo flag, posts
 * it to the picture result, then reports its size with both source strings.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.entity.UploadPicResult

class UploadPicSuccessHandler(
    val model: LoginViewModel,
    val pictureSize: Float,
    val source: String,
    val uploadSource: String,
    val index: Int,
    val isChangeFirstPhoto: Boolean
) : (UploadPicResult) -> Unit {
    override fun invoke(it: UploadPicResult) {
        val value: UploadPicResult = it
        value.code = 0
        it.index = index
        it.change_first_photo = isChangeFirstPhoto
        model.picResult.postValue(it)
        model.report(pictureSize, source, uploadSource)
    }
}
