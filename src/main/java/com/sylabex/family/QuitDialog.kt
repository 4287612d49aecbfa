package com.sylabex.family

import app.context.AppHelper

fun showQuitDialog(
    activity: EditFamilyActivity,
    family: Family
) {
    // Passes 1 to FamilyConfirmAction, where the dissolve dialog passes 0.
    AppHelper.showDialog(
        activity,
        "Quit the family?",
        null,
        "Cancel",
        "Quit",
        FamilyConfirmAction(activity, family, 1)
    )
}
