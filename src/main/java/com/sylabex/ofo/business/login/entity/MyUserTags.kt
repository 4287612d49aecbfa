/*
 * Wraps the user's tag list, read from the tag_infos key. The list is nullable, so callers must
 * check it before use.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class MyUserTags(
  @JsonFieldName("tag_infos") val myTags: List<UserTag>?
): BaseBean {
  override fun toString(): String {
    return "MyUserTags(myTags=$myTags)"
  }
}
