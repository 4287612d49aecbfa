package com.sylabex.family

import app.context.AppHelper

fun showDissolveDialog(
    activity: EditFamilyActivity,
    family: Family
) {
    // Passes 0 to FamilyConfirmListener, where the quit dialog passes 1.
    AppHelper.showDialog(
        activity,
        "Dissolve the family?",
        null,
        "Cancel",
        "Disband",
        FamilyConfirmListener(activity, family, 0)
    )
}
