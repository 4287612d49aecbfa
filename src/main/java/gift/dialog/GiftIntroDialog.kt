/*
 * Shows a full-screen bottom sheet describing one gift: its image, name and price, plus a title
 * and text chosen by giftResourceType. The caller must assign gift before the dialog is created,
 * because onCreate checks it and onViewCreated builds the layout from it.
 */
package gift.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.work.n_2
import app.ui.binding.BuyBoostTimesSuccessDialogBinding
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.party.entity.Gift
import image.loadImageSimple

class GiftIntroDialog : BaseBottomSheetDialog() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var gift: Gift
    lateinit var binding: BuyBoostTimesSuccessDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_full_screen)

        // Dismisses without waiting for saved state when the caller never assigned gift.
        if (!::gift.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BuyBoostTimesSuccessDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Type 2 takes the return-coin text, and every other value takes the relationship text.
        if (gift.giftResourceType == 2) {
            binding.title.setText(R.string.return_coin_gift_info_title)
            val content =
                getString(R.string.return_coin_gift_info_content, "${(gift.receiverDiamondRate * 100).toInt()}%")
            binding.description.text = content
            // Only the type 2 path tags an event with the gift id and calls track on it.
            val event = n_2.r()
            event.setName("lucky_gift_introduction")
            event.setType("return_coin_gift")
            event.putString("gift_id", gift.id)
            event.track()
            binding.giftIv.loadImageSimple(gift.thumbnail)
        } else {
            binding.title.setText(R.string.relationship_gift_info_title)
            val content =
                getString(
                    R.string.relationship_gift_info_content,
                    when (gift.giftResourceType) {
                        4 -> "Sister"
                        5 -> "Brother"
                        else -> "Bestie"
                    }
                )
            binding.description.text = content
            binding.giftIv.loadImageSimple(gift.thumbnail)
        }
        binding.name.text = gift.name
        binding.price.text = gift.price.toString()
    }
}
