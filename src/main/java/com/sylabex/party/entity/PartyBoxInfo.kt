/*
 * Bean for box state: an open flag, score and next-level score, cycle, a level-up flag, level, and
 * an optional list of UpgradeLevel entries. equals and hashCode cover the same seven fields in the
 * same order, so objects that are equal also hash the same. toString prints all seven fields.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyBoxInfo(
    val is_box_open: Boolean,
    val score: Int,
    val next_level_score: Int,
    val cycle: Int,
    val level_up: Boolean,
    val level: Int,
    val upgrade_level_info: List<UpgradeLevel>?
) : BaseBean  {

    override fun toString(): String {
        return "PartyBoxInfo(is_box_open=" + is_box_open + ", score=" + score + ", next_level_score=" + next_level_score +
                ", cycle=" + cycle + ", level_up=" + level_up + ", level=" + level +
                ", upgrade_level_info=" + upgrade_level_info + ")"
    }

    /**
     * All fields are compared. The lists are compared by value, so two null lists match, but a
     * null list does not match an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyBoxInfo) return false

        if (is_box_open != other.is_box_open) return false
        if (score != other.score) return false
        if (next_level_score != other.next_level_score) return false
        if (cycle != other.cycle) return false
        if (level_up != other.level_up) return false
        if (level != other.level) return false
        if (upgrade_level_info != other.upgrade_level_info) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans add 1231 for true and 1237 for false, the same values
        // java.lang.Boolean.hashCode uses.
        var result = if (is_box_open) 1231 else 1237
        result *= 31
        result += score
        result *= 31
        result += next_level_score
        result *= 31
        result += cycle
        result *= 31
        result += if (level_up) 1231 else 1237
        result *= 31
        result += level
        result *= 31
        // A null list adds 0. A list adds its element-based hash.
        result += upgrade_level_info?.hashCode() ?: 0
        return result
    }


}
