/*
 * Maps refresh events onto the fragment's refresh layout. LoadFinish ends load-more and
 * RefreshFinish ends pull-to-refresh. All other states are ignored, and nothing happens while
 * refreshLayout is null.
 */
package com.sylabex.ofo.business.chat

import io.rong.imkit.event.Event
import io.rong.imkit.widget.refresh.constant.RefreshState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class RefreshEventObserver(private val fragment: OfoConversationListFragment) :
  Lambda<Unit>(1),
  Function1<Event.RefreshEvent, Unit> {
  override fun invoke(event: Event.RefreshEvent) {
    val state = event.state
    if (state == RefreshState.LoadFinish) {
      fragment.refreshLayout?.finishLoadMore()
    } else if (state == RefreshState.RefreshFinish) {
      fragment.refreshLayout?.finishRefresh()
    }
  }
}
