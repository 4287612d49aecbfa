/*
 * Config bean with two show values: first_show 30 and second_show 180.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PartyGuideFollowConfig : BaseBean {

    val first_show: Int = 30
    val second_show: Int = 180
}
