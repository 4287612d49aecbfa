/*
 * Handles a successful accost response by hiding the loading indicator and opening the
 * conversation screen, either with the other user or, when group info is present, with the group.
 * It sets a shared static source marker on the conversation activity before starting it.
 */
package com.sylabex.ofo.business.user

import android.content.Intent
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import app.context.AppHelper
import io.rong.imlib.model.Conversation
import java.util.Locale

class AccostInfoListener(private val fragment: NewUserInformationDialogFragment) : Function1<AccostInfoBean?, Unit> {
    override fun invoke(bean: AccostInfoBean?) {
        (fragment.activity as? BaseActivity)?.hideLoading()
        // A null bean throws here, after the loading indicator has already been hidden.
        val info = bean!!
        var type = Conversation.ConversationType.PRIVATE
        OfoConversationActivity.pendingSource = "accost_unfriend"
        // Falls back to an empty target id when the user info or its id is absent.
        var targetId = info.other_user_info?.gened_id ?: ""
        // A group accost opens the group conversation instead of the private one
        val group = info.group_info
        if (group != null) {
            type = Conversation.ConversationType.GROUP
            targetId = group.group_id
        }
        val context = AppHelper.application
        val intent = Intent(
            AppHelper.application,
            OfoConversationActivity::class.java
        ).apply {
            putExtra("targetId", targetId)
            // Passes the lowercased enum name, e.g. PRIVATE becomes private.
            putExtra("ConversationType", type.name.lowercase(Locale.getDefault()))
            putExtra("accostBean", info)
            putExtra("isFromAccost", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
