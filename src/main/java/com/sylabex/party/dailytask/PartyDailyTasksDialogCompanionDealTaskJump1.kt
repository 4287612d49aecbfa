/*
 * Provides a no-argument function object whose invoke has an empty body.
 */
package com.sylabex.party.dailytask

class PartyDailyTasksDialogCompanionDealTaskJump1 : () -> Unit {
    override fun invoke() {}
}
