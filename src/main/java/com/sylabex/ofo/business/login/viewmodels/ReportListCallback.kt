package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import kotlinx.coroutines.CoroutineScope

internal class ReportListCallback(
    private val viewModel: LoginViewModel,
    private val awaitALl: List<ReportImageInfo>
) : (CoroutineScope) -> Unit {

    override fun invoke(it: CoroutineScope) {
        // Posts the uploaded list, in the same order as the input, to reportResult.
        viewModel.reportResult.k(awaitALl)
    }
}
