package com.sylabex.family

import app.context.AppHelper

fun showQuitDialog(
    activity: EditFamilyActivity,
    family: Family
) {
    // Passes 1 to FamilyConfirmListener, where the dissolve dialog passes 0.
    AppHelper.showDialog(
        activity,
        "Quit the family?",
        null,
        "Cancel",
        "Quit",
        FamilyConfirmListener(activity, family, 1)
    )
}
