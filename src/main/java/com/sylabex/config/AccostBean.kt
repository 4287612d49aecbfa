/*
 * Holds one free_accost_times counter as a BaseBean, starting at zero.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class AccostBean : BaseBean {
    var free_accost_times: Int = 0
}
