/*
 * Wraps a list of tag ID strings, in field tag_ids, as a BaseBean.
 */
package com.sylabex.ofo.business.login

import com.sylabex.core.platform.BaseBean

data class SetUserTagsRequest(
    val tag_ids: List<String>
) : BaseBean
