/*
 * Handles taps on the edit-family screen by type. Type 0 opens a FamilyActionDialog placed below
 * the more icon. Type 1 opens EditFamilyNameDialog with the family's name and id, and any other
 * type shows EditFamilyIntroDialog with the intro and id. Every branch first checks and clears the
 * view's clickability, and ends by calling a.s with the view, a code for that branch and 500 ms.
 */
package com.sylabex.family

import android.view.View
import androidx.core.os.bundleOf
import com.sylabex.compat.DensityUtils
import app.ui.binding.EditFamilyActivityBinding
import utils.ViewExt

class EditFamilyInfoClickListener(private val view: View, private val activity: EditFamilyActivity, private val family: Family, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false

                    // getLocationInWindow fills the array with x then y, so location[1] is the
                    // icon's top edge in window pixels.
                    val location = IntArray(2)
                    (activity.binding as EditFamilyActivityBinding).moreIv.getLocationInWindow(location)
                    // Example: with the icon's top at 200 px and 5 dp converting to 15 px,
                    // topMargin is 215. The dialog uses it as its card's top offset from its root.
                    val topMargin = location[1] + DensityUtils.dp2px(activity, 5.0f)
                    val endMargin = DensityUtils.dp2px(activity, 15.0f)
                    if (family.identity == "chief") {
                        val dialog = FamilyActionDialog()
                        dialog.topMargin = topMargin
                        dialog.endMargin = endMargin
                        // A chief's dialog asks to dissolve the family, and an admin's asks to
                        // quit it.
                        dialog.action = {
                            showDissolveDialog(activity, family)
                        }
                        dialog.titleRes = 2131886584
                        ViewExt.showDialog(activity, dialog)
                    } else if (family.identity == "admin") {
                        val dialog = FamilyActionDialog()
                        dialog.topMargin = topMargin
                        dialog.endMargin = endMargin
                        dialog.action = {
                            showQuitDialog(activity, family)
                        }
                        dialog.titleRes = 2131887013
                        ViewExt.showDialog(activity, dialog)
                    }

                    com.google.android.gms.measurement.internal.a.s(view, 9, 500L)
                }
            }
            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val dialog = EditFamilyNameDialog()
                    dialog.arguments = bundleOf("name" to family.name, "id" to family.id)
                    ViewExt.showDialog(activity, dialog)
                    com.google.android.gms.measurement.internal.a.s(view, 7, 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    EditFamilyIntroDialog.show(activity, family.intro, family.id)
                    com.google.android.gms.measurement.internal.a.s(view, 8, 500L)
                }
            }
        }
    }
}
