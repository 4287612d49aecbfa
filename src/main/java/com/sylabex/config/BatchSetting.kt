/*
 * Holds batch-send settings as a BaseBean; every field starts false or zero.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class BatchSetting : BaseBean {
    var is_batch_send = false

    var request_times = 0

    var consume_diamonds = 0

    /**
     * 引导气泡滑动次数
     */
    var slide_times = 0
}
