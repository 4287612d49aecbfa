package runnables

import com.sylabex.ofo.business.home.adapter.renderHomeCardRows
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.fragment.ProfilePreviewFragment

/**
 * Posted by a photo pager's page change; [kind] picks the screen.
 * - kind 2 (the profile preview): shows, under the photos, the rows of the home card entry that
 *   [pageIndexes] maps the selected page to, as the home card stack does for the same page; -1, or a
 *   position past the array, shows no rows.
 */
class PageSelectRunnable(
    private val target: Any,
    private val position: Int,
    private val pageIndexes: IntArray,
    private val userInfo: UserInfo,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val fragment = target as ProfilePreviewFragment
                // The page may be gone by the time the post runs.
                if (!fragment.isAdded || fragment.view == null) return
                val rows = fragment.binding.dynamicInfoLayout ?: return
                rows.removeAllViews()
                if (position < pageIndexes.size && pageIndexes[position] != -1) {
                    renderHomeCardRows(rows, fragment.requireContext(), fragment.layoutInflater, userInfo, pageIndexes[position], null)
                        ?.let { fragment.familyChat = it }
                }
            }
        }
    }
}
