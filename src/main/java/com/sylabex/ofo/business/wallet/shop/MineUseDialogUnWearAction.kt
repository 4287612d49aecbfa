/*
 * After an item is taken off, posts FrameWornChangedEvent for subscribers, then dismisses outer.
 */
package com.sylabex.ofo.business.wallet.shop

import app.eventbus.EventBus

internal class MineUseDialogUnWearAction(
  private val outer: ShopActionBase,
) : () -> Unit {
  override fun invoke() {
    EventBus.instance().post(FrameWornChangedEvent())
    outer.dismiss()
  }
}
