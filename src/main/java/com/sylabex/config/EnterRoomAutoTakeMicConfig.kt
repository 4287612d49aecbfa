/*
 * Config bean mapping the five *_active_level_config keys (no, new, low, mid, high) to one
 * AutoTakeMicConfig each. Every entry is a read-only val that starts null, so callers must handle
 * a missing level.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class EnterRoomAutoTakeMicConfig : BaseBean {
    /**
     * low_active_level_config : {}
     * no_active_level_config : {}
     * mid_active_level_config : {}
     * high_active_level_config : {}
     * new_active_level_config : {}
     */

    val low_active_level_config: AutoTakeMicConfig? = null
    val no_active_level_config: AutoTakeMicConfig? = null
    val mid_active_level_config: AutoTakeMicConfig? = null
    val high_active_level_config: AutoTakeMicConfig? = null
    val new_active_level_config: AutoTakeMicConfig? = null
}
