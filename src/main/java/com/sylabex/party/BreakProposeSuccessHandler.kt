package com.sylabex.party

/**
 * Success handler for the break request.
 */
internal class BreakProposeSuccessHandler(private val dialog: DialogPartyBreakUpConfirmDialog) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // Allows state loss so a response arriving after the state is saved does not throw.
        dialog.dismissAllowingStateLoss()
        u8.e_2.b().e(PartyConstants())
    }
}
