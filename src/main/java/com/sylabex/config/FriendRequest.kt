/*
 * Config bean with one integer, max_days, defaulting to 0.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class FriendRequest : BaseBean {

    var max_days = 0
}
