// The replay screenshot's view-tree walk builds the Sentry replay library's own view-hierarchy
// nodes (through RankingUtils.createViewNode), which the library declares internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.listeners

import android.view.View
import android.view.ViewGroup
import com.sylabex.party.ranking.RankingUtils
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryMaskingOptions
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode

object ViewHierarchyWalker {
    /**
     * Walks [view]'s tree below [parentNode]: each child gets its node from
     * RankingUtils.createViewNode and its own subtree, and the parent's children are the nodes
     * made. A child that fails is logged and left out.
     */
    @JvmStatic
    fun traverseViewHierarchy(view: View, parentNode: ViewHierarchyNode, options: SentryMaskingOptions, logger: ILogger) {
        if (view !is ViewGroup || view.childCount == 0) {
            return
        }
        val children = ArrayList<ViewHierarchyNode>(view.childCount)
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index) ?: continue
            try {
                val node = RankingUtils.createViewNode(child, parentNode, view.indexOfChild(child), options)
                children.add(node)
                traverseViewHierarchy(child, node, options, logger)
            } catch (e: Throwable) {
                logger.log(SentryLevel.ERROR, "Failed to traverse view hierarchy", e)
            }
        }
        parentNode.children = children
    }
}
