/*
 * Ad rule bean: limit_day defaults to 0 and limit_ad_type to an empty list.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class SubscriberAdRule : BaseBean {

    var limit_day: Int = 0
    var limit_ad_type: List<String>? = ArrayList()
}
