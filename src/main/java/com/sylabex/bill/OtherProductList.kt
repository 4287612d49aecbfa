/*
 * Wraps one OtherProductBean under a single non-null product field.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class OtherProductList(
    var product: OtherProductBean
) : BaseBean
