/*
 * Empty abstract base class with no members for subclasses to inherit.
 */
package com.sylabex.party;

public abstract class PartyMarkerBase {}
