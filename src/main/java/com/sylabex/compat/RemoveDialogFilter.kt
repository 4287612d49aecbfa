/*
 * Predicate that matches items whose label exactly equals the given tag.
 */
package com.sylabex.compat

class RemoveDialogFilter(private val tag: String) : (ItemSpec) -> Boolean {
    override fun invoke(item: ItemSpec): Boolean {
        if (item.label == tag) {
            return true
        }
        return false
    }
}
