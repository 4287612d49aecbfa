package com.sylabex.ofo.business.wallet

import androidx.fragment.app.viewModels

class IncomeHistoryFragment : WalletHistoryFragment() {

    override val type: String = "income"

    /**
     * viewModels() scopes this WalletViewModel to this fragment, so it is not shared with other
     * fragments.
     */
    override val walletViewModel by viewModels<WalletViewModel>()

}
