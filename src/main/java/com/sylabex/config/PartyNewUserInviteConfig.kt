/*
 * Disabled by default; the default limits are 3 seconds, 3 per day and 10 seconds.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PartyNewUserInviteConfig : BaseBean {
    var enable: Boolean = false
    var min_interval_seconds: Int = 3
    var max_times_per_day: Int = 3
    var stay_duration_seconds: Int = 10
}
