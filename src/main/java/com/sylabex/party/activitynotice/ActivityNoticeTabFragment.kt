/*
 * Shows a bottom sheet that, once its view exists, opens a date-and-time picker limited to the
 * next two days and passes the confirmed date to a DateSelectCallbackHolder built around this
 * sheet. onCreateView fills the lateinit binding, and onViewCreated then needs it for the two
 * click listeners, so the fragment lifecycle order keeps binding initialised. startTime holds the
 * earliest allowed time, and callback is another name for adapter.
 */
package com.sylabex.party.activitynotice

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PartyViewBinding
import pickerlistener.DateSetListener
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import helpers.ViewFinderHelper
import pickerbuilder.PickerBuilder
import java.util.Calendar
import java.util.Date

class ActivityNoticeTabFragment : BaseBottomSheetDialog() {
    lateinit var binding: PartyViewBinding
    var startTime: Date? = null
    /**
     * Backing store for callback; stays null until a caller assigns one.
     */
    var adapter: ActivityNoticeDateCallback? = null

    /** The name the start-notice dialog gives [adapter], the receiver of the picked date. */
    var callback: ActivityNoticeDateCallback?
        get() = adapter
        set(value) {
            adapter = value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the returned view is the layout root itself; it must be a
        // ConstraintLayout or the cast when building the binding throws ClassCastException.
        val root = inflater.inflate(R.layout.party_view, null, false)
        val flGroup = ViewFinderHelper.findChildViewById(R.id.fl_group, root) as FrameLayout?
        val ivPre = ViewFinderHelper.findChildViewById(R.id.iv_pre, root) as TextView?
        val tvMonth = ViewFinderHelper.findChildViewById(R.id.tv_month, root) as TextView?
        if (flGroup == null) {
            val missingId = root.resources.getResourceName(R.id.fl_group)
            throw NullPointerException("Missing required view with ID: $missingId")
        } else if (ivPre == null) {
            val missingId = root.resources.getResourceName(R.id.iv_pre)
            throw NullPointerException("Missing required view with ID: $missingId")
        } else if (tvMonth == null) {
            val missingId = root.resources.getResourceName(R.id.tv_month)
            throw NullPointerException("Missing required view with ID: $missingId")
        } else {
            binding = PartyViewBinding(root as ConstraintLayout, flGroup, ivPre, tvMonth, 9)
            return this.binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no context the picker is skipped, but the click listeners below are still attached.
        if (context != null) {
            val listener = DateSelectCallbackHolder(this)
            val startCalendar = Calendar.getInstance()
            // Calendar.add rolls fields over, so at 23:50 the earliest choice becomes 00:20 on the
            // next day.
            startCalendar.add(Calendar.MINUTE, 30)
            startTime = startCalendar.time
            val endCalendar = Calendar.getInstance()
            // The end bound is two days from now at the same clock time, e.g. 10:00 on the 5th
            // allows up to 10:00 on the 7th.
            endCalendar.add(Calendar.DAY_OF_MONTH, 2)
            val builder = PickerBuilder(activity)
            val options = builder.options
            // Year, month, day, hour and minute are offered; seconds are not.
            options.visibleWheels = booleanArrayOf(true, true, true, true, true, false)
            options.titleText = getString(R.string.select_date)
            options.confirmText = getString(R.string.but_ok)
            options.confirmColor = Color.parseColor("#FF14DA9F")
            options.cancelText = ""
            options.textColor = Color.WHITE
            options.startDate = startCalendar
            options.endDate = endCalendar
            // The same Calendar object is both the start bound and the initial selection, so the
            // picker opens on the earliest allowed minute.
            options.selectedDate = startCalendar
            options.dateSetListener = object : DateSetListener {
                override fun onDateSet(date: Date) = listener.onDateSelected(date)
            }
            builder.build().show()
        }
        (binding.labelView as View).setOnClickListener(StartDateClickListener(this, 0))
        (binding.countView as View).setOnClickListener(StartDateClickListener(this, 1))
    }

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    companion object {
        const val defaultPosition = 0
    }
}
