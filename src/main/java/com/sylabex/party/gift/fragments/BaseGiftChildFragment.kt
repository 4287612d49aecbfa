package com.sylabex.party.gift.fragments

/** The name the gift dialog's action handler gives the gift tabs' list screen. */
typealias BaseGiftChildFragment = BaseGiftListFragment
