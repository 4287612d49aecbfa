/*
 * Config bean with one nullable string, start_bubble, that starts null.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class BoostExposure : BaseBean {

    var start_bubble: String? = null

}
