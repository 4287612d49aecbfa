/*
 * Submits a photo for certification by building a request from the "fileid" key and the file id,
 * then returning the wrapped result of the user service's photoAuthentication call.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import com.sylabex.ofo.network.IResult

suspend fun photoAuthenticationRequest(
    model: OfoHomeModel,
    fileId: String
): IResult<AuthenticationResultBean> {
    val reqMap = A_2.q("fileid", fileId)
    return model.userService3.photoAuthentication(reqMap)
}
