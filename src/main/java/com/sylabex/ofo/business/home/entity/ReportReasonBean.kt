/*
 * Pairs a reason tag with its translation, both defaulting to empty.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class ReportReasonBean(var tag: String = "", var translation: String = "") : BaseBean
