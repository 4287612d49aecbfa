/*
 * Handles clicks by caseId, casting owner to the fragment that case expects, so a mismatched owner
 * throws ClassCastException. Case 0 confirms a secondary name: it shows loading, hides the
 * keyboard, sends the field's text to the view model and tracks the confirmation. Case 1 always
 * throws. Any other case moves a MainActivity to its home tab and tracks a find-friend click from
 * the request list.
 */
package com.sylabex.ofo.business.chat

import android.widget.EditText
import analytics.Analytics
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.e_2
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.analyse.GAEvent
import io.rong.imlib.model.Conversation

class StepClickListener(private val caseId: Int, private val owner: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val fragment = owner as EditSecondaryNameBottomSheetDialogFragment

                // view is dereferenced with !!, so a null view throws here before anything else
                // runs.
                e_2.N(view!!)
                fragment.showLoading()
                KeyboardUtils.hideSoftInput(fragment.binding.secondView)
                fragment.viewModel.updateSecondaryName(
                    fragment.userId,
                    (fragment.binding.secondView as EditText).text.toString(), fragment.chatType,fragment.targetId
                )
                // Only PRIVATE conversations report "reality"; any other type, or none, reports
                // "virtual".
                Analytics.track(
                    Analytics.createEvent(
                        "click",
                        "page_name",
                        "im",
                        "page_element",
                        "confirm_alias"
                    ),
                    "type",
                    if (fragment.conversationType == Conversation.ConversationType.PRIVATE) "reality" else "virtual", "campaign", "im"
                )
            }
            1 -> {
                // The cast runs first, so an owner that is not a ChatPanelFragment throws
                // ClassCastException before the NullPointerException.
                owner as ChatPanelFragment
                // This case has nothing to act on and always fails.
                throw NullPointerException()
            }
            else -> {
                val fragment = owner as ChatRequestListFragment

                val activity = fragment.activity
                if (activity is MainActivity) {
                    activity.binding.naviTabView.setTabByPageName("home")
                    val event = GAEvent("click")
                    event.put("page_name", "chat_list_request")
                    Analytics.track(event, "page_element", "find_friend", "campaign", "im")
                }
            }
        }
    }
}
