/*
 * Groups report reasons into one list per context field.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * Each list defaults to empty, so an absent context gives no reasons instead of null.
 */
data class ReportReason(var view_picture:List<ReportReasonBean> = emptyList(),var homepage:List<ReportReasonBean> = emptyList(),var chat:List<ReportReasonBean> = emptyList(),
    var virtual_im:List<ReportReasonBean> = emptyList(),var party_msg:List<ReportReasonBean> = emptyList(),var party_mini_profile:List<ReportReasonBean> = emptyList(),
    var party_room:List<ReportReasonBean> = emptyList()):BaseBean
