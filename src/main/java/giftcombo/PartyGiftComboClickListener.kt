package giftcombo

import com.sylabex.party.gift.combo.ComboGiftListener

/** The combo view's listener set by the gift dialog: while one is set, a combo tap is logged and vibrates. */
class PartyGiftComboClickListener : ComboGiftListener
