/*
 * Reacts to a switch by type. Type 0 shows loading on EditFamilyActivity and sends updateFamily
 * with the family's id and the new checked state. Type 1 and any other type pass the cast target,
 * the cast data, the button and the state to static methods on PublicServiceProfileFragment and
 * GroupManagementFragment.
 */
package com.sylabex.family

import android.widget.CompoundButton
import io.rong.imkit.feature.publicservice.PublicServiceProfileFragment
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment
import io.rong.imkit.usermanage.group.manage.GroupManagementViewModel
import io.rong.imlib.publicservice.model.PublicServiceProfile

class FamilyToggleListener(private val type: Int, private val target: Any, private val data: Any) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                // A target or data of the wrong class throws ClassCastException here, before any
                // loading is shown.
                val activity = target as EditFamilyActivity
                val family = data as Family
                activity.showLoading()
                activity.familyViewModel.updateFamily(family.id, "", "", "", isChecked)
            }
            1 -> {
                PublicServiceProfileFragment.o(target as PublicServiceProfileFragment, data as PublicServiceProfile, buttonView, isChecked)
            }
            else -> {
                GroupManagementFragment.F(target as GroupManagementFragment, data as GroupManagementViewModel, buttonView, isChecked)
            }
        }
    }
}
