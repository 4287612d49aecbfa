/*
 * Carries a pay order's outcome: a success flag plus nullable error code and message.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class PayResult(
    var error_code: String?,
    var error_msg: String?,
    var pay_res: Boolean,
) : BaseBean
