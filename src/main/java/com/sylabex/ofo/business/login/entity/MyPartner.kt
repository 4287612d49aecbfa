/*
 * Describes one partner link parsed from JSON: the other user's info, the partner type, a level,
 * and an intimacy value read from the cohesion_value key.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class MyPartner(
  @JsonFieldName("other_user_info") val userInfo: UserInfo?,
  @JsonFieldName("partner_type") val type: String,
  val level: Int,
  @JsonFieldName("cohesion_value") val intimacy: Int
): BaseBean{
  override fun toString(): String {
    return "MyPartner(userInfo=$userInfo, type=$type, level=$level, intimacy=$intimacy)"
  }
}
