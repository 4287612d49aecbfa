/*
 * Delegated lazy property: the virtual account API is created from RequestHelper.api on the first
 * read and shared by every request function after that.
 */
package com.sylabex.bill

import com.sylabex.ofo.network.RequestHelper

val service: VirtualAccountApi by lazy {
    RequestHelper.api.create(VirtualAccountApi::class.java)
}
