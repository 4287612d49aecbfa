package com.sylabex.party.dialog;

/** The unpaid lucky bag was bought: its dialog closes and the room drops its entry. */
public final class BuyUnpayLuckyBagSuccessEvent {
}
