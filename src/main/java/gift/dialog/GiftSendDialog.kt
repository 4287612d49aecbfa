/*
 * Shows a full-screen dialog saying that sender sent gift to toUsers, with the sender's avatar,
 * the gift name and the coins returned. The caller assigns all three fields before creation,
 * though onCreate dismisses only when gift is missing. onViewCreated binds the views and makes the
 * close button dismiss.
 */
package gift.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogGiftSendBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.util.throttleClick
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import image.loadImageSimple

class GiftSendDialog : BaseDialogFragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var sender: UserInfo
    lateinit var toUsers: List<UserInfo>
    lateinit var gift: Gift
    lateinit var binding: DialogGiftSendBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_full_screen)

        if (!::gift.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGiftSendBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            avatar.loadImageSimple(sender.avatar)

            // Builds "<sender> send <a> <b> ". Each recipient's nickname gets a trailing space,
            // and an empty toUsers leaves only the sender part.
            var message = "${sender.nickname} send "
            toUsers.forEach {
                message += "${it.nickname} "
            }

            subtitleView.text = message
            countView.text = gift.name
            footerView.text = getString(R.string.send_prize_desc, gift.returnCoinMultiplier)
            // The returned amount is multiplier times price, so a multiplier of 2 and a price of
            // 50 show 100.
            frameLayout.text =
                getString(R.string.return_coins, gift.returnCoinMultiplier * gift.price)

            closeIv.throttleClick {
                dismissAllowingStateLoss()
            }
        }
    }
}
