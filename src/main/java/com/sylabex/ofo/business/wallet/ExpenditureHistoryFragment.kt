/*
 * Supplies the inherited history screen with the type key "expenditure" and a fragment-scoped
 * WalletViewModel.
 */
package com.sylabex.ofo.business.wallet

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExpenditureHistoryFragment : Hilt_ExpenditureHistoryFragment() {

    /**
     * The renamed getter keeps the property from clashing on the JVM with the overridden
     * getViewModel().
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel by viewModels<WalletViewModel>()

    override fun getType(): String = "expenditure"

    override fun getViewModel(): WalletViewModel {
        return viewModel
    }
}
