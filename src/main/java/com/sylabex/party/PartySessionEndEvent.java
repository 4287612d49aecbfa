package com.sylabex.party;

/**
 * Posted on the event bus each time PartyModel ends a party session.
 */
public final class PartySessionEndEvent {
}
