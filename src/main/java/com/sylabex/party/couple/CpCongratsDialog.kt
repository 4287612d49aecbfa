/*
 * Shows a congratulation dialog for a new couple, built from a serialized model passed in its
 * arguments. It displays the gift ring, both avatars, a gradient line naming the pair, the love
 * letter and a privilege image. Tapping the congrats button fetches a congratulation text on the
 * fragment's lifecycle scope. On success CongratulateTextHandler posts the text and dismisses this
 * dialog; on failure CongratsErrorHandler shows a toast. The arguments must hold the model before
 * the view is created.
 */
package com.sylabex.party.couple

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.sylabex.ofo.network.RequestHelper
import app.ui.binding.LayoutVariantBinding
import com.sylabex.compat.BaseDialogFragment
import app.common.CommonHelper
import databinding.DialogCpCongratsBinding
import image.loadImageSimple

class CpCongratsDialog : BaseDialogFragment() {

    lateinit var binding: DialogCpCongratsBinding

    /**
     * The model is read lazily, on first use in onViewCreated. A missing argument makes the cast
     * throw instead of yielding null.
     */
    private val partyLoverLetterModel by lazy {
        arguments?.getSerializable("key_party_lover_letter_model") as PartyLoverLetterModel
    }

    private val pageName by lazy {
        arguments?.getString("key_page")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NONE, R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCpCongratsBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its background is cleared here to let the
        // transparent layout show through.
        dialog?.window?.apply {
            CommonHelper.setWindowBackgroundColor(Color.TRANSPARENT, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = partyLoverLetterModel
        val cpImage = binding.listView.ringIv
        cpImage.loadImageSimple(model.gift_info?.thumbnail)

        val avatar1 = binding.listView.leftAvatar
        avatar1.loadImageSimple(model.sender_info?.avatar)

        val avatar2 = binding.listView.rightAvatar
        avatar2.loadImageSimple(model.receiver_info?.avatar)

        // Both names pass through truncateName before formatting, and a null nickname becomes an
        // empty string.
        val desc = binding.footerView
        desc.text = getString(
            R.string.congratulate_on_becoming_a_lover4,
            truncateName(model.sender_info?.nickname ?: ""),
            truncateName(model.receiver_info?.nickname ?: "")
        )
        desc.setColors(Color.parseColor("#FF63C9"), Color.parseColor("#FF4B86"))

        val loveLetterContent = binding.badgeView
        loveLetterContent.text = model.love_letter

        val privilege = binding.privilegeIv
        privilege.loadImageSimple(model.privilege)

        val sendMsg = binding.congratsBtn
        sendMsg.singleClick {
            model.apply {
                // 请求祝福语，成功后发送到当前家族或派对房间
                RequestHelper.request(
                    this@CpCongratsDialog.lifecycleScope,
                    { fetchCongratulateText() },
                    CongratulateTextHandler(this@CpCongratsDialog, this),
                    CongratsErrorHandler
                )
            }
        }
        val close = binding.nameView
        close.setOnClickListener {
            // Allowing state loss lets a close tap dismiss the dialog even after the host's state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {

        private const val STYLE_NONE = 0

        /**
         * 昵称超过7个字符时截断，超出部分显示“...”
         */
        fun truncateName(nickname: String): String {
            // Example: "ABCDEFGHI" (9 chars) becomes "ABCDEFG...", while a name of exactly 7 chars
            // is returned unchanged.
            return if (nickname.length > 7) {
                nickname.substring(0, 7) + "..."
            } else {
                nickname
            }
        }
    }

}

// The couple row (LayoutVariantBinding.bindGiftPanel, layoutType 2): the ring between the avatars.
private val LayoutVariantBinding.ringIv get() = avatarView as ImageView
/**
 * The avatar views are reached by casting the layout's subtitle and info views; the cast throws if
 * either view is not an ImageView.
 */
private val LayoutVariantBinding.leftAvatar get() = subtitleView as ImageView
private val LayoutVariantBinding.rightAvatar get() = infoView as ImageView
