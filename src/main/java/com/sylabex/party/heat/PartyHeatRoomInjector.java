/*
 * Empty interface; declaring no members, it adds no methods to implementers.
 */
package com.sylabex.party.heat;

public interface PartyHeatRoomInjector {
}
