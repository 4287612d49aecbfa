package app.tag

import com.nex3z.flowlayout.FlowLayout
import com.sylabex.ofo.business.user.entity.TagItem
import conversation.ConversationAdapter

/**
 * Keeps a conversation row's interest tags ([flTag]) to their first line once they are laid out:
 * every tag view that wrapped to a lower line is removed, with its entry in [tags] (same order as
 * the views). [adapter] is the list adapter the row belongs to.
 */
class ChangeTagLineRunnable(
    private val flTag: FlowLayout,
    private val tags: MutableList<TagItem>,
    private val adapter: ConversationAdapter
) : Runnable {
    override fun run() {
        if (flTag.childCount == 0) return
        val firstLineTop = flTag.getChildAt(0).top
        for (i in flTag.childCount - 1 downTo 1) {
            if (flTag.getChildAt(i).top > firstLineTop) {
                flTag.removeViewAt(i)
                if (i < tags.size) tags.removeAt(i)
            }
        }
    }
}
