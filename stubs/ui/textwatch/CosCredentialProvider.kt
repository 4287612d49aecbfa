// Stand-in for the Material text field's clear-text end icon helper (a library internal): the
// text field it serves, and showing or hiding that field's end icon.
package ui.textwatch

import com.google.android.material.textfield.TextInputLayout

class CosCredentialProvider(val textLayout: TextInputLayout) {
    /** Shows the end icon when [visible], else hides it. */
    fun updateSuffix(visible: Boolean) {
        textLayout.isEndIconVisible = visible
    }
}
