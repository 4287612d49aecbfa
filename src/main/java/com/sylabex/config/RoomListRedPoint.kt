/*
 * Red-dot timing bean: cold_start_cd defaults to 129600 s, which is 36 hours, and online_cd to
 * 3600 s, which is one hour.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class RoomListRedPoint : BaseBean {
    /**
     * cold_start_cd : 129600
     * online_cd : 3600
     * max_limit : 20
     */
    /**
     * 冷启动时间间隔，单位秒
     */
    var cold_start_cd = 129600
    /**
     * 更新上线时间间隔，单位秒
     */
    var online_cd = 3600
    /**
     * 红点最大数量,超过后不在显示
     */
    var max_limit = 20
}
