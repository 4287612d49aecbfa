package m2

import android.view.View
import android.view.ViewGroup
import com.sylabex.party.ranking.RankingUtils
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryMaskingOptions
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode

/** The session replay's walk over a window's view tree, before the screenshot is masked. */
object Preconditions {
    /**
     * Gives [root] (the node of [rootView]) one child node per child view, made by
     * RankingUtils.createViewNode, and walks each child's own children the same way. A view that
     * fails to be read is logged and its subtree left out.
     */
    @JvmStatic
    fun traverseViewHierarchy(rootView: View, root: ViewHierarchyNode, options: SentryMaskingOptions, logger: ILogger) {
        if (rootView !is ViewGroup || rootView.childCount == 0) {
            return
        }
        val childNodes = ArrayList<ViewHierarchyNode>(rootView.childCount)
        for (index in 0 until rootView.childCount) {
            val child = rootView.getChildAt(index) ?: continue
            try {
                val childNode = RankingUtils.createViewNode(child, root, rootView.indexOfChild(child), options)
                childNodes.add(childNode)
                traverseViewHierarchy(child, childNode, options, logger)
            } catch (e: Throwable) {
                logger.log(SentryLevel.ERROR, "Failed to traverse view hierarchy", e)
            }
        }
        root.children = childNodes
    }
}
