/*
 * Observes notice content for the conversation list fragment. If the notice container is GONE (8),
 * the update is posted 4000 ms later on the fragment's handler. That delayed update reads the
 * LiveData's current value, not the value that triggered it, so only the latest notice is shown.
 */
package com.sylabex.ofo.business.chat

import io.rong.imkit.model.NoticeContent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NoticeContentObserver(private val fragment: OfoConversationListFragment) :
  Lambda<Unit>(1),
  Function1<NoticeContent?, Unit> {
  override fun invoke(content: NoticeContent?) {
    if (fragment.noticeContainer.visibility == 8) {
      val fragment = fragment
      // While the container is hidden, apply the latest notice after a delay
      fragment.handler.postDelayed({
        fragment.updateNoticeContent(fragment.viewModel.noticeContentLiveData.value as NoticeContent?)
      }, (4 * 1000).toLong())
    } else {
      fragment.updateNoticeContent(content)
    }
  }
}
