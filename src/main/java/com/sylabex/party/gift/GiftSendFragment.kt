/*
 * Confirmation dialog shown before a gift is sent. It fills the title and the tips from two string
 * templates using the "toName" argument, and loads the "fileid" avatar into the icon. Both buttons
 * get a PartyGiftButtonClickListener for this fragment, with code 0 for confirm and 1 for cancel.
 */
package com.sylabex.party.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import image.loadImageSimple
import app.ui.binding.DailyTaskItemBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.components.DialogCallback

class GiftSendFragment : BaseDialogFragment() {

    lateinit var binding: DailyTaskItemBinding

    var sendGiftComponent: DialogCallback? = null

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it must be set here, before onViewCreated reads its views.
        binding = DailyTaskItemBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val avatar = arguments?.getString("fileid", "")
        val userName = arguments?.getString("toName", "")
        // The same recipient name fills both templates, and sendTips is reused for the second one.
        var sendTips = String.format(getString(R.string.send_gift_confirm), userName)
        binding.tvTitle.text = sendTips
        sendTips = String.format(getString(R.string.send_gift_confirm_tips), userName)
        binding.tvTips.text = sendTips
        loadImageSimple(avatar, binding.ivIcon)
        binding.tvConfirm.setOnClickListener(PartyGiftButtonClickListener(this, 0))
        binding.tvCancel.setOnClickListener(PartyGiftButtonClickListener(this, 1))
    }
}
