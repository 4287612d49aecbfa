/*
 * Runs one of three actions on a click, chosen by mode: 0 opens FamilyRequestListActivity, 1
 * finishes the fragment's activity, and any other value calls PartyRankingNavigator.open with 2.
 * Each branch acts only while the constructor's view is clickable and makes it unclickable first,
 * so repeated taps are dropped until something makes it clickable again. The clickedView argument
 * is not used.
 */
package com.sylabex.family

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import base.appContext
import com.sylabex.bill.firstcharge.ViewClickEnabler
import com.sylabex.ofo.util.topActivity
import com.sylabex.party.ranking.PartyRankingNavigator

class FamilyClickListener(@JvmField val view: View, @JvmField val fragment: MineFamilyFragment, @JvmField val mode :Int) : View.OnClickListener {
    
    override fun onClick(clickedView: View?) {
        when(mode){
            0 -> {// 家族申请列表页
                if (view.isClickable) {
                    view.isClickable = false
                    // Falls back from the fragment's activity to the top activity, then to the app
                    // context, so the intent always has a context to start from.
                    val context: Context = fragment.activity ?: topActivity() ?: appContext()
                    context.startActivity(Intent(context, FamilyRequestListActivity::class.java))
                    com.google.android.gms.measurement.internal.a.s(view, 17, 500L)
                }
            }
            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    fragment.activity?.finish()
                    com.google.android.gms.measurement.internal.a.s(view, 20, 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // If the fragment has no context, topActivity() must return non-null or the !!
                    // throws; the result must also be a ContextWrapper for the cast.
                    val context = fragment.context ?: topActivity()!!
                    PartyRankingNavigator.open(context as ContextWrapper, 2)
                    // Posts a ViewClickEnabler built with the view and 21 to run on the view after
                    // 500 ms.
                    view.postDelayed(ViewClickEnabler(view, 21), 500L)
                }
            }
        }
    }
}
