/*
 * Holds two age ranges as low/high pairs, a default choice range and a visible range, both 13 to
 * 40 by default.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PreferAge : BaseBean {
    /**
     * default_choice_age_high : 40
     * default_choice_age_low : 13
     * visible_age_high : 40
     * visible_age_low : 13
     */

    var default_choice_age_high = 40
    var default_choice_age_low = 13
    var visible_age_high = 40
    var visible_age_low = 13
}
