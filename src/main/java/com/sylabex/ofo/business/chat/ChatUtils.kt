package com.sylabex.ofo.business.chat

import com.sylabex.ofo.util.EnvironmentUtils
import io.rong.imlib.model.Conversation
import java.util.Collections

/**
 * Helpers of the chat lists: which conversations stay when the list is filtered, and which
 * message impressions were already reported in this process.
 */
object ChatUtils {

    private val markedKeys: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * The conversations kept when the list is filtered: those with the app's own whitelisted
     * accounts, the same ids ConversationTopCallback pins to the top.
     */
    @JvmStatic
    fun isSpecialConversation(conversation: Conversation): Boolean =
        EnvironmentUtils.isWhitelisted(conversation.targetId ?: "")

    /**
     * Marks key as seen. Returns true when it was already marked, so a caller reports an
     * impression only the first time a key comes by.
     */
    @JvmStatic
    fun markIfAbsent(key: String): Boolean = !markedKeys.add(key)
}
