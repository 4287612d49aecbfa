/*
 * Wraps a single mutable tag_limit count that defaults to zero when omitted.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class Tag(var tag_limit: Int = 0) : BaseBean
