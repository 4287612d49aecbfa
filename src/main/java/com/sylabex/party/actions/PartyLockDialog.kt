/*
 * A dialog fragment with four single-character password fields, configured for one of three modes
 * chosen by the "status" argument. onCreateView inflates the layout and builds the binding from
 * looked-up child views. onViewCreated resolves the mode, subscribes to view-model results,
 * attaches focus, key and text listeners to each field, then calls updateUi. In modes 1 and 2,
 * results from roomViewModel write lock state into the current session's room and close the
 * dialog; in mode 3, a follow result redraws the UI. binding and editTexts must be assigned before
 * updateUi or updateConfirmEnabled run.
 */
package com.sylabex.party.actions

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.work.n_2
import app.ui.binding.AvatarVariantBinding
import com.chad.library.adapter.base.SwitchClickListener
import com.chad.library.adapter.base.d_2
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.viewmodels.PartyChatModel
import com.sylabex.party.viewmodels.PartyLockRoomViewModel
import views.ViewLookup

class PartyLockDialog : HiltPartyLockDialogBase() {

    /**
     * Assigned in onCreateView only when every child lookup succeeds; otherwise onCreateView
     * throws, so later code can rely on it being set.
     */
    lateinit var binding: AvatarVariantBinding

    /**
     * Set only in modes 1 and 2, from the current session's room.
     */
    lateinit var roomId: String

    /**
     * The four fields in display order; each listener gets its field's index in this array.
     */
    lateinit var editTexts: Array<EditText>

    /**
     * Captured in modes 1 and 2 after the null check, which is what the `!!` uses in the observers
     * rely on.
     */
    var roomHolder: PartySession? = null

    val roomViewModel by viewModels<PartyLockRoomViewModel>()

    val chatViewModel by viewModels<PartyChatModel>()

    companion object {

        const val INITIAL_CODE = 0
    }

    /**
     * Written to the session room's lock_pwd when pwdResult emits.
     */
    var password = ""

