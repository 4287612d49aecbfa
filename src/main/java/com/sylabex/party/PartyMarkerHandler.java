/*
 * Marker interface declaring no methods, so implementing it adds no behaviour.
 */
package com.sylabex.party;

public interface PartyMarkerHandler {}
