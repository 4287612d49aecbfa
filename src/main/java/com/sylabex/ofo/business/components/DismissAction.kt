/*
 * Wraps TakePicDialog.dismissSafely as a function value with no arguments, for callers that expect
 * a lambda.
 */
package com.sylabex.ofo.business.components

internal class DismissAction(private val dialog: TakePicDialog) : () -> Unit{
    override fun invoke() = dialog.dismissSafely()
}
