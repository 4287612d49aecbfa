package com.sylabex.compat

import com.sylabex.party.dialog.MultiDismissDialog

data class DialogInfo(val tag: String,
                      val dialog: MultiDismissDialog,
                      val priority: Int,
                      val showCondition: (() -> Boolean)? = null) : ItemSpec() {
    /**
     * Same mapping as DialogFragmentInfo. A null showCondition means the dialog is always shown
     * when it reaches the head.
     */
    override val itemType: Int
        get() = priority
    override val label: String
        get() = tag
    override val clickAction: (() -> Boolean)?
        get() = showCondition
}
