/*
 * A bottom sheet with cancel and confirm buttons that opens a separate minute-and-second picker as
 * soon as its view exists. onCreateView looks up the required views into an AvatarItemBinding.
 * onViewCreated seeds selectedDate, configures the picker, and wires secondView to cancel and
 * thirdView to confirm through PartyVoteTimeClickListener. The picker reports to a
 * BirthdayPickerListener built with this dialog. The confirm path reads listener, so a caller sets
 * it, or onConfirm, before the user confirms.
 */
package com.sylabex.party.vote

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pickerbuilder.PickerBuilder
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.steps.BirthdayPickerListener
import com.sylabex.ofo.util.LiveDataUtils
import app.ui.binding.AvatarItemBinding
import views.ViewFinder
import java.util.Calendar
import java.util.Date

class PartyVoteTimeDialog  : BaseBottomSheetDialog(){
    lateinit var binding : AvatarItemBinding
    /**
     * While this is null, confirming only dismisses.
     */
    var listener : VoteBindingSource? = null

    /** The name the duration pickers' handler gives [listener]. */
    var onConfirm: VoteBindingSource?
        get() = listener
        set(value) {
            listener = value
        }
    /**
     * Confirm copies this value to the host only when it is non-null.
     */
    var selectedDate : Date ? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558755, null, false)
        // Each lookup first stores its id in missingId, so a null result reaches the throw naming
        // that view.
        var missingId = 2131362953
        val pickerContainer = ViewFinder.findChildViewById(missingId, view) as FrameLayout?
        if (pickerContainer != null) {
            missingId = 2131365719
            val firstTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
            if (firstTextView != null) {
                missingId = 2131365760
                val secondTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
                if (secondTextView != null) {
                    missingId = 2131366138
                    val thirdTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
                    if (thirdTextView != null) {
                        binding = AvatarItemBinding(
                            view as ConstraintLayout, pickerContainer, firstTextView, secondTextView, thirdTextView, 14
                        )
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the picker is skipped, but the button listeners below are still set.
        context?.run {
            val selectedDate = Calendar.getInstance()
            // The picker opens at 15 minutes and 0 seconds; the other fields set here feed only
            // wheels that are hidden below.
            selectedDate.set(2023, 0, 1, 0, 15, 0)
            val listener = BirthdayPickerListener(1, this@PartyVoteTimeDialog)
            // selectedDate is seeded before the picker shows, so confirming without touching the
            // wheels sends "15:00".
            this@PartyVoteTimeDialog.selectedDate = selectedDate.time
            val builder = PickerBuilder(this@PartyVoteTimeDialog.activity)
            val options = builder.options
            // Only the last two of the six wheels show; the labels below leave year through hour
            // empty.
            options.visibleWheels = booleanArrayOf(false, false, false, false, true, true)
            options.cancelText = getString(R.string.cancel)
            options.cancelColor = Color.parseColor("#FFB3B4BA")
            options.confirmText = getString(R.string.confirm)
            options.confirmColor = Color.parseColor("#FF14DA9F")
            options.titleText = "Select voting time"
            options.dateSetListener = listener
            options.yearLabel = ""
            options.monthLabel = ""
            options.dayLabel = ""
            options.hourLabel = ""
            options.minuteLabel = "minute"
            options.secondLabel = "Second"
            options.cyclic = true
            options.selectedDate = selectedDate
            builder.build().show()
        }
        // secondView cancels and just dismisses; thirdView confirms and copies selectedDate to the
        // host.
        binding.secondView.setOnClickListener(PartyVoteTimeClickListener(this, 0))
        binding.thirdView.setOnClickListener(PartyVoteTimeClickListener(this, 1))
    }

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }
    companion object {
        const val DEFAULT_VALUE = 0

    }

}
