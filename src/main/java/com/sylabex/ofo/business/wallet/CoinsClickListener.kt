/*
 * Handles taps on the coins wallet screen, choosing behaviour by the click type given at
 * construction. Type 0 opens the history screen for the coins account; any other type starts a
 * purchase of the product selected in the top-up list. The purchase path reads the adapter behind
 * binding.btnTopUp and checks its selected position. It then either launches a web payment through
 * the fragment's purchaseLauncher or hands the product to n_2.s when the product has skuDetails.
 * Every non-zero tap ends by sending a confirm/recharge record with tab Coins, including on the
 * early returns.
 */
package com.sylabex.ofo.business.wallet

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.config.AppConfigManager

class CoinsClickListener(private val fragment: CoinsFragment, private val clickType: Int) : View.OnClickListener {


    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val context = fragment.requireActivity()
                val intent = Intent(context, WalletHistoryActivity::class.java)
                // WalletHistoryActivity reads this "coins" extra as its account, which picks the
                // title and tab labels and is passed on to both history pages.
                intent.putExtra("account", "coins")
                context.startActivity(intent)
            }

            else -> {
                val binding = fragment.binding
                val adapter = (binding.btnTopUp as RecyclerView).adapter
                // With no DiamondProductAdapter attached, only the confirm record is sent and no
                // purchase starts.
                if (adapter !is DiamondProductAdapter) {
                    n_2.f().apply {
                        setPage("wallet")
                        setElement("confirm")
                        setAction("recharge")
                        put("tab", "Coins")
                    }.send()
                    return
                }
                var selectedPosition = adapter.selectedPosition
                val list = adapter.data
                // selectedPosition starts at -1 in DiamondProductAdapter, so a tap before any tile
                // is chosen takes this branch, as does a stale index such as 5 in a list of 3.
                if (selectedPosition < 0 || selectedPosition >= list.size) {
                    n_2.f().apply {
                        setPage("wallet")
                        setElement("confirm")
                        setAction("recharge")
                        put("tab", "Coins")
                    }.send()
                    return
                }
                val obj = adapter.data[adapter.selectedPosition]
                // payment_url wins; third_pay_h5_url is used only when payment_url is empty, and
                // if both are empty the web path is skipped.
                var thirdH5PayUrl = AppConfigManager.getAppConfig().payment_url
                if (thirdH5PayUrl.isEmpty()) {
                    thirdH5PayUrl = AppConfigManager.getAppConfig().third_pay_h5_url
                }
                val product = obj
                val productId = product.product_id ?: ""
                // The web path needs all three conditions; a null product_id becomes "" and fails
                // the check, falling through to the skuDetails branch.
                if (adapter.fragment.h5PayEnabled
                    && thirdH5PayUrl.isNotEmpty() && productId.isNotEmpty()
                ) {
                    // appendQueryParameter adds source=wallet and keeps any query the configured
                    // URL already has.
                    val urlString = Uri.parse(thirdH5PayUrl).buildUpon()
                        .appendQueryParameter("source", "wallet")
                        .build().toString()
                    val context = adapter.fragment.requireContext()
                    val intent =
                        AdWebLauncher.newIntent(
                            context,
                            urlString,
                            product
                        )
                    // The payment result returns through whatever callback the fragment registered
                    // with purchaseLauncher, not through this listener.
                    adapter.fragment.purchaseLauncher.launch(intent)
                    n_2.m().apply {
                        setPage("wallet")
                        setElement("payment")
                        setAction("recharge")
                    }.send()
                } else if (product.skuDetails != null) {
                    val activity = adapter.fragment.requireActivity()
                    n_2.s(activity, product)
                    n_2.m().apply {
                        setPage("wallet")
                        setElement("payment")
                        setAction("recharge")
                    }.send()
                }
                // Sent after either purchase path or neither, so a successful start sends a
                // payment record followed by this confirm record.
                n_2.f().apply {
                    setPage("wallet")
                    setElement("confirm")
                    setAction("recharge")
                    put("tab", "Coins")
                }.send()
            }
        }
    }

}
