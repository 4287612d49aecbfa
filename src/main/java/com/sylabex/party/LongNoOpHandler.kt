/*
 * Callback that accepts a nullable Long and does nothing with it.
 */
package com.sylabex.party

private object LongNoOpHandler : (Long?) -> Unit {
    override fun invoke(value: Long?) {}
}
