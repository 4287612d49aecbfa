/*
 * Six avatar guide strings, male and female per variant, all empty by default.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class AvatarGuide : BaseBean {
    var avatar_guide_male = ""
    var avatar_guide_female = ""
    var avatar_guide_paint_male = ""
    var avatar_guide_paint_female = ""
    var avatar_guide_halloween_male = ""
    var avatar_guide_halloween_female = ""
}
