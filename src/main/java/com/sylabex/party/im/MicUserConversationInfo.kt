package com.sylabex.party.im

import com.sylabex.core.platform.BaseBean

/**
 * 上麦用户的会话
 */
data class MicUserConversationInfo(
    // 用户头像
    var avatar: String,
    // 当前麦位
    var micIndex: Int,
    // IM聊天对象
    var targetId: String,
    var unReadCount: Int = 0
): BaseBean
