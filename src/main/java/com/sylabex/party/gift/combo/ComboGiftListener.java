/*
 * Marker interface without methods; implementing it adds no behaviour.
 */
package com.sylabex.party.gift.combo;

public interface ComboGiftListener {
}
