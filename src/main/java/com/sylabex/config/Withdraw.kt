/*
 * Config bean with one value, consume_coins, defaulting to 10.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class Withdraw : BaseBean {
    var consume_coins=10
}
