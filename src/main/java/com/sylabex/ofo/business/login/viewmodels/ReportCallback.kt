/*
 * Posts true to the view model's multiPicResult, whatever value it is invoked with.
 */
package com.sylabex.ofo.business.login.viewmodels

internal class ReportCallback(
    private val viewModel: LoginViewModel
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        viewModel.multiPicResult.postValue(true)
    }
}
