/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.sylabex.party.bgshop;

public interface PartyBgShopEntryPoint {
}
