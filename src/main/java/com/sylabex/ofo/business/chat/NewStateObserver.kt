/*
 * Observes the conversation list data. When the fragment's state is 0, the data goes straight into
 * the fragment's adapter; in any other state the fragment is marked for a delayed refresh instead.
 */
package com.sylabex.ofo.business.chat

import io.rong.imkit.conversationlist.model.BaseUiConversation
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NewStateObserver(private val fragment: OfoConversationListFragment) :
  Lambda<Unit>(1),
  Function1<List<BaseUiConversation>, Unit> {
  override fun invoke(data: List<BaseUiConversation>) {
    if (fragment.state == 0) {
      fragment.adapter.setDataCollection(data)
    } else {
      fragment.markDelayRefresh()
    }
  }
}
