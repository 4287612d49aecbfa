/*
 * Pairs two follow counts, with toString, equality and hashing all based on both fields.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * 追踪粉丝的数量
 *
 * @property follow_num Int
 * @property followed_num Int
 */
data class FollowNum(val follow_num: Int, val followed_num: Int) : BaseBean{
    override fun toString(): String {
        return "FollowNum(follow_num=$follow_num, followed_num=$followed_num)"
    }

    override fun hashCode(): Int {
        // Computes 31 * follow_num + followed_num, so 2 and 5 give 67 while 5 and 2 give 157.
        var result = follow_num
        result = 31 * result + followed_num
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowNum) return false

        if (follow_num != other.follow_num) return false
        if (followed_num != other.followed_num) return false

        return true
    }
}
