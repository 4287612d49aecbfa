/*
 * Shows a full-screen set of gift cards built from a list passed in the "giveaway" argument.
 * onCreateView inflates the layout and binds its required children into a MultiLayoutBinding3, and
 * it throws a NullPointerException that names the first missing id. onViewCreated then reads the
 * list, starts a CountDownTickTimer and attaches GiveawayClickListener to the root (mode 0) and
 * the title (mode 1). It fills one existing card slot per gift, in list order. The timer lives
 * from onViewCreated until onDestroyView cancels it.
 */
package com.sylabex.party.gift.suit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import image.loadImageSimple
import app.ui.binding.CardItemBinding
import app.ui.binding.MultiLayoutBinding3
import app.ui.CountDownTickTimer
import app.view.ViewUtils
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.entity.GiftAwayGift
import kotlin.jvm.internal.Ref

class GiveawayDialog : BaseDialogFragment() {
    /**
     * Null until onViewCreated gets a valid list, so the cancel in onDestroyView is skipped when
     * that method returned early.
     */
    private var countDownTimer: CountDownTickTimer? = null
    /**
     * Assigned in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiLayoutBinding3
    private lateinit var giveaway: List<GiftAwayGift>

    companion object {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL, and the FullScreenTransDlg theme sets the window
        // appearance.
        setStyle(0, R.style.FullScreenTransDlg)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = layoutInflater.inflate(2131558763, null, false)
        // id of the view that is looked up, reported if it is missing
        var missingId = 2131362356
        // Each lookup leaves the block through return@run on null, which keeps missingId at the id
        // that failed so the throw below can name it. Only a complete set of views reaches the
        // return inside.
        run {
            val layout = ViewUtils.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = 2131362384
            val layout1 = ViewUtils.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = 2131363818
            val card1 = CardItemBinding.bind(ViewUtils.findChildViewById(missingId, view) ?: return@run)
            missingId = 2131363819
            val card2 = CardItemBinding.bind(ViewUtils.findChildViewById(missingId, view) ?: return@run)
            missingId = 2131363820
            val card3 = CardItemBinding.bind(ViewUtils.findChildViewById(missingId, view) ?: return@run)
            missingId = 2131363821
            val card4 = CardItemBinding.bind(ViewUtils.findChildViewById(missingId, view) ?: return@run)
            missingId = 2131363822
            val card5 = CardItemBinding.bind(ViewUtils.findChildViewById(missingId, view) ?: return@run)
            missingId = 2131363823
            val card6 = CardItemBinding.bind(ViewUtils.findChildViewById(missingId, view) ?: return@run)
            missingId = 2131365732
            val text1 = ViewUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131366001
            val text2 = ViewUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131366138
            val text3 = ViewUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            // The inflated root must itself be a ConstraintLayout, because any other type fails
            // this cast with ClassCastException rather than the NullPointerException below.
            val binding1 = MultiLayoutBinding3(
                view as ConstraintLayout, layout, layout1,
                card1, card2, card3, card4, card5, card6,
                text1, text2, text3
            )
            binding = binding1
            return binding1.constraintRoot
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Stops the timer before the view is torn down, so it no longer runs against a destroyed
        // view.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // If the argument is absent or is not a List, the method returns here, and no timer,
        // listeners or cards are set up. The as? cast checks only for List, not the element type.
        giveaway = arguments?.getSerializable("giveaway")
                as? List<GiftAwayGift> ?: return
            // The timer gets this dialog and an IntRef starting at 5.
            countDownTimer = CountDownTickTimer(this, Ref.IntRef().apply {
                element = 5
            })
            countDownTimer?.start()
            // A tap on the root dismisses the dialog. linearRoot is made clickable so taps on it
            // are consumed there and do not reach the root.
            binding.constraintRoot.setOnClickListener(GiveawayClickListener(this, 0))
            (binding.linearRoot as View).isClickable = true
            // The title also dismisses the dialog, but it first posts ShowGiftEvent through mode
            // 1.
            binding.titleView.setOnClickListener((GiveawayClickListener(this, 1)))
            for ((i, giftAwayGift) in giveaway.withIndex()) {
                // Gifts map to the container's children by index, and the loop breaks once i
                // reaches childCount. For example, with 4 children and 6 gifts, the last 2 gifts
                // are not shown. Slots with no gift are left untouched.
                if(i<binding.giftContainer.childCount) {
                    val cardItemBinding = CardItemBinding.bind((binding.giftContainer.getChildAt(i)))
                    cardItemBinding.rootView.visibility = View.VISIBLE
                    loadImageSimple(giftAwayGift.thumbnail, cardItemBinding.avatarImage)
                    // A null num prints "x0", but the rule below hides the count unless num is
                    // above 0.
                    cardItemBinding.subtitleText.text = "x${giftAwayGift.num ?: 0}"
                    val num = giftAwayGift.num
                    cardItemBinding.subtitleText.visibility =
                        if (num != null && num > 0) View.VISIBLE else View.GONE
                    // For resource_type "gift" the caption is the price as it stands. Otherwise it
                    // is price times valid_day with nulls taken as 0, so price 30 and valid_day 7
                    // give "210".
                    cardItemBinding.captionText.text = if (giftAwayGift.resource_type == "gift") {
                        "${giftAwayGift.price}"
                    } else {
                        "${(giftAwayGift.price ?: 0) * (giftAwayGift.valid_day ?: 0)}"
                    }

                    // The title is shown only for "frame" resources, yet its text is still set for
                    // every gift.
                    cardItemBinding.titleText.visibility =
                        if (giftAwayGift.resource_type == "frame") View.VISIBLE else View.GONE
                    // A valid_day above 1 picks the days string, and 1, 0 or null picks the other
                    // string. valid_day is passed as the format argument in both cases.
                    cardItemBinding.titleText.text = context?.getString(
                        if ((giftAwayGift.valid_day ?: 0) > 1) R.string.party_show_giveaway_frame_days else R.string.party_show_giveaway_frames,
                        giftAwayGift.valid_day
                    )
                }else{
                    break
                }
            }
    }
}

// MultiLayoutBinding3 keeps the card slots' parent in secondaryView.
private val MultiLayoutBinding3.giftContainer get() = secondaryView as ConstraintLayout
