/*
 * Lets the user set or clear an alias for a chat partner, either in a private chat or for the
 * member behind another kind of conversation, inside a dialog. The caller fills conversationId,
 * userInfo and conversationType before the view is built, and onViewCreated turns them into
 * chatType, userId, targetId and the starting alias read from SecondaryNameCache. The confirm view
 * stays disabled until the text differs from that alias, and a click sends the new value through
 * ChatViewModel and shows loading. The view model's secondaryName result updates the Rong caches
 * and SecondaryNameCache, while its error result only hides loading and shows a toast.
 */
package com.sylabex.ofo.business.chat

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.context.AppHelper
import app.ui.binding.AvatarItemBinding
import bus.EventDispatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.SecondaryNameCache
import com.sylabex.ofo.business.chat.entity.SecondaryName
import com.sylabex.ofo.business.chat.viewmodels.ChatViewModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import events.SecondaryNameEditEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import app.thread.SchedulerHolder
import views.ViewFinder

class EditSecondaryNameBottomSheetDialogFragment : HiltEditDialogBase() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Scoped to this fragment, so both observers registered in onViewCreated watch the same
     * instance that receives the update call.
     */
    val viewModel by viewModels<ChatViewModel>()

    /**
     * Assigned only in onCreateView, so onViewCreated, onDestroyView and onDismiss assume the view
     * was built.
     */
    lateinit var binding: AvatarItemBinding

    /**
     * Required input: a null or empty value makes onViewCreated dismiss the dialog.
     */
    var conversationId: String? = null
    /**
     * Required input; its user_id, virtual_uid, gened_id and nickname feed the cache key, the Rong
     * user lookup and the edit box hint.
     */
    var userInfo: UserInfo? = null
    /**
     * PRIVATE selects chatType "0"; any other type is handled as a group-style conversation with
     * chatType "1".
     */
    var conversationType = Conversation.ConversationType.PRIVATE
    /**
     * Key into SecondaryNameCache and the id sent with the update, chosen in onViewCreated.
     */
    var userId = ""
    var chatType = "0"
    /**
     * Stays empty for private chats; otherwise it copies conversationId and serves as the Rong
     * group id.
     */
    var targetId = ""

    /**
     * Alias present when the dialog opened; confirm is enabled only while the edit text differs
     * from it.
     */
    var originalName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2131951621)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(2131558632, null, false)
        // id always holds the id of the view looked up last, so when a lookup returns null the
        // exception names that missing view; for example a missing EditText leaves id at the
        // second lookup's value.
        var id = 2131362553
        val firstView = ViewFinder.findChildViewById(2131362553, view) as TextView?
        if (firstView != null) {
            id = 2131362812
            val editText = ViewFinder.findChildViewById(2131362812, view) as EditText?
            if (editText != null) {
                id = 2131363875
                val lineView = ViewFinder.findChildViewById<View>(2131363875, view)
                if (lineView != null) {
                    id = 2131365590
                    val titleView = ViewFinder.findChildViewById(2131365590, view) as TextView?
                    if (titleView != null) {
                        // Binding happens only after all four required children are found.
                        binding = AvatarItemBinding(
                            view as ConstraintLayout,
                            firstView,
                            editText,
                            lineView,
                            titleView,
                            5
                        )
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Hides the keyboard through both the activity and the edit box; onDismiss repeats the same
     * two calls, so it is hidden on whichever of the two runs first.
     */
    override fun onDestroyView() {
        val activity = activity
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity)
        }
        KeyboardUtils.hideSoftInput(binding.secondView as EditText)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val activity = activity
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity)
        }
        KeyboardUtils.hideSoftInput(binding.secondView as EditText)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The early dismiss does not return, so the observers and listeners below are still
        // registered.
        if (conversationId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        } else {
            if (userInfo != null) {
                // Example: a private chat with user_id "42" reads SecondaryNameCache["42"]; a
                // missing entry or blank to_user_name leaves originalName empty.
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    chatType = "0"
                    userId = userInfo!!.user_id
                    originalName = ""
                    val familyUser = SecondaryNameCache.secondaryNames[userInfo!!.user_id]
                    if (familyUser != null && !familyUser.to_user_name.isNullOrEmpty()) {
                        originalName = familyUser.to_user_name!!
                    }
                } else {
                    chatType = "1"
                    targetId = conversationId.toString()

                    // Target ids containing "love" key the alias by user_id; all others use
                    // virtual_uid, and the same key is sent with the update.
                    userId = if (targetId.contains("love")) {
                        userInfo!!.user_id
                    } else {
                        userInfo!!.virtual_uid
                    }
                    originalName = ""
                    val familyUser = SecondaryNameCache.secondaryNames[userId]
                    if (familyUser != null && !familyUser.to_user_name.isNullOrEmpty()) {
                        originalName = familyUser.to_user_name!!
                    }
                }
            } else {
                dismissAllowingStateLoss()
            }
        }

        // On success, refresh the group or user info cache, then store the alias in
        // SecondaryNameCache under userId. After that, notify listeners with
        // SecondaryNameEditEvent and close.
        LiveDataUtils.observe(this, viewModel.secondaryName) {
            // Whatever the branch, the loading state started by the click is cleared first.
            hideLoading()
            if (chatType == "1") {
                val group = RongUserInfoManager.getInstance().getGroupInfo(targetId)
                if (group != null) {
                    group.name = if (it.isNullOrEmpty()) {
                        // An empty alias falls back to the user's nickname
                        val user = ChatInfoCache.getUserInfo(targetId)
                        user?.nickname
                    } else {
                        it
                    }

                    RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                }
                var secondUser = SecondaryNameCache.secondaryNames[userId]
                if (secondUser == null) {
                    // A new entry is built from targetId, true, userId and the alias; an existing
                    // entry keeps its other fields and only gets the new to_user_name.
                    secondUser = SecondaryName(targetId, true, userId, it!!)
                } else {
                    secondUser.to_user_name = it!!
                }
                SecondaryNameCache.saveSecondaryName(userId, secondUser)

                // Changing the group remark also updates the friend's alias
                if (targetId.contains("love")) {
                    // The friend is looked up by gened_id, not userId; any exception while setting
                    // the alias or refreshing is swallowed, so the toast, event and dismissal
                    // still run.
                    val friendUser = RongUserInfoManager.getInstance()
                        .getUserInfo(userInfo!!.gened_id)
                    if (friendUser != null) {
                        try {
                            friendUser.alias = it
                            RongUserInfoManager.getInstance().refreshUserInfoCache(friendUser)
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                // In a private chat the Rong user alias is updated first, then the cache entry
                // keyed by user_id.
                val friendUser = RongUserInfoManager.getInstance()
                    .getUserInfo(userInfo!!.gened_id)
                if (friendUser != null) {
                    try {
                        friendUser.alias = it
                        RongUserInfoManager.getInstance().refreshUserInfoCache(friendUser)
                    } catch (e: Exception) {
                    }
                }

                var secondUser = SecondaryNameCache.secondaryNames[userId]
                if (secondUser == null) {
                    // Unlike the group entry, only to_user_id and to_user_name are passed
                    // explicitly.
                    secondUser = SecondaryName(to_user_id = userId, to_user_name = it!!)
                } else {
                    secondUser.to_user_name = it!!
                }
                SecondaryNameCache.saveSecondaryName(userId, secondUser)
            }
            // Reached by both branches.
            ToastUtils.showToast(
                AppHelper.getContext().getString(2131886641),
                2131690913,
                2
            )
            EventDispatcher.getDefault().post(SecondaryNameEditEvent())
            dismissAllowingStateLoss()
        }
        // Errors leave the dialog open with the typed text for another try; a toast appears only
        // when the error carries a message.
        LiveDataUtils.observe(this, viewModel.error) {
            hideLoading()
            val message = it.message
            if (message != null) {
                ToastUtils.showToast(
                    message,
                    if (it.code == -9999) {
                        2131690911
                    } else {
                        2131690912
                    },
                    2
                )
            }
        }

        // Default button unavailable due to unchanged content
        binding.firstView.isEnabled = false

        d_2.c(binding.secondView as EditText) {
            // The lambda compares its text argument with originalName, so typing the old alias
            // back disables confirm again.
            binding.firstView.isEnabled = !TextUtils.equals(originalName, it)
        }

        // Existing alias added to edit box
        (binding.secondView as EditText).setText(originalName)

        // Nickname hint set
        (binding.secondView as EditText).hint = userInfo?.nickname ?: ""

        binding.firstView.setOnClickListener {
            // When the box is cleared and originalName equals the nickname hint, nothing is sent;
            // for example with nickname "Ann" and alias "Ann", clearing the field is ignored.
            if ((binding.secondView as EditText).text.isNullOrEmpty()) {
                if (TextUtils.equals(
                        originalName,
                        (binding.secondView as EditText).hint
                    )
                ) {
                    return@setOnClickListener
                }
            }
            // Unchanged text sends no request and shows no loading.
            if ((binding.secondView as EditText).text.toString() != originalName) {
                // One request serves both kinds: chatType "1" (a group) is sent as is_virtual
                // and targetId as group_id, as the confirm step does.
                viewModel.updateSecondaryName(
                    userId,
                    (binding.secondView as EditText).text.toString(),
                    chatType,
                    targetId
                )
                // Loading is shown after the request call and is cleared by whichever observer
                // fires.
                showLoading()
            }
        }

        // Focus, full selection and the keyboard are set up together, so typing at once replaces
        // the prefilled alias.
        SchedulerHolder.threadUtil
            .runOnMainThread(Runnable {
                (binding.secondView as EditText).isFocusable = true
                (binding.secondView as EditText).isFocusableInTouchMode = true
                (binding.secondView as EditText).selectAll()
                (binding.secondView as EditText).requestFocus()
                val activity = activity
                if (activity != null) {
                    KeyboardUtils.showSoftInput(activity)
                }
                // As when hiding, the keyboard is requested through both the activity and the edit
                // box.
                KeyboardUtils.showSoftInput(binding.secondView as EditText)
            })
    }
}
