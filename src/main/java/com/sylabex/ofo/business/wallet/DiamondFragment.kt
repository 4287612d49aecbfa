/*
 * Shows the user's diamond balance and a two-column grid of fixed diamond-to-coin exchange
 * options, then reports how an exchange turned out. onCreateView inflates the layout and stores it
 * in binding, and onViewCreated fills it in: the adapter gets the product list, the grid gets its
 * spacing, the balance is read from PaymentManager's account info and the buy button gets a click
 * handler. Exchange results arrive through the view model's transferResult LiveData. Each result
 * either shows an error toast, or shows the new balance and asks PaymentManager to refresh the
 * account.
 */
package com.sylabex.ofo.business.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutMineDiamondBinding
import com.sylabex.bill.DiamondProduct
import ui.grid.GridSpacingDecoration

@AndroidEntryPoint
class DiamondFragment : Hilt_DiamondFragment() {

    val viewModel: WalletViewModel by viewModels()

    lateinit var binding: LayoutMineDiamondBinding

    // Exchange options: diamonds spent, coins received, icon
    private val diamondProducts = arrayListOf(
        DiamondProduct().apply {
            diamonds = 500
            coins = 175
            iconRes = R.drawable.ic_diamond_price_01
        },
        DiamondProduct().apply {
            diamonds = 1000
            coins = 350
            iconRes = R.drawable.ic_diamond_price_02
        },
        DiamondProduct().apply {
            diamonds = 10000
            coins = 3500
            iconRes = R.drawable.ic_diamond_price_03
        },
        DiamondProduct().apply {
            diamonds = 50000
            coins = 17500
            iconRes = R.drawable.ic_diamond_price_04
        },
        DiamondProduct().apply {
            diamonds = 500000
            coins = 175000
            iconRes = R.drawable.ic_diamond_price_05
        },
        DiamondProduct().apply {
            diamonds = 1000000
            coins = 350000
            iconRes = R.drawable.ic_diamond_price_06
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here because onViewCreated reads it, and reading the lateinit field
        // before this assignment throws.
        val get = LayoutMineDiamondBinding.inflate(inflater, container, false)
        binding = get
        return get.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding){
            recyclerView.adapter =
                MultiItemAdapter(this@DiamondFragment).apply {
                    setList(diamondProducts)
                }
            // The span count of 2 must match the span passed to GridSpacingDecoration, or the
            // spacing will be computed for the wrong number of columns.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    span = 2,
                    spanSpace = DensityUtils.dp(this@DiamondFragment, 12f),
                    lineSpace = DensityUtils.dp(this@DiamondFragment, 15f),
                )
            )

            // The balance is read once, from the account info PaymentManager holds when the view
            // is created; after that, only a successful exchange updates it.
            binding.diamondCount.text = PaymentManager.accountInfo.diamonds.toString()
            buyButton.setOnClickListener(ClickDispatcher(this@DiamondFragment, 27))
            LiveDataUtils.observe(this@DiamondFragment, viewModel.transferResult) {
                val error = it.error
                if (error != null){
                    // Error code -156 shows a fixed local message about not having enough
                    // diamonds. Any other error shows the server's message, and shows nothing if
                    // that message is null.
                    if (error.code == -156){
                        ToastUtils.showToast(0, getString(R.string.mine_balance_diamond_not_enough), false)
                    }else{
                        error.message?.let {
                            ToastUtils.showToast(0, it, false)
                        }

                    }
                }else{
                    ToastUtils.showToast(0, getString(R.string.mine_balance_diamond_exchanged), false)
                    // On success, the result's code field is shown as the new diamond balance. The
                    // shared account info is then refreshed separately.
                    binding.diamondCount.text = it.code.toString()
                    PaymentManager.updateAccountInfo()
                }


            }
        }
    }

}
