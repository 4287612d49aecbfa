package com.sylabex.ofo.business.home

/**
 * Follows the home model's diamond balance: a new balance lays the action buttons out again, since
 * which of them can be used depends on what the user holds.
 */
class DiamondObserver(private val fragment: HomeFragment) : (Long) -> Unit {

    override fun invoke(balance: Long) {
        if (!fragment.isAdded || fragment.view == null) return
        fragment.updateActionButtons()
    }
}
