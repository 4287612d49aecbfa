package com.sylabex.family

import app.context.AppHelper

fun showDissolveDialog(
    activity: EditFamilyActivity,
    family: Family
) {
    // Passes 0 to FamilyConfirmAction, where the quit dialog passes 1.
    AppHelper.showDialog(
        activity,
        "Dissolve the family?",
        null,
        "Cancel",
        "Disband",
        FamilyConfirmAction(activity, family, 0)
    )
}
