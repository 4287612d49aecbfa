/*
 * Handles four taps on the create-family screen, with one listener class whose action code picks
 * the work: create the family, upload the avatar, or pick one of two mutually exclusive join
 * options. Each branch first checks and clears isClickable on the stored view, so a repeat tap in
 * that branch does nothing until the flag is set again. It then calls into CreateFamilyActivity
 * and schedules follow-up work on the view 500 ms later.
 */
package com.sylabex.family

import android.view.View
import com.sylabex.bill.firstcharge.ViewClickEnabler
import databinding.ActivityCreateFamilyBinding

/**
 * The view passed in here supplies isClickable and postDelayed, and the clicked v argument is
 * ignored.
 */
class CreateFamilyClickListener(val view: View, val activity: CreateFamilyActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with(view) {
            // 0: create the family, 1: upload the avatar, 2 and else: select one of the two options
            when (action) {
                0 -> {
                    if (isClickable) {
                        isClickable = false
                        activity.createFamily()
                        com.google.android.gms.measurement.internal.a.s(view, 5, 500L)
                    }
                }

                1 -> {
                    if (isClickable) {
                        isClickable = false
                        activity.uploadAvatar()
                        com.google.android.gms.measurement.internal.a.s(view, 2, 500L)
                    }
                }

                2 -> {
                    if (isClickable) {
                        // Afterwards exactly one of the two checks is selected, and
                        // updateCreateButtonState runs only after both flags have changed, so it
                        // sees the new pair.
                        isClickable = false
                        (activity.binding as ActivityCreateFamilyBinding).autoJoinCheck.isSelected = true
                        (activity.binding as ActivityCreateFamilyBinding).joinAfterApprovalCheck.isSelected = false
                        activity.updateCreateButtonState()
                        postDelayed(ViewClickEnabler(view, 3), 500)
                    }
                }

                else -> {
                    if (isClickable) {
                        isClickable = false
                        (activity.binding as ActivityCreateFamilyBinding).joinAfterApprovalCheck.isSelected = true
                        (activity.binding as ActivityCreateFamilyBinding).autoJoinCheck.isSelected = false
                        activity.updateCreateButtonState()
                        postDelayed(ViewClickEnabler(view, 4), 500)
                    }
                }
            }
        }
    }
}
