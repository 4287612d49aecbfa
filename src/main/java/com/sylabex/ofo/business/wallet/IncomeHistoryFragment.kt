/*
 * Supplies the income type tag and a wallet view model to its Hilt-generated base fragment.
 */
package com.sylabex.ofo.business.wallet

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IncomeHistoryFragment : Hilt_IncomeHistoryFragment() {

    override fun getType(): String = "income"

    /**
     * Lazily created on first access and scoped to this fragment's lifecycle.
     */
    private val walletViewModel by viewModels<WalletViewModel>()

    override fun getViewModel(): WalletViewModel = walletViewModel

}
