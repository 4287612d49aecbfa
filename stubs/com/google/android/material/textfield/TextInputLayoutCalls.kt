// The Material text field's own text-change steps under the short names the code calls them by
// (library internals): each hands on to TextInputLayout's member of that job.
package com.google.android.material.textfield

import android.text.TextUtils

/** Redraws the floating label for the current text; [force] as in the layout's own update. */
fun TextInputLayout.s(animate: Boolean, force: Boolean) {
    TextInputLayout::class.java.getDeclaredMethod("updateLabelState", Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, animate, force)
}

/** True while the layout restores its saved state. */
val TextInputLayout.k1: Boolean
    get() = TextInputLayout::class.java.getDeclaredField("restoringSavedState")
        .apply { isAccessible = true }
        .getBoolean(this)

/** Whether the character counter is shown. */
val TextInputLayout.l: Boolean
    get() = isCounterEnabled

/** Updates the character counter for a text of [length] characters. */
fun TextInputLayout.n(length: Int) {
    updateCounter(length)
}

/** Whether a placeholder text is set. */
val TextInputLayout.s: Boolean
    get() = !TextUtils.isEmpty(placeholderText)

/** Shows the placeholder for an empty text, hides it otherwise. */
fun TextInputLayout.t(length: Int) {
    TextInputLayout::class.java.getDeclaredMethod("updatePlaceholderText", Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, length)
}
