package com.sylabex.party;

/** A suit gift was sent; the gift panel closes. */
public final class SuitGiftFinishEvent {
}
