// Whether a view may hold personal data that must never be read for analytics: text inputs for
// passwords, e-mail addresses, phone numbers, names and postal addresses.
package privacy

import android.text.InputType
import android.view.View
import android.widget.EditText

object SensitiveViews {
    @JvmStatic
    fun isSensitive(view: View): Boolean {
        if (view !is EditText) return false
        val type = view.inputType
        val variation = type and InputType.TYPE_MASK_VARIATION
        if ((type and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) return true
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS ||
            variation == InputType.TYPE_TEXT_VARIATION_PERSON_NAME ||
            variation == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
    }
}
