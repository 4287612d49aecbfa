/*
 * Bottom sheet for choosing an activity duration of one to three hours on a wheel.
 * DurationSelectListener writes each wheel selection into selectedHours, and confirm passes that
 * index and its label to listener, then dismisses. Cancel goes through DialogActionListener action
 * 2.
 */
package com.sylabex.party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.contrarywind.view.WheelView
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import android.widget.TextView
import wheeladapter.WheelTextAdapter

class DurationPickerDialog : BaseBottomSheetDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set here, so onViewCreated can read it; touching it earlier throws, since
        // it is lateinit.
        binding = DurationPickerViews(inflater.inflate(R.layout.dialog_duration_picker, container, false))
        return binding.root
    }

    /**
     * Holds the wheel index, not an hour count: 0 is "1h", so picking the third row stores 2, and
     * confirm reports (2, "3h").
     */
    var selectedHours = DEFAULT_INDEX
    var listener: ActivityNoticeResultCallback? = null
    private lateinit var binding: DurationPickerViews

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countView = binding.countView
        // Non-cyclic, so the index stays within 0..2 and durations[selectedHours] stays in range.
        countView.setCyclic(false)
        val durations = arrayListOf(
            "1h",
            "2h",
            "3h",
        )
        countView.setAdapter(WheelTextAdapter(durations))
        countView.setOnItemSelectedListener(DurationSelectListener(this));
        binding.labelView.setOnClickListener(DialogActionListener(this, 2))
        // With no listener set, confirm just closes the sheet.
        binding.listView.setOnClickListener { view ->
            listener?.onResult2(selectedHours, durations[selectedHours])
            dismissAllowingStateLoss()
        }
    }

    override fun isNotFamilyMemberDialog(): Boolean {
        return false;
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

/** The duration sheet's views (layout dialog_duration_picker). */
internal class DurationPickerViews(val root: View) {
    val countView: WheelView = root.findViewById(R.id.duration_wheel)
    /** Cancel (DialogActionListener 2). */
    val labelView: TextView = root.findViewById(R.id.duration_cancel)
    /** Confirm. */
    val listView: TextView = root.findViewById(R.id.duration_confirm)
}
