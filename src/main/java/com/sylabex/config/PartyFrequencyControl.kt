package com.sylabex.config

import com.sylabex.core.platform.BaseBean

/**
 * Defaults when nothing is supplied: 500 characters, 5 seconds, 5 messages, 12 lines.
 */
class PartyFrequencyControl : BaseBean {
    /**
     * frequency_control_chr_count : 500
     * frequency_control_msg_interval : 5
     * frequency_control_msg_count : 5
     * frequency_control_line_count : 12
     */
    var frequency_control_chr_count = 500 //最大字符

    var frequency_control_msg_interval = 5 //相同消息间隔（秒）

    var frequency_control_msg_count = 5 //超过 >=n 条的不允许重复发

    var frequency_control_line_count = 12 //超过 >n 行不传文本框
}
