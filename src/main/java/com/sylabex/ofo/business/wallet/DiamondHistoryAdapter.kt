/*
 * Binds each wallet history record into a row, taking the direction and currency from the owning
 * history fragment rather than from the record. Income lists get a "+" prefix and all others "-",
 * and the icon shows coins or diamonds according to the fragment's account.
 */
package com.sylabex.ofo.business.wallet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.DiamondHistory
import com.sylabex.ofo.R

class DiamondHistoryAdapter(private val fragment: BaseWalletHistoryFragment) :
    BaseQuickAdapter<DiamondHistory, BaseViewHolder>(
        R.layout.item_diamond_history_view
    ) {
    override fun convert(holder: BaseViewHolder, item: DiamondHistory) {
        item.run {
            // Any type other than "income" gets "-".
            val sign = if (fragment.getType() == "income") "+" else "-"
            val coins = fragment.account == "coins"
            holder.setText(R.id.title, action)
                .setText(R.id.balance, context.getString(R.string.balance_number, account_balances))
                .setText(R.id.time, time)
                .setText(
                    R.id.diamond_num, if (diamonds.toString().startsWith(sign)) {
                        "$diamonds"
                    } else {
                        "$sign$diamonds"
                    }
                )
                .setImageResource(R.id.icon, if (coins) R.drawable.icon_coins else R.drawable.icon_diamond)
        }

    }
}
