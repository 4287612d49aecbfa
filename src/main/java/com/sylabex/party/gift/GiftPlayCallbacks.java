/*
 * Empty interface in the gift package that declares no methods.
 */
package com.sylabex.party.gift;

public interface GiftPlayCallbacks {
}
