/*
 * Marks a successful cover upload with code 0 and its index, posts it, then reports the size the
 * upload step wrote into the shared FloatRef.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.entity.UploadPicResult
import kotlin.jvm.internal.Ref

class UploadCoverSuccessHandler(
    val model: LoginViewModel,
    val pictureSize: Ref.FloatRef,
    val index: Int
) : (UploadPicResult) -> Unit {
    override fun invoke(it: UploadPicResult) {
        val value: UploadPicResult = it
        value.code = 0
        it.index = index
        model.picResult.postValue(it)
        model.report(pictureSize.element, "party_cover")
    }
}
