// Hears a dropdown field's popup open and close on behalf of its end-icon delegate.
package textfield

class PopupStateListener(@JvmField val delegate: Any)
