/*
 * Keeps the report reasons in a process-wide singleton. init restores the saved JSON copy,
 * getReportReason returns that copy or an empty ReportReason, and fetchReportReason enqueues the
 * getReportChoices request with an n_2(4) callback.
 */
package com.sylabex.ofo.business.home.report

import androidx.work.n_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.home.entity.ReportReason
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils

object ReportReasonCache {

    @JvmField
    var reportVersion: Int = 0

    @JvmField
    var cachedReason: ReportReason? = null

    init {
        // Restore the reasons saved in preferences as JSON
        val stringSetting = d_2.q("sp_report_reason", "")
        // Gson returns null for an empty string, so with nothing saved, cachedReason stays null
        // until getReportReason fills it.
        cachedReason = JsonUtils.gson.fromJson(stringSetting, ReportReason::class.java)
    }

    @JvmStatic
    fun getReportReason(): ReportReason {
        if (cachedReason == null) {
            cachedReason = ReportReason()
        }
        return cachedReason!!
    }

    @JvmStatic
    fun fetchReportReason() {
        @Suppress("UNCHECKED_CAST")
        (RequestHelper.api.create(HomeApi::class.java).getReportChoices() as retrofit2.Call<Any?>).enqueue(n_2(4))
    }

    /** The reasons are fetched again (the server's list changed); same as fetchReportReason. */
    @JvmStatic
    fun loadReportReasons() = fetchReportReason()
}
