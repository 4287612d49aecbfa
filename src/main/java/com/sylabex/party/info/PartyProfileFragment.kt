package com.sylabex.party.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.family.FocusChangeListener
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.viewmodels.PartyEditModel
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel

/**
 * Party info page for managers: room name and membership fee. Saving goes through
 * PartyProfileClickListener (action 4); leaving the member group through ChatActionCallback (12).
 */
class PartyProfileFragment : PartyProfileFragmentBase() {

    lateinit var binding: PartyProfileBinding
    lateinit var partySession: PartySession
    val memberGroupModelDelegate = viewModels<PartyMemberGroupViewModel>()
    val editModel: PartyEditModel by viewModels()

    fun isManager(): Boolean = partySession.isManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a current session there is no room to show or edit.
        partySession = PartyModel.getInstance().currentSession ?: return
        val room = partySession.room
        binding.searchText.setText(room.name ?: "")
        binding.searchText.isEnabled = isManager()
        binding.levelText.text = "${binding.searchText.text.length}/60"
        binding.searchText.addTextChangedListener(PartyInputWatcher(this, 0))
        binding.editText.setText(room.membership_fee.toString())
        // Only the host sets the fee (PartyProfileClickListener sends it for the self host alone).
        binding.editText.isEnabled = partySession.isSelfHost()
        binding.editText.addTextChangedListener(PartyInputWatcher(this, 1))
        binding.editText.onFocusChangeListener = FocusChangeListener(this, 1)
        binding.saveButton.visibility = if (isManager()) View.VISIBLE else View.GONE
        binding.saveButton.setOnClickListener(PartyProfileClickListener(this, 4))
        // A saved name hides the spinner that the save click showed and closes the parent sheet.
        LiveDataUtils.observe(this, editModel.updateResult) {
            (activity as? BaseActivity)?.hideLoading()
            (parentFragment as? PartyInfoBottomSheetDialog)?.dismissAllowingStateLoss()
        }
    }
}
