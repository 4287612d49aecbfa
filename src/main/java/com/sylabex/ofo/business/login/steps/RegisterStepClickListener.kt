/*
 * Handles three taps in the registration steps, chosen by type: 0 opens a country dialog, 1 opens
 * a birthday date picker, and any other value follows the chosen recommended users and moves the
 * registration activity to its next step. Each branch acts only while the stored view is
 * clickable, not the v passed in, and turns clickability off until a ClickableResetTask posted 500
 * ms later runs, which swallows rapid repeat taps. target is cast to the fragment type each branch
 * expects, so a type value paired with the wrong fragment throws ClassCastException.
 */
package com.sylabex.ofo.business.login.steps

import android.util.Log
import android.view.View
import app.context.AppHelper
import com.sylabex.bill.CountryListInfo
import com.sylabex.bill.RecommendUser
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.PartyApi

class RegisterStepClickListener(
    val view: View,
    val target: BaseFragment2,
    val type: Int) : View.OnClickListener { override fun onClick(v: View?) {
        when (type) {
            0 -> if (view.isClickable) {
                view.isClickable = false
                val fragment = target as StepInOneFragment
                // With a country already chosen, the dialog opens at once using it. Otherwise the
                // country list is fetched first, and the picker handler runs only when the result
                // is non-null.
                if (fragment.selectedCountry != null) {
                    AppHelper.showCountryDialog(
                        fragment.requireActivity(),
                        fragment.selectedCountry!!,
                        @Suppress("UNCHECKED_CAST") (CountrySelectionCallback(fragment) as (Any?, Any?) -> Unit)
                    )
                }
                else {
                    // A failed request leaves the step as it is with the server's answer; the next tap asks again.
                    RequestHelper.request(
                        kotlin.jvm.internal.s_2.j(fragment),
                        { fetchCountryInfoForDialog() },
                        { info: CountryListInfo? -> if (info != null) CountryPickerHandler(fragment).invoke(info) },
                        ShowCountryErrorToast
                    )
                }
                // Posted right away in both cases without waiting for the fetch, so the view
                // becomes clickable again after 500 ms even while the request is still pending.
                view.postDelayed(
                    ClickableResetTask(
                        view,
                        5
                    ), 500L
                )
                return
            }
            1 -> if (view.isClickable) {
                view.isClickable = false
                val fragment = target as StepInOneFragment
                // The current display birthday is passed along with a BirthdayPickListener, which
                // writes the picked date back into the fragment and its title.
                DateUtils.showDatePicker(
                    fragment.context,
                    fragment.birthday,
                    BirthdayPickListener(fragment)
                )
                view.postDelayed(
                    ClickableResetTask(
                        view,
                        6
                    ), 500L
                )
                return
            }
            else -> if (view.isClickable) {
                view.isClickable = false
                com.applovin.exoplayer2.e.i.A_2.C("rec_users", "next", "register")
                val fragment = target as StepRecommendUsersFragment
                val adapter = fragment.binding!!.recyclerView.adapter as AvatarAdapter
                // Each item is cast to RecommendUser, so any other item type throws here. Only
                // selected items are kept, and their userId values form the list to follow.
                val selectedUsers = (adapter.items as Iterable<*>).filter { (it as RecommendUser).selected }
                val userIds = selectedUsers.map { (it as RecommendUser).userId }
                // With no one selected, no request is sent but the step still advances. When there
                // is a selection, nextStep also runs without waiting for the follow request to
                // finish.
                if (userIds.isNotEmpty()) {
                    // Follows the chosen users; success only logs and a failure shows its message.
                    RequestHelper.request(
                        kotlinx.coroutines.GlobalScope,
                        {
                            RequestHelper.api.create(PartyApi::class.java).batchFollow(
                                mapOf("uids" to userIds, "source" to "rec_user_for_register")
                            )
                        },
                        { Log.d("StepRecommendUsersFragment", "welcome") },
                        ShowErrorToast
                    )
                }
                (fragment.activity as RegisterActivity).nextStep()
                view.postDelayed(
                    ClickableResetTask(
                        view,
                        8
                    ), 500L
                )
            }
        }
    }

}
