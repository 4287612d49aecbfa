/*
 * Same five level keys as the auto-take-mic config, each holding a PartyGuideFollowConfig. All are
 * read-only vals that start null.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class EnterRoomPartyGuideFollowConfig : BaseBean {

    val low_active_level_config: PartyGuideFollowConfig? = null
    val no_active_level_config: PartyGuideFollowConfig? = null
    val mid_active_level_config: PartyGuideFollowConfig? = null
    val high_active_level_config: PartyGuideFollowConfig? = null
    val new_active_level_config: PartyGuideFollowConfig? = null

}
