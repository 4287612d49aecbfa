/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.sylabex.party;

public interface PartyMarkerCallback {}
