package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * @property title String?
 * @property description String? 描述
 * @property button String? 按钮
 * @property num Int  展示的数量
 * @constructor
 */
data class BoostCardGuidanceBean (
    var title : String? = null,
    var description : String? = null,
    var button : String? = null,
    var num : Int = 8
) : BaseBean {
    /**
     * Replaces the generated toString; new constructor properties stay out of the output unless
     * added here.
     */
    override fun toString(): String {
        return "BoostCardGuidanceBean(title=$title, description=$description, button=$button, num=$num)"
    }
}
