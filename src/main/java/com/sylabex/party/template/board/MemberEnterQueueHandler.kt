/*
 * Queues each incoming member-entry model on the board and then asks the board to play the next
 * animation. Models with a wearing suit or a resource effect are inserted at the front, so the
 * newest such model plays first; others are appended. A null model throws.
 */
package com.sylabex.party.template.board

import com.sylabex.party.message.handler.MemberEnterModel

internal class MemberEnterQueueHandler(val board: MemberEnterAnimBoard): (MemberEnterModel?) -> Unit {

    override fun invoke(t: MemberEnterModel?) {
        t!!.let { model->
            board.queue.run {
                if (model.wearing_suit != null) {
                    add(0, model)
                } else if (model.current_used_resources?.effect != null) {
                    add(0, model)
                } else {
                    add(model)
                }
            }
            board.playNextEnterAnim()
        }
    }

}
