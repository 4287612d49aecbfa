package events

/**
 * The result of a photo authentication for the page [pageName]: posted when the server answers,
 * and handed to CertifyEventHandler to show the result popup.
 */
class AuthDialogParams(val pageName: String, val success: Boolean) {
    var source: String = ""
    var enabled: Boolean = true

    /** [source] under the name some callers set it by. */
    var detail: String
        get() = source
        set(value) { source = value }

    /** [enabled] under the name some callers set it by. */
    var active: Boolean
        get() = enabled
        set(value) { enabled = value }
}
