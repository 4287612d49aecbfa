/*
 * Queue entry for a MultiDismissDialog, mapped onto ItemSpec the same way as DialogFragmentInfo;
 * showCondition defaults to null, so the entry is never skipped by the condition check.
 */
package com.sylabex.compat

import com.sylabex.party.dialog.MultiDismissDialog

data class DialogInfo(val tag: String,
                      val dialog: MultiDismissDialog,
                      val priority: Int,
                      val showCondition: (() -> Boolean)? = null) : ItemSpec() {
    override fun getItemType(): Int = priority
    override fun getLabel(): String = tag
    override fun getClickAction(): Function0<*>? = showCondition
    override fun isPartyDialog(): Boolean = dialog.javaClass.name.startsWith("com.sylabex.party.")
}
