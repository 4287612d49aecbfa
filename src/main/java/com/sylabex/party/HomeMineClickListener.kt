/*
 * Handles clicks on the mine page, and its type picks the screen that the fragment opens. Type 0
 * opens party settings, 1 the wallet, and 2 the shop with a "title" extra. Type 3 opens the friend
 * list with no extra, 4 the friend list with type "virtual", and any other value the friend list
 * with type "follower". requireContext and requireActivity throw if the fragment is not attached,
 * so clicks must arrive while it is attached.
 */
package com.sylabex.party

import android.content.Intent
import android.view.View
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.ofo.business.wallet.WalletActivity
import com.sylabex.ofo.business.wallet.shop.ShopActivity

class HomeMineClickListener(
    private val fragment: HomeMineFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                PartySettingActivity::class.java.let {
                    fragment.startActivity(Intent(fragment.requireContext(), it))
                }
            }
            1 -> {
                WalletActivity::class.java.let {
                    fragment.startActivity(Intent(fragment.requireActivity(), it))
                }
            }
            2 -> {
                ShopActivity::class.java.let {
                    val intent = Intent(fragment.requireActivity(), it)
                    intent.putExtra("title", "Shop")
                    fragment.startActivity(intent)
                }
            }
            3 -> {
                FriendListActivity::class.java.let {
                    fragment.startActivity(Intent(fragment.requireContext(), it))
                }
            }
            4 -> {
                FriendListActivity::class.java.let {
                    val intent = Intent(fragment.requireContext(), it)
                    intent.putExtra("type", "virtual")
                    fragment.startActivity(intent)
                }
            }
            else -> {
                FriendListActivity::class.java.let {
                    val intent = Intent(fragment.requireContext(), it)
                    intent.putExtra("type", "follower")
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
