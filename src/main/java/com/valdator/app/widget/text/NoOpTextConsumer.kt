/*
 * Text consumer that ignores its input, for places that need a (CharSequence) -> Unit that does
 * nothing.
 */
package com.valdator.app.widget.text

internal object NoOpTextConsumer : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
    }

}
