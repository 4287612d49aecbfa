/*
 * Holds one payment option: name, icon, pay type, integer discount and a hide flag.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class PayMethod(
    var name: String = "",
    var icon: String = "",
    var paytype: String = "",
    var discount: Int = 0,
    var is_hide: Boolean = false
) : BaseBean
