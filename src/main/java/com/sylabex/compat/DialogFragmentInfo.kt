/*
 * Wraps a BaseDialogFragment as a queue entry: priority is the sort key (lower shows first), tag
 * is the de-duplication label and fragment tag, and showCondition is the pre-show check.
 */
package com.sylabex.compat

data class DialogFragmentInfo(val tag: String,
                              val dialog: BaseDialogFragment,
                              val priority: Int,
                              val showCondition: (() -> Boolean)?) : ItemSpec() {
    override fun getItemType(): Int = priority
    override fun getLabel(): String = tag
    override fun getClickAction(): Function0<*>? = showCondition
    override fun isPartyDialog(): Boolean = dialog.javaClass.name.startsWith("com.sylabex.party.")
}
