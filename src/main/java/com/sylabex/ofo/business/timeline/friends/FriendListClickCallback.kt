/*
 * Decides what tapping a user in a friend list does. If the app config has pets enabled with a
 * non-empty pet_selections list, and both the signed-in user and the tapped user have pet_info,
 * the fragment shows its loading state and the UserViewModel is asked for a pet group id.
 * Otherwise the source is marked "contact" and a private chat opens, keyed by the user's gened_id.
 */
package com.sylabex.ofo.business.timeline.friends

import android.os.Bundle
import ui.friends.ClickCallback
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class FriendListClickCallback(private val fragment: FriendListFragment) : ClickCallback {
  override fun onClick(item: UserInfo, type: String) {
    // Read once per tap. enable_pets must be exactly true, so a null flag or a null pets section
    // falls through to the plain chat.
    val config = AppConfigManager.getAppConfig()
    // When both users have pets, go through the pet flow instead of a plain private chat
    if (config.pets != null && !config.pets?.pet_selections.isNullOrEmpty() && config.pets?.enable_pets == true && LoginModel.currentUser.pet_info != null && item.pet_info != null) {
      fragment.showLoading()
      (fragment.viewModel as UserViewModel).getPetGroupId(item)
    } else {
      // Set before routing, so it is already in place when the conversation screen is opened.
      OfoConversationActivity.pendingSource = "contact"
      RouteUtils.routeToConversationActivity(fragment.requireContext(),  Conversation.ConversationType.PRIVATE, item.gened_id,
        Bundle.EMPTY)
    }
  }
}
