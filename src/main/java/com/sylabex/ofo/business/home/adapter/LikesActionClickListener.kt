/*
 * Handles clicks on a row of the my-likes list, with actionType choosing the action. 0 opens the
 * liked user's profile. 1 shows a loading indicator and asks the RequestModel for accost info
 * about that user. Any other value is a super like. Action 1 and the super like also send a click
 * analytics event. Every branch casts owner.payload to MyLikesFragmentHolder, so the listener must
 * only be attached to adapters whose payload is that holder.
 */
package com.sylabex.ofo.business.home.adapter

import android.content.Intent
import android.view.View
import app.context.AppHelper
import app.language.PartyListAdapter
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.request.MyLikesFragment
import com.sylabex.ofo.business.home.request.MyLikesFragmentHolder
import com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import dialogs.DialogUtils
import app.helper.AppHelper as ActivityStarter

class LikesActionClickListener(
    val owner: PartyListAdapter, val item: UserInfo, val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                owner.payload as MyLikesFragmentHolder
                val intent = Intent()
                intent.putExtra("id", item.user_id)
                intent.putExtra("source", "my_likes")
                // The new-task flag is needed because the screen is started from the application
                // context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityStarter.startUserInformation(AppHelper.getApplication(), intent)
            }

            1 -> {
                val holder = owner.payload as MyLikesFragmentHolder
                val fragment: MyLikesFragment = holder.fragment
                // as? tolerates a fragment without a BaseActivity; then no loading is shown, but
                // the request still goes out.
                val activity = fragment.activity as? BaseActivity
                activity?.showLoading()
                (fragment.requestModel as RequestModel).getAccostInfo(item.user_id)
                val event = GAEvent("click")
                event.put("page_name", "friend_request")
                event.put("page_element", "accost_unfriend")
                event.put("other_user_id", item.user_id)
                event.put("campaign", "social")
                event.send()
            }

            else -> {
                val holder = owner.payload as MyLikesFragmentHolder
                // The event is sent before the remaining count is checked, so it is logged whether
                // or not the super like goes ahead.
                val event = GAEvent("click")
                event.put("page_name", "friend_request")
                event.put("page_element", "superlike")
                event.put("other_user_id", item.user_id)
                event.put("campaign", "social")
                event.send()
                val fragment: MyLikesFragment = holder.fragment
                // With no super likes left, zero or below, the buy dialog opens instead; if the
                // fragment has no activity, nothing happens.
                if (LoginModel.currentUser.superlike_remaining_times <= 0) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val dialog = SuperLikeBuyDialog()
                        // pageName is set on the dialog class, not on this instance, before the
                        // dialog is shown.
                        SuperLikeBuyDialog.pageName = "friend_request"
                        DialogUtils.showDialog(activity, dialog)
                    }
                } else {
                    (fragment.homeModel as OfoHomeModel).superLike(item, 0, 1, "", 7)
                }
            }
        }
    }
}
