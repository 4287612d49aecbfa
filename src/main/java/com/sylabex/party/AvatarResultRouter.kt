package com.sylabex.party

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.sylabex.party.couple.ConfessedDialog
import com.sylabex.party.couple.CpInfo
import com.sylabex.party.couple.CpUltimateLevelDialog
import com.sylabex.party.couple.PartyLoverLetterModel
import com.sylabex.party.findmyone.FindMyOnePostGuideDialog
import com.sylabex.party.findmyone.SelfCardInfo

/** Opens the result sheets of the CP, letter and find-my-one flows. */
object AvatarResultRouter {

    /** The sheet shown for a CP pair at its last level. */
    @JvmStatic
    fun showCpUltimateLevelDialog(activity: Activity, cpInfo: CpInfo) {
        AvatarNavigator.show(activity, CpUltimateLevelDialog(), Bundle().apply {
            putSerializable("key", cpInfo)
        }, "CpUltimateLevelDialog")
    }

    @JvmStatic
    fun show(activity: Activity, cpInfo: CpInfo) = showCpUltimateLevelDialog(activity, cpInfo)

    /** The love letter received, to accept or refuse; page names where it showed. */
    @JvmStatic
    fun showConfessedDialog(activity: Activity, model: PartyLoverLetterModel, page: String) =
        AvatarNavigator.showLoverLetter(activity, model, page)

    /** The guide to post the user's own card in find-my-one. */
    @JvmStatic
    fun showPostGuide(context: Context, info: SelfCardInfo?, source: String) {
        AvatarNavigator.show(context, FindMyOnePostGuideDialog(), Bundle().apply {
            putSerializable("selfCardInfo", info)
            putString("source", source)
        }, "FindMyOnePostGuideDialog")
    }
}
