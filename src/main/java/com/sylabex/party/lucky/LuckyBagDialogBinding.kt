/*
 * Holds the lucky bag dialog's views from dialog_lucky_bag: the bag and what it shows, the open
 * and close buttons, and the result paper; inflate creates the view tree and looks up every view
 * by id, failing at once on any missing one.
 */
package com.sylabex.party.lucky

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.libpag.PAGImageView

/** The views of the lucky bag dialog (layout dialog_lucky_bag). */
class LuckyBagDialogBinding(
    val rootView: FrameLayout,
    val fireworkPag: PAGImageView,
    val bagImage: ImageView,
    val bagView: FrameLayout,
    val coinCl: View,
    val coinCountTv: TextView,
    val giftRv: RecyclerView,
    val keywordCl: View,
    val keywordTv: TextView,
    val openBtn: ImageView,
    val redBar: ImageView,
    val resultPaper: FrameLayout,
    val paperEmptyCl: View,
    val winCoinCl: View,
    val winCoinCountTv: TextView,
    val winGiftCl: View,
    val winGiftIv: ImageView,
    val winGiftCountTv: TextView,
    val winGiftPriceTv: TextView,
    val checkBtn: TextView,
    val closeBtn: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LuckyBagDialogBinding {
            // The parent only lends layout params here; the layout's root must be a FrameLayout,
            // and the dialog attaches it by returning it from onCreateView.
            val root = inflater.inflate(R.layout.dialog_lucky_bag, parent, false) as FrameLayout
            // Throws with the missing id's resource name, so a layout lacking a view fails here
            // instead of at first use; T comes from the constructor parameter each result is
            // passed to.
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments are positional, so they must follow the constructor's order; swapping two
            // of the same type, such as coinCl and keywordCl, would still compile.
            return LuckyBagDialogBinding(
                root,
                find(R.id.firework_pag),
                find(R.id.bag_image),
                find(R.id.bag_view),
                find(R.id.coin_cl),
                find(R.id.coin_count_tv),
                find(R.id.gift_rv),
                find(R.id.keyword_cl),
                find(R.id.keyword_tv),
                find(R.id.open_btn),
                find(R.id.red_bar),
                find(R.id.result_paper),
                find(R.id.paper_empty_cl),
                find(R.id.win_coin_cl),
                find(R.id.win_coin_count_tv),
                find(R.id.win_gift_cl),
                find(R.id.win_gift_iv),
                find(R.id.win_gift_count_tv),
                find(R.id.win_gift_price_tv),
                find(R.id.check_btn),
                find(R.id.close_btn),
            )
        }
    }
}
