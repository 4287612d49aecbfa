package app.tag

import app.tasks.MultiTaskRunnable
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.ofo.business.user.entity.TagItem
import conversation.ConversationAdapter

/**
 * A conversation row's interest tags ([flTag]) once they are laid out: the tag-overflow job of
 * [MultiTaskRunnable] (the tags that fit, less one, and a "+N" label). [tags] are in the same
 * order as the views; [adapter] is the list adapter the row belongs to.
 */
class ChangeTagLineRunnable(
    private val flTag: FlowLayout,
    private val tags: MutableList<TagItem>,
    private val adapter: ConversationAdapter
) : Runnable {
    override fun run() = MultiTaskRunnable(flTag, ArrayList(tags), adapter).run()
}
