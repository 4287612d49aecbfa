/*
 * Payment settings: a show-channels flag, method lists per key, string prices, optional currency
 * symbol.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class CodaSetting(
    var show_pay_channels: Boolean,
    var  pay_channels: Map<String, MutableList<PayMethod>>? ,//支付方式
    var  price_conf: Map<String, String>? ,//定价
    var currency_symbol: String?
) : BaseBean{

}
