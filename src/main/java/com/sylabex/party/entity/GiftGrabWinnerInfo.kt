package com.sylabex.party.entity

/** A gift grab winner, under the name the result dialog's callers use. */
typealias GiftGrabWinnerInfo = GiftGrabWinner
