/*
 * Posts the given list of uploaded report images unchanged to the view model's reportResult.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.adapter.ReportImageInfo

internal class ReportListCallback(
    private val viewModel: LoginViewModel,
    private val awaitALl: List<ReportImageInfo>
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.reportResult.postValue(awaitALl)
    }
}
