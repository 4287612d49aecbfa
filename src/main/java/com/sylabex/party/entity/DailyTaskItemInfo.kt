/*
 * Holds one daily task's claim status, diamond reward, text and enum value.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskItemInfo(
    val claim_status: Int,
    val obtain_green_diamond: Int,
    val task_desc: String,
    val task_enum_value: Int,
    val task_title: String,
) : BaseBean {
    /**
     * Folds all five fields in as result = 31*result + next, so status 1 then 2 diamonds gives 33;
     * the generated equals compares these same fields.
     */
    override fun hashCode(): Int {
        var result = claim_status
        result = 31 * result + obtain_green_diamond
        result = 31 * result + task_desc.hashCode()
        result = 31 * result + task_enum_value
        result = 31 * result + task_title.hashCode()
        return result
    }
}
