package com.sylabex.ofo.business.chat.family

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import com.luck.picture.lib.basic.PictureSelector
import com.sylabex.ofo.R
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.ofo.business.components.WorkManagerHolder
import com.sylabex.ofo.photopicker.ChatListPhotoPicker
import com.sylabex.ofo.util.LogUtils
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import java.io.File
import java.lang.ref.WeakReference

/**
 * The family group chat of FamilyConversationActivity ("targetId" is the group id): the IM
 * conversation, with its send button shown only while there is text, every send checked by
 * UniClickListener (spam words below the message threshold, then the risk check), and the local
 * history counted on open (MessageLoadCallback).
 */
@AndroidEntryPoint
class FamilyConversationFragment : ConversationFragmentBase() {

    var targetId = ""

    /** Messages of this group that count (not dirty, not follow notices); set by MessageLoadCallback. */
    var messageCount = 0

    var editText: EditText? = null
    @JvmField
    var inputEditText: AppCompatEditText? = null
    @JvmField
    var sendButton: View? = null

    val pictureSelector = ChatListPhotoPicker(this)

    val viewModelLazy = viewModels<FamilyChatViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        targetId = arguments?.getString("targetId") ?: activity?.intent?.getStringExtra("targetId") ?: ""
        editText = rongExtension?.inputEditText
        inputEditText = editText as? AppCompatEditText
        // The send icon sits beside the input; it shows only while the input holds text, and hands on to the kit's send.
        sendButton = view.findViewById(R.id.conversation_image_action_input_text)
        sendButton?.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        editText?.addTextChangedListener(SendButtonVisibilityWatcher(this))
        sendButton?.let { button ->
            button.setOnClickListener(UniClickListener().also {
                it.fragment = this
                it.clickDelegate = LogUtils.getViewClickListener(view.findViewById(R.id.btn_send_pets_message))
                it.inputEditText = editText
                it.peerId = targetId
            })
        }
        // The input bar's photo and gift buttons (ConversationActionClickListener: pictures, the gift panel for this chat).
        view.findViewById<View>(R.id.id_060b)?.setOnClickListener(ConversationActionClickListener(this, 0))
        view.findViewById<View>(R.id.conversation_gift_action)?.setOnClickListener(ConversationActionClickListener(this, 1))
        loadHistoryMessages()
    }

    /** Counts the group's local history, newest first, at most 240 messages. */
    fun loadHistoryMessages() {
        val option = HistoryMessageOption()
        option.dataTime = 0L
        option.order = HistoryMessageOption.PullOrder.DESCEND
        option.count = 240
        RongCoreClient.getInstance().getMessages(
            Conversation.ConversationType.GROUP,
            targetId,
            option,
            MessageLoadCallback(WeakReference(this))
        )
    }

    /**
     * Picks photos and videos (the system picker when there is one) and sends each to the group;
     * ConversationPermissionCallback calls this once the media permission is granted.
     */
    fun dealOpenPictureSelector() {
        pictureSelector.launchMultiPick(
            null,
            { results ->
                for (result in results) {
                    sendMedia(result.absoluteFilePath, result.mimeType, result.duration ?: 0L, result.isOriginal)
                }
            },
            { openGallery() },
        )
    }

    /** Without the system picker: the gallery, up to nine photos or videos. */
    private fun openGallery() {
        if (activity == null) return
        PictureSelector.create(this)
            .openGallery(if (pictureSelector.includeVideo) SelectMimeType.ofAll() else SelectMimeType.ofImage())
            .setImageEngine(WorkManagerHolder.workManager)
            .setMaxSelectNum(9)
            .forResult(object : OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> {
                override fun onResult(result: ArrayList<com.luck.picture.lib.entity.LocalMedia>) {
                    for (media in result) {
                        sendMedia(media.realPath ?: media.path, media.mimeType, media.duration, media.isOriginal)
                    }
                }

                override fun onCancel() {}
            })
    }

    private fun sendMedia(path: String, mimeType: String?, duration: Long, original: Boolean) {
        val identifier = rongExtension?.conversationIdentifier ?: return
        val media = io.rong.imkit.picture.entity.LocalMedia(path, duration, 0, mimeType ?: "image/jpeg")
        media.isOriginal = original
        if (mimeType?.startsWith("video") == true) {
            io.rong.imkit.manager.SendMediaManager.getInstance()
                .sendMedia(requireContext(), identifier, android.net.Uri.fromFile(File(path)), duration)
        } else {
            io.rong.imkit.manager.SendImageManager.getInstance().sendImage(identifier, media, original)
        }
    }

    companion object {
        /** The message list's adapter, refreshed once the history is counted. */
        @JvmStatic
        fun getMessageAdapter(fragment: FamilyConversationFragment): MessageListAdapter? = fragment.mAdapter
    }
}
