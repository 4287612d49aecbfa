package com.sylabex.party;

/**
 * Empty interface; PartyHiltFragment casts its generated component to this type.
 */
public interface PartyActionHandler {
}