    /**
     * Mode 3 only; the safe cast leaves it null if "data" is absent or not a PartyRoom.
     */
    var partyRoom: PartyRoom? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root gets no layout params from a container.
        val view = inflater.inflate(2131558740, null, false)
        // Id of the child view being looked up, reported if it is missing.
        var missingId = 2131362503
        // Each lookup sets missingId before it runs, so an early return@run leaves missingId
        // naming the view that failed. A full success returns from onCreateView inside the block,
        // so only a failed lookup reaches the throw.
        run {
            val avatarImage = ViewLookup.findChildById(2131362503, view) as ImageView? ?: return@run
            missingId = 2131362709
            val firstText = ViewLookup.findChildById(2131362709, view) as TextView? ?: return@run
            missingId = 2131362787
            val editOne = ViewLookup.findChildById(2131362787, view) as EditText? ?: return@run
            missingId = 2131362788
            val editTwo = ViewLookup.findChildById(2131362788, view) as EditText? ?: return@run
            missingId = 2131362789
            val editThree = ViewLookup.findChildById(2131362789, view) as EditText? ?: return@run
            missingId = 2131362790
            val editFour = ViewLookup.findChildById(2131362790, view) as EditText? ?: return@run
            missingId = 2131363958
            val firstLayout = ViewLookup.findChildById(2131363958, view) as LinearLayout? ?: return@run
            missingId = 2131363989
            val secondLayout = ViewLookup.findChildById(2131363989, view) as LinearLayout? ?: return@run
            missingId = 2131364481
            val secondText = ViewLookup.findChildById(2131364481, view) as TextView? ?: return@run
            missingId = 2131365015
            val thirdText = ViewLookup.findChildById(2131365015, view) as TextView? ?: return@run
            missingId = 2131365590
            val fourthText = ViewLookup.findChildById(2131365590, view) as TextView? ?: return@run
            missingId = 2131365960
            val fifthText = ViewLookup.findChildById(2131365960, view) as TextView? ?: return@run
            missingId = 2131366156
            val sixthText = ViewLookup.findChildById(2131366156, view) as TextView? ?: return@run
            missingId = 2131366218
            val seventhText = ViewLookup.findChildById(2131366218, view) as TextView? ?: return@run
            missingId = 2131366219
            val thirdLayout = ViewLookup.findChildById(2131366219, view) as LinearLayout? ?: return@run

            // Assumes the inflated root is a LinearLayout; any other root type throws
            // ClassCastException here.
            val root = view as LinearLayout
            binding = AvatarVariantBinding(
                root,
                avatarImage,
                firstText,
                editOne,
                editTwo,
                editThree,
                editFour,
                firstLayout,
                secondLayout,
                secondText,
                thirdText,
                fourthText,
                fifthText,
                sixthText,
                seventhText,
                thirdLayout
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to 1 only when there are no arguments. Arguments without "status" give getInt's
        // 0, which matches no branch here or in updateUi.
        var status = 1
        arguments?.apply {
            status = getInt("status")
        }

        // Modes 1 and 2 need a live session. Without one the dialog dismisses and returns before
        // editTexts is built, so updateUi never runs.
        if (status == 1 || status == 2) {
            val session = PartyModel.getInstance().currentSession
            roomHolder = session
            if (session == null) {
                dismiss()
                return
            }
            roomId = session.room.id

            // A network error only hides loading; the dialog stays open so input can be retried.
            LiveDataUtils.observe(this, roomViewModel.errorEventAlias) { _: LitNetError ->
                hideLoading()
            }

            LiveDataUtils.observe(this, roomViewModel.pwdResult) {
                hideLoading()
                // Mutates the shared session room directly, so other holders of that session see
                // the lock immediately.
                roomHolder!!.room.is_locked = true
                roomHolder!!.room.lock_pwd = password

                // Allows dismissal even if the fragment's state was already saved, where dismiss()
                // would throw.
                dismissAllowingStateLoss()
            }

            LiveDataUtils.observe(this, roomViewModel.lockResult) {
                hideLoading()
                // lockResult clears is_locked but leaves lock_pwd untouched.
                roomHolder!!.room.is_locked = false
                dismissAllowingStateLoss()
            }

        } else if (status == 3) {
            partyRoom = arguments?.getSerializable("data") as? PartyRoom
            // Each follow update reruns updateUi, which re-evaluates is_followed and re-attaches
            // the click listeners.
            LiveDataUtils.observe(this, chatViewModel.followLive) { followed ->
                partyRoom?.is_followed = followed as Boolean
                hideLoading()
                updateUi(status)
            }
        }

        // Built after the mode setup but before updateUi, which iterates over it.
        editTexts =
            arrayOf(
                binding.inputFieldOne as EditText,
                binding.inputFieldTwo as EditText,
                binding.inputFieldThree as EditText,
                binding.inputFieldFour as EditText
            )

        for (i in editTexts.indices) {
            editTexts[i].onFocusChangeListener = PartyLockFocusListener(this, i)
            editTexts[i].setOnKeyListener(PartyLockKeyListener(i, editTexts[i], this))
            editTexts[i].addTextChangedListener(PartyLockInputWatcher(i, editTexts[i], this))
        }

        updateUi(status)
    }

    fun updateUi(status: Int) {
        // Hidden at the start of every call so a rerun reflects the current state. In mode 3, if
        // is_followed turns false the section stays hidden; if it turns true it is shown again.
        binding.sectionLayoutTwo.visibility = View.GONE

        when (status) {
            1 -> {
                // Status 1 starts from editable fields, with the confirm control shown;
                // updateConfirmEnabled decides whether it can be pressed, from the start.
                for (editText in editTexts) {
                    editText.isEnabled = true
                }

                (binding.labelThree as TextView).text = getString(R.string.party_lock_room_text1)
                (binding.nameView as TextView).text = getString(R.string.party_lock_room_text2)
                binding.bottomLayout.visibility = View.GONE
                (binding.nameView as TextView).setTextColor(Color.parseColor("#FF141C2F"))

                (binding.labelOne as View).visibility = View.VISIBLE
                (binding.labelOne as View).setOnClickListener(PartyLockDialogClickListener(this, 0))
                updateConfirmEnabled()
            }

            2 -> {
                (binding.labelThree as TextView).text = getString(R.string.party_post_unlock_room)
                (binding.nameView as TextView).text = getString(R.string.party_lock_input_pwd)
                (binding.labelOne as View).visibility = View.GONE
                // Mode 2 swaps the bottom layout in and hides labelOne, the reverse of modes 1 and
                // 3.
                binding.bottomLayout.visibility = View.VISIBLE
                (binding.nameView as TextView).setTextColor(Color.parseColor("#FF141C2F"))

                val pwd = roomHolder!!.room.lock_pwd

                // Only as many characters as there are fields are shown. For example, "123456"
                // fills the four fields with 1, 2, 3, 4 and disables them. "12" fills and disables
                // two fields and leaves the last two enabled.
                if (!pwd.isNullOrEmpty()) {
                    val len = pwd.length
                    for (i in 0 until len) {
                        if (i < editTexts.size) {
                            editTexts[i].setText(pwd[i].toString())
                            editTexts[i].isEnabled = false
                        }
                    }
                }

                binding.labelTwo.setOnClickListener(d_2(28, pwd, this))
                binding.labelSix.setOnClickListener(PartyLockDialogClickListener(this, 1))
            }

            3 -> {
                // Mode 3 reads pwd, fromParam and party_id from arguments; any of them may be
                // null.
                val pwd = arguments?.getString("pwd")
                val fromParam = arguments?.getString("fromParam")
                val partyId = arguments?.getString("party_id")

                // Shown only when the passed room reports is_followed as true; a null partyRoom
                // keeps the section hidden.
                if (partyRoom?.is_followed == true) {
                    binding.sectionLayoutTwo.visibility = View.VISIBLE
                }

                // TextUtils.isEmpty treats null and "" alike, so both take the "input_password"
                // tracking path and the default prompt.
                if (TextUtils.isEmpty(pwd)) {
                    n_2.m().apply {

                        setPageName("lock_room")
                        setPageElement("input_password")
                        setCampaign("party")
                        putString("party_id", partyId)
                        track()
                    }

                    (binding.nameView as TextView).text = getString(R.string.party_lock_room_text2)
                    (binding.nameView as TextView).setTextColor(Color.parseColor("#FF141C2F"))
                } else {
                    // A non-empty pwd argument is tracked as "password_correct" and switches the
                    // prompt to the locked-room text in a different colour.
                    n_2.m().apply {

                        setPageName("lock_room")
                        setPageElement("password_correct")
                        setCampaign("party")
                        putString("party_id", partyId)
                        track()
                    }
                    (binding.nameView as TextView).text = getString(R.string.party_room_has_been_locked)
                    (binding.nameView as TextView).setTextColor(Color.parseColor("#FFF24487"))
                }

                (binding.labelThree as TextView).text = getString(R.string.party_room_can_not)
                (binding.labelOne as View).visibility = View.VISIBLE
                // Mode 3 hides the bottom layout, as mode 1 does.
                binding.bottomLayout.visibility = View.GONE
                (binding.labelOne as View).setOnClickListener(
                    SwitchClickListener(
                        this,
                        13 + 1,
                        partyId,
                        fromParam
                    )
                )
                (binding.labelFive as View).setOnClickListener(PartyLockDialogClickListener(this, 2))
            }
        }

        // Attached in every mode, including a status that matches no branch.
        binding.avatarImage.setOnClickListener(PartyLockDialogClickListener(this, 3))
    }

    // Enables the confirm button only when every password field holds a character.
    fun updateConfirmEnabled() {
        // Starts true and flips on the first empty field; the loop then stops. For example, fields
        // "1", "", "3", "4" stop at index 1 and disable the control.
        var enabled = true
        for (editText in editTexts) {
            if (editText.text.toString().isEmpty()) {
                enabled = false
                break
            }
        }
        (binding.labelOne as View).isEnabled = enabled
    }

}
