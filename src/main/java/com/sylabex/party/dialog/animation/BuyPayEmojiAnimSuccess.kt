/*
 * After a successful purchase, hands the bought item to adapter.onEmojiClicked and ignores the
 * response value.
 */
package com.sylabex.party.dialog.animation

internal class BuyPayEmojiAnimSuccess(
    private val adapter: EmojiAnimItemAdapter,
    private val item: AvatarAnim
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        adapter.onEmojiClicked(item)
    }
}
