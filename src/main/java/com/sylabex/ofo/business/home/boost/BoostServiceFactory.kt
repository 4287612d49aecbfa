/*
 * Builds the BoostApi implementation from RequestHelper's shared api whenever invoked.
 */
package com.sylabex.ofo.business.home.boost

import com.sylabex.ofo.network.RequestHelper

internal object BoostServiceFactory : () -> BoostApi {
    override fun invoke(): BoostApi {
        return RequestHelper.api.create(BoostApi::class.java)
    }
}
