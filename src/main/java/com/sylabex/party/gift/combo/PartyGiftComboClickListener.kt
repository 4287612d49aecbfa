package com.sylabex.party.gift.combo

/**
 * The combo button's listener. PartyGiftComboView does the work of a tap itself (effect, vibration,
 * the next combo tick); having a listener set is what lets a tap count as a combo send.
 */
class PartyGiftComboClickListener : ComboGiftListener
