/*
 * Works the same as DismissAction: a function value that calls dismissSafely on the given
 * TakePicDialog.
 */
package com.sylabex.ofo.business.components

internal class DismissAction2(private val dialog: TakePicDialog) : () -> Unit {
    override fun invoke() = dialog.dismissSafely()
}
