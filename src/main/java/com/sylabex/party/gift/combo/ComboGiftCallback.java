package com.sylabex.party.gift.combo;

/**
 * Declares no methods and serves only as a shared type for implementers.
 */
public interface ComboGiftCallback {
}
