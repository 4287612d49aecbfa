/*
 * Shows a bottom-sheet menu of actions for one chat target and wires each row to
 * ChatMenuClickListener with its own index from 0 to 7. The caller sets targetUser, targetId and
 * the other public fields before the view is created. The network callbacks in this package then
 * report back through showError and hideLoading. The pin state is fetched separately through
 * ConversationPinCallback, and messages can be filled in later from the event bus.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import events.ConversationMessagesEvent
import app.eventbus.Subscribe
import app.image.loadImage
import app.ui.binding.MultiLayoutBinding3
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.ranking.ToastUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class UserProfileDialogFragment : BaseBottomSheetDialog() {
    lateinit var binding: MultiLayoutBinding3

    @JvmField
    var targetId: String? = null


    @JvmField
    var targetUser: UserInfo? = null

    /**
     * Filled by the first matching event that carries messages; later events are ignored while the
     * list holds any.
     */
    var messages: ArrayList<ReportMessageEntity>? = arrayListOf<ReportMessageEntity>()

    @JvmField
    var conversationType = Conversation.ConversationType.PRIVATE

    var isGroup = false

    var petUser: UserInfo? = null

    var chatRequest: ChatRequestBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here rather than in
        // onViewCreated.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MultiLayoutBinding3.inflate(inflater, null, false);
        return binding.root;
    }

    @Subscribe
    fun onGetIMMessagesEvent(event: ConversationMessagesEvent) {
        // Both checks are needed: an event for another target, or one that arrives after messages
        // are already present, is dropped.
        if (TextUtils.equals(event.target, targetId) && messages.isNullOrEmpty()) {
            if (event.messages.isNotEmpty()) {
                messages = event.messages
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a target user there is nothing to show, so the dialog closes at once and no
        // listener is attached.
        if (targetUser == null) {
            dismissAllowingStateLoss()
            return
        }

        // The pet row is made visible only for groups that have a pet user; otherwise it keeps the
        // visibility set by the layout.
        if (isGroup && petUser != null) {
            binding.petLl.visibility = View.VISIBLE
            binding.petNameView.text = petUser!!.nickname
            binding.petAvatar.loadImage(petUser!!.avatar)
        }

        // pet
        binding.petLl.setOnClickListener(ChatMenuClickListener(this, 0))
        RongIMClient.getInstance().getConversation(
            conversationType,
            targetId,
            ConversationPinCallback(this)
        )

        // chat
        binding.hideChat.setOnClickListener(ChatMenuClickListener(this, 1))

        // alias
        binding.setAlias.setOnClickListener(ChatMenuClickListener(this, 2))

        binding.titleView.setOnClickListener(ChatMenuClickListener(this, 3))

        // un-friend
        binding.unfriend.visibility =
            if (!(targetUser != null && targetUser!!.is_friend)) View.GONE else View.VISIBLE

        // Follow is always hidden here, though its listener is still attached.
        binding.follow.visibility = View.GONE

        binding.follow.setOnClickListener(ChatMenuClickListener(this, 4))

        binding.unfriend.setOnClickListener(ChatMenuClickListener(this, 5))

        binding.reportView.setOnClickListener(ChatMenuClickListener(this, 6))

        // black
        binding.blockView.setOnClickListener(ChatMenuClickListener(this, 7))

        // Runs last so it overrides the visibility set above; pinChat is hidden only in this case.
        if (chatRequest != null) {
            binding.hideChat.visibility = View.GONE
            binding.setAlias.visibility = View.GONE
            binding.follow.visibility = View.GONE
            binding.unfriend.visibility = View.GONE
            binding.pinChat.visibility = View.GONE
        }
    }

    companion object {

        /**
         * A null message shows no toast. Code -1 uses the fail icon, and any other code passes the
         * fixed resource id instead.
         */
        fun showError(fragment: UserProfileDialogFragment, code: Int, err: String?) {
            if (err != null) {
                ToastUtils
                    .showToast(err, if (code == -1) R.drawable.icon_toast_fail else 2131690912,
                        2
                    )
            }
        }
    }
}
