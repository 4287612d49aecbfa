/*
 * Holds a tag's name and icon, maps of localized names and icon URLs keyed by string, and an
 * expiry timestamp that defaults to 0.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class NewUserTag(
  val name: String? ="",
  val icon: String?="",
  @JsonFieldName("name_i18n") val nameI18n: Map<String, String>?=null,
  @JsonFieldName("icon_url_i18n") val iconUrlI18n: Map<String, String>?=null,
  @JsonFieldName("expire_ts") val expireTs: Long=0
): BaseBean {

}
