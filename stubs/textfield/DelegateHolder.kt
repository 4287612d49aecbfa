// A text field's end-icon holder (material's text input layout): the delegate that runs its icon.
package textfield

class DelegateHolder(@JvmField val delegate: Any)
